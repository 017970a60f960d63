/*
 * Requests and checks an SMS code during password recovery. Tapping the get-code view validates
 * the phone and area code, then opens CaptchaDialog with both. Tapping submit posts the phone and
 * typed code to the check-code endpoint, and CaptchaCallback receives the reply along with the
 * phone. areaCode is set only by the spinner's selection callback, so requesting a code relies on
 * a selection having been delivered first.
 */
package com.renrabex.sz.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.renrabex.order.R;
import com.renrabex.sz.dialog.CaptchaDialog;
import com.renrabex.sz.utils.ApiUrls;
import com.renrabex.sz.utils.HttpClientProvider;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

/**
 * 忘记密码界面中获取短信验证码的碎片
 */
public class SmsCaptchaFragment extends Fragment implements View.OnClickListener,
		AdapterView.OnItemSelectedListener {
	private EditText phoneInput;
	private EditText captchaInput;
	private TextView getCaptchaButton;
	private Button submitButton;
	private Spinner areaCodeSpinner;
	/**
	 * Holds the R.array.area_code entry at the spinner's selected position.
	 */
	private String areaCode;

	@SuppressLint("InflateParams")
	private View inflateView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.sms_captcha_fragment, null);
		phoneInput = (EditText) view.findViewById(R.id.et_find_pwd_number);
		captchaInput = (EditText) view.findViewById(R.id.et_find_pwd_captcha);
		getCaptchaButton = (TextView) view
				.findViewById(R.id.tv_find_pwd_getcaptcha);
		submitButton = (Button) view.findViewById(R.id.btn_find_pwd_enter);
		areaCodeSpinner = (Spinner) view
				.findViewById(R.id.s_sms_captcha_area_code);

		return view;
	}

	private void bindListeners() {
		getCaptchaButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		areaCodeSpinner.setOnItemSelectedListener(this);
	}

	@Override
	public void onClick(View v) {
		// The phone is read once for both buttons, because the submit path also sends it.
		String phone = phoneInput.getText().toString().trim();
		int length = phone.length();
		switch (v.getId()) {
		case R.id.tv_find_pwd_getcaptcha:
			// 判断用户输入的手机号码是不是空的
			if (TextUtils.isEmpty(phone)) {
				Toast.makeText(getActivity(), "手机号不能为空",
						android.widget.Toast.LENGTH_SHORT).show();
				break;
			}
			// Only 8- or 11-character numbers pass. For example, a 5-character entry is rejected
			// and the field is focused.
			if (length != 8 && length != 11) {
				phoneInput.requestFocus();
				Toast.makeText(getActivity(), "无效手机号",
						android.widget.Toast.LENGTH_SHORT).show();
				break;
			}
			// An empty area-code entry counts as no choice made and shows the sms_area_code_tip
			// string.
			if (areaCode.equals("")) {
				Toast.makeText(getActivity(),
						getResources().getString(R.string.sms_area_code_tip),
						Toast.LENGTH_SHORT).show();
				break;
			}
			// 跳转到图片验证码对话框
			Intent intent = new Intent(getActivity(), CaptchaDialog.class);
			intent.putExtra("mobile", phone);
			intent.putExtra("areaCode", areaCode);
			startActivity(intent);

			break;
		// Submitting checks only that the code is non-empty, then sends it with whatever phone is
		// currently entered.
		case R.id.btn_find_pwd_enter:
			String captcha = captchaInput.getText().toString().trim();
			if (TextUtils.isEmpty(captcha)) {
				Toast.makeText(getActivity(), "短信验证码不能为空",
						android.widget.Toast.LENGTH_SHORT).show();
				break;
			}
			RequestParams params = new RequestParams();
			params.addBodyParameter("mobile", phone);
			params.addBodyParameter("code", captcha);
			HttpClientProvider.getHttpUtils().send(
					HttpRequest.HttpMethod.POST,
					ApiUrls.getDefaultApiUrl() + ApiUrls.checkCodePath,
					params, new CaptchaCallback(this, phone));

			break;

		default:
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflateView(inflater);
		bindListeners();
		return view;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes the area_code array directly, so the spinner's entries must appear in
		// the same order as that array.
		areaCode = getResources().getStringArray(R.array.area_code)[position];
		LogUtils.d("areaCode:::::::"+areaCode);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	
		
	}
}
