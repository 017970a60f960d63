/*
 * Base for activities shown as centered, rounded dialogs. onCreate calls initViews, bindListeners,
 * then initData in that order. Subclasses must therefore set the content view and find views
 * before listeners are bound; initData is an optional hook.
 */
package com.renrabex.sz.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;

import com.renrabex.order.R;

/**
 * 角圆的透明对话框基类
 * 
 */
public abstract class RoundDialog extends Activity {

    protected ImageView backView;  // 标题栏的返回按钮
    
    protected abstract void initViews();
    
    protected abstract void bindListeners();

    protected void initData() {
    }

    @Override
    public void onAttachedToWindow() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        View decorView = getWindow().getDecorView();
        LayoutParams layoutParams = (LayoutParams) decorView.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = 4*dm.widthPixels / 5;
        // Width and height both come from screen width: at 1080 px wide the window is 864 by 648
        // px. Subclasses that override this without super replace this sizing.
        layoutParams.height = 3*dm.widthPixels / 5;
        getWindowManager().updateViewLayout(decorView, layoutParams);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        decorView.setBackgroundResource(R.drawable.rounded_border_shape);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        bindListeners();
        initData();
        // Touches outside the window do not finish the activity.
        setFinishOnTouchOutside(false);
    }
}
