/*
 * Sets the new password at the end of password recovery. The user types the password twice, and
 * onClick checks emptiness, length and equality in turn. It then posts the phone,
 * LoginActivity.token and the hashed password to the reset endpoint. onCreateView must inflate
 * before binding the listener, since submitButton is only assigned during inflation.
 * PasswordChangeCallback receives the reply together with the hash.
 */
package com.renrabex.sz.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.renrabex.order.LoginActivity;
import com.renrabex.order.R;
import com.renrabex.sz.utils.ApiUrls;
import com.renrabex.sz.utils.HashUtils;
import com.renrabex.sz.utils.HttpClientProvider;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 忘记密码界面中设置新密码的碎片
 */
public class ResetPasswordFragment extends Fragment implements View.OnClickListener {
	private EditText newPasswordInput;
	private EditText confirmPasswordInput;
	private Button submitButton;

	private View inflateView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.reset_password_fragment, null);
		newPasswordInput = (EditText) view.findViewById(R.id.et_reset_new_pwd);
		confirmPasswordInput = (EditText) view
				.findViewById(R.id.et_reset_renew_pwd);
		submitButton = (Button) view.findViewById(R.id.btn_reset_pwd_enter);
		return view;
	}

	private void bindListeners() {
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_reset_pwd_enter:
			// The fragment's arguments must carry a "phone" string by the time the button is
			// tapped.
			String phone = getArguments().getString("phone");
			String newPassword = newPasswordInput.getText().toString().trim();
			String confirmPassword = confirmPasswordInput.getText().toString()
					.trim();
			int passwordLength = newPassword.length();
			// Each check stops at the first failure, shows a toast and focuses the field to
			// correct.
			if (TextUtils.isEmpty(newPassword)) {
				Toast.makeText(getActivity(), "新密码不能为空", android.widget.Toast.LENGTH_SHORT)
						.show();
				newPasswordInput.requestFocus();
				return;
			}
			// Accepts trimmed lengths 8 through 16: a length of 7 fails, 8 and 16 pass, and 17
			// fails.
			if (passwordLength <= 7 || passwordLength >= 17) {
				Toast.makeText(getActivity(), "密码长度是8-16位",
						android.widget.Toast.LENGTH_SHORT).show();
				newPasswordInput.requestFocus();
				return;
			}
			if (TextUtils.isEmpty(confirmPassword)) {
				Toast.makeText(getActivity(), "确认新密码不能为空",
						android.widget.Toast.LENGTH_SHORT).show();
				confirmPasswordInput.requestFocus();
				return;
			}
			// Compares the two trimmed strings by content.
			if (!TextUtils.equals(newPassword, confirmPassword)) {
				Toast.makeText(getActivity(), "两次密码不一致，请重新输入",
						android.widget.Toast.LENGTH_SHORT).show();
				confirmPasswordInput.requestFocus();
				return;
			}
			// The typed text goes through HashUtils.sha512, and only that result is added to the
			// request. The same value is handed to PasswordChangeCallback.
			String passwordHash = HashUtils.sha512(newPassword);
			RequestParams resetPasswordParams = new RequestParams();
			resetPasswordParams.addBodyParameter("token", LoginActivity.token);
			resetPasswordParams.addBodyParameter("phone", phone);
			resetPasswordParams.addBodyParameter("password", passwordHash);
			HttpClientProvider.getHttpUtils().send(
					HttpRequest.HttpMethod.POST,
					ApiUrls.getDefaultApiUrl() + ApiUrls.resetPasswordPath,
					resetPasswordParams, new PasswordChangeCallback(this, passwordHash));

			break;

		default:
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflateView(inflater);
		bindListeners();
		return view;
	}
}
