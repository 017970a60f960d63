/*
 * Shows the user's coupons under two tabs, unused and invalid, by swapping fragments in the
 * fl_coupons container. The price extra, -1 when absent, goes to the unused fragment as an
 * argument. Exchanging a coupon opens ExchangeCouponsDialog for a result under request 100. A
 * returned CouponsBean is then handed to the unused fragment through onExchanged. onCreate shows
 * the unused fragment first.
 */
package com.renrabex.order;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrabex.sz.bean.CouponsBean;
import com.renrabex.sz.dialog.ExchangeCouponsDialog;
import com.renrabex.sz.fragment.CouponsInvalidFragment;
import com.renrabex.sz.fragment.CouponsNoUseFragment;

/**
 * 优惠券页面
 */
public class CouponsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Only the unused fragment receives this value; the invalid fragment gets no arguments.
     */
    private double price;
    private ImageView goBackView;
    private TextView noUseTab;
    private TextView invalidTab;
    private TextView noUseLine;
    private TextView invalidLine;
    //兑换优惠券按钮
    private TextView assignView;
    /**
     * Both fragments are created once in initViews and reused, so switching tabs swaps the same
     * two instances rather than building new ones.
     */
    private CouponsInvalidFragment invalidFragment;
    private CouponsNoUseFragment noUseFragment;
    private FragmentManager fragmentManager;

    private void bindClickListeners() {
        goBackView.setOnClickListener(this);
        noUseTab.setOnClickListener(this);
        invalidTab.setOnClickListener(this);
        assignView.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_coupons);
        goBackView = (ImageView) findViewById(R.id.iv_coupons_goback);
        noUseTab = (TextView) findViewById(R.id.tv_coupons_no_use);
        invalidTab = (TextView) findViewById(R.id.tv_coupons_invalid);
        noUseLine = (TextView) findViewById(R.id.tv_coupons_no_use_line);
        invalidLine = (TextView) findViewById(R.id.tv_coupons_invalid_line);
        assignView = (TextView)findViewById(R.id.tv_coupons_assign);
        noUseFragment = new CouponsNoUseFragment();
        invalidFragment = new CouponsInvalidFragment();
        price = getIntent().getDoubleExtra("price", -1);
        Bundle bundle = new Bundle();//<-通过Arguments向Fragment传递数据
        bundle.putDouble("price", price);
        noUseFragment.setArguments(bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result under request 100 is read as a coupon; other codes are ignored.
        if (resultCode == RESULT_OK && requestCode == 100) {
            CouponsBean coupon = (CouponsBean) data.getSerializableExtra("coupons");//<-bean获取
            // The coupon is passed to the unused fragment even when the invalid tab is showing.
            noUseFragment.onExchanged(this, coupon);
        }
    }

    @Override//<-点击事件
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_coupons_goback:
                finish();
                break;
            case R.id.tv_coupons_assign:{//<-设置点击事件启动兑换Activity
                startActivityForResult(new Intent(this, ExchangeCouponsDialog.class), 100);
            }
            	break;
            case R.id.tv_coupons_no_use: {
                // fragmentManager is assigned in onCreate after the listeners are bound, so this
                // relies on onCreate having finished before any tap.
                android.support.v4.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.fl_coupons, noUseFragment);
                transaction.commit();
                // The selected tab's text turns orange with its underline shown, and the other tab
                // goes black with its underline hidden. Each tab case sets all four views so they
                // never disagree.
                noUseTab.setTextColor(getResources().getColor(R.color.normal_orange_color));
                noUseLine.setVisibility(View.VISIBLE);
                invalidTab.setTextColor(Color.BLACK);
                invalidLine.setVisibility(View.INVISIBLE);
            }
            	break;
            case R.id.tv_coupons_invalid: {
                android.support.v4.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.fl_coupons, invalidFragment);
                transaction.commit();
                noUseTab.setTextColor(Color.BLACK);
                noUseLine.setVisibility(View.INVISIBLE);
                invalidTab.setTextColor(getResources().getColor(R.color.normal_orange_color));
                invalidLine.setVisibility(View.VISIBLE);
            }
            	break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        bindClickListeners();
        fragmentManager = getSupportFragmentManager();//<-Fragment管理器
        android.support.v4.app.FragmentTransaction transaction = fragmentManager.beginTransaction();//<-Fragment事务
        // The unused tab is the first page shown.
        transaction.replace(R.id.fl_coupons, noUseFragment);
        transaction.commit();
    }
}
