/*
 * Checks the new password form and posts a password change for the logged-in user. It reuses the
 * reset layout, and shows a toast and stops at the first failed check. A valid password is sent
 * with the login token and stored phone, hashed by HashUtils.sha512, and ModifyPasswordCallBack
 * receives the same hash.
 */
package com.renrabex.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.renrabex.sz.utils.ApiUrls;
import com.renrabex.sz.utils.HashUtils;
import com.renrabex.sz.utils.HttpClientProvider;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * Changes the password of the logged-in user, with the same form as the forgotten-password reset.
 */
public class ModifyPasswordActivity extends BaseActivity implements View.OnClickListener {
	private EditText newPasswordInput;
	private EditText confirmPasswordInput;

	@Override
	protected void initViews() {
		setContentView(R.layout.reset_password_fragment);
		newPasswordInput = (EditText) findViewById(R.id.et_reset_new_pwd);
		confirmPasswordInput = (EditText) findViewById(R.id.et_reset_renew_pwd);
		findViewById(R.id.btn_reset_pwd_enter).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Leading and trailing spaces are removed before any check.
		String password = newPasswordInput.getText().toString().trim();
		String error = null;
		if (TextUtils.isEmpty(password)) {
			error = "新密码不能为空";
		} else if (password.length() < 8 || password.length() > 16) {
			error = "密码长度是8-16位";
		} else if (!password.equals(confirmPasswordInput.getText().toString().trim())) {
			error = "两次密码不一致，请重新输入";
		}
		if (error != null) {
			Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
			return;
		}
		RequestParams params = new RequestParams();
		params.addBodyParameter("token", LoginActivity.token);
		params.addBodyParameter("phone", LoginActivity.defaultPhone);
		// Only the hash leaves the device, never the plain password.
		params.addBodyParameter("password", HashUtils.sha512(password));
		HttpClientProvider.getHttpUtils().send(HttpRequest.HttpMethod.POST,
				ApiUrls.getDefaultApiUrl() + ApiUrls.resetPasswordPath, params,
				new ModifyPasswordCallBack(this, HashUtils.sha512(password)));
	}
}
