/*
 * Lets the user redeem a coupon code. The base onCreate runs initViews and then bindListeners.
 * Tapping enter posts the trimmed code with the login token to the coupon path of the default API,
 * and ExchangeCouponsCallback handles the response. The back button finishes the activity.
 */
package com.renrabex.sz.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;

import com.renrabex.order.LoginActivity;
import com.renrabex.order.R;
import com.renrabex.sz.utils.ApiUrls;
import com.renrabex.sz.utils.HttpClientProvider;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

/**
 * 兑换优惠券
 * 
 */
public class ExchangeCouponsDialog extends RoundDialog implements OnClickListener {

    private ImageView enterView;    //  确定
    private EditText  codeInput;    //  兑换码

    @Override
    protected void initViews() {
        setContentView(R.layout.dialog_exchange_coupons);
        // Assigns the inherited backView rather than a field of this class.
        backView = (ImageView) findViewById(R.id.iv_exchange_goback);
        codeInput = (EditText) findViewById(R.id.et_exchange_input);
        enterView = (ImageView) findViewById(R.id.iv_exchange_enter);
        
    }

    @Override
    protected void bindListeners() {
        backView.setOnClickListener(this);
        enterView.setOnClickListener(this);
        
    }

    @Override
    public void onAttachedToWindow() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        View decorView = getWindow().getDecorView();
        LayoutParams layoutParams = (LayoutParams) decorView.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER;
        // Replaces the base sizing: at 1080 px wide, width is (int)(3.7*1080/5) = 799 and height
        // is (int)(1.4*1080/4) = 378, both from screen width.
        layoutParams.width = (int) (3.7 * dm.widthPixels / 5);
        layoutParams.height = (int) (1.4 * dm.widthPixels / 4);
        getWindowManager().updateViewLayout(decorView, layoutParams);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        decorView.setBackgroundResource(R.drawable.rounded_border_shape);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_exchange_goback:
                finish();
                break;

            case R.id.iv_exchange_enter://兑换：提交兑换码
            	String code = codeInput.getText().toString().trim();
            	RequestParams params = new RequestParams();
                // Reads the current value of the static LoginActivity.token at click time.
                params.addBodyParameter("token", LoginActivity.token);
                params.addBodyParameter("code", code);
                // The dialog is not finished here; this activity is passed to
                // ExchangeCouponsCallback for the reply.
                HttpClientProvider.getHttpUtils().send(HttpMethod.POST, ApiUrls.getDefaultApiUrl() + ApiUrls.assignCouponPath
                		, params, new ExchangeCouponsCallback(this));
            	break;
            default:
                break;
        }
    }

}
