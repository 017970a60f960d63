/*
 * Hosts password recovery. The back arrow closes the screen, and the rest of the page is an SMS
 * captcha fragment placed into the frame container when the activity is created.
 */
package com.renrabex.order;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import com.renrabex.sz.fragment.SmsCaptchaFragment;

public class FindPasswordActivity extends BaseActivity implements View.OnClickListener {

	private FragmentManager fragmentManager;
	private ImageView backButton;
	private SmsCaptchaFragment smsFragment;
	
	@Override
	protected void initViews() {
		setContentView(R.layout.activity_find_password);
		backButton = (ImageView) findViewById(R.id.iv_find_pwd_goback);
		smsFragment = new SmsCaptchaFragment();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_find_pwd_goback:
			FindPasswordActivity.this.finish();
			break;

		default:
			break;
		}
	}
	
	/**
	 * initViews must run before setListeners, because it looks up the back button and creates the
	 * fragment that the transaction below installs.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		setListeners();
		
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.fl_find_pwd, smsFragment);
		fragmentTransaction.commit();
	}
	
	private void setListeners() {
		backButton.setOnClickListener(FindPasswordActivity.this);
	}
}
