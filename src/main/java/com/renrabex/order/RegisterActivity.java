/*
 * Registers a new account by phone number. The captcha button checks the phone and picks an SMS
 * server from the chosen area code. It then disables itself, starts a one-second Timer task and
 * posts the request; resetCaptchaButton undoes this and also runs in onDestroy. The register
 * button validates every field, then posts the phone, the code, a SHA-512 password hash, a hashed
 * device id and the push registration id. The plain phone and password go to the response
 * callback.
 */
package com.renrabex.order;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.renrabex.sz.utils.ApiUrls;
import com.renrabex.sz.utils.HashUtils;
import com.renrabex.sz.utils.HttpClientProvider;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;

import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class RegisterActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemSelectedListener {
	private EditText phoneEdit;
	private EditText passwordEdit;
	private EditText passwordAgainEdit;
	private EditText captchaEdit;
	private ImageView backButton;
	TextView captchaButton;
	private TextView protocolText;
	private CheckBox agreeCheckBox;
	Button registerButton;
	private Spinner areaCodeSpinner;
	/**
	 * Defaults to +86 until the spinner reports a selection; onItemSelected then replaces it with
	 * the matching entry of the area_code array.
	 */
	private String areaCode = "+86";

	private Timer countdownTimer;
	private TimerTask countdownTask;
	/**
	 * Seconds left on the captcha countdown; set back to 60 whenever the button is re-enabled.
	 */
	int countdownSeconds = 60;

	private void bindListeners() {
		backButton.setOnClickListener(this);
		captchaButton.setOnClickListener(this);
		protocolText.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		areaCodeSpinner.setOnItemSelectedListener(this);

		agreeCheckBox
				.setOnCheckedChangeListener(new RegisterCheckListener(this));
	}

	/**
	 * Re-enables the button and restores its label and counter. It cancels and nulls both the task
	 * and the Timer so a later tap can create fresh ones; when nothing is running it only resets
	 * the label and counter.
	 */
	final void resetCaptchaButton() {
		captchaButton.setEnabled(true);
		captchaButton.setText(getResources().getString(R.string.get_Captcha));
		countdownSeconds = 60;
		if (countdownTask != null) {
			countdownTask.cancel();
			countdownTask = null;
		}
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}
	}

	/**
	 * Builds a repeatable id string for this device from the telephony device id, the SIM serial
	 * and ANDROID_ID.
	 */
	private String getDeviceUuid() {
		final TelephonyManager tm = (TelephonyManager) getBaseContext()
				.getSystemService(Context.TELEPHONY_SERVICE);

		final String tmDevice, tmSerial, androidId;
		// Prefixing with an empty string turns a null value into the text "null" instead of
		// throwing, so the hashCode calls below always have a string.
		tmDevice = "" + tm.getDeviceId();
		tmSerial = "" + tm.getSimSerialNumber();

		androidId = ""
				+ android.provider.Settings.Secure.getString(
						getContentResolver(),
						android.provider.Settings.Secure.ANDROID_ID);
		// The ANDROID_ID hash fills the high 64 bits of the UUID. For the low 64 bits, the device
		// id hash is shifted into the upper half and ORed with the SIM serial hash.
		UUID deviceUuid = new UUID(androidId.hashCode(),
				((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
		return deviceUuid.toString();
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_register);
		backButton = (ImageView) findViewById(R.id.iv_register_goback);
		phoneEdit = (EditText) findViewById(R.id.et_register_number);
		passwordEdit = (EditText) findViewById(R.id.et_register_password);
		passwordAgainEdit = (EditText) findViewById(R.id.et_register_password_again);
		captchaEdit = (EditText) findViewById(R.id.et_register_captcha);
		captchaButton = (TextView) findViewById(R.id.tv_register_getcaptcha);
		protocolText = (TextView) findViewById(R.id.tv_register_protocol);
		agreeCheckBox = (CheckBox) findViewById(R.id.cb_register_agree);
		registerButton = (Button) findViewById(R.id.btn_register);
		// Register starts disabled, so the form cannot be sent until the button is enabled again.
		registerButton.setEnabled(false);
		areaCodeSpinner = (Spinner) findViewById(R.id.s_register_area_code);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_register_goback:
			finish();
			break;
		case R.id.tv_register_getcaptcha:
			String captchaPhone = phoneEdit.getText().toString().trim();
			int capchaPhoneLength = captchaPhone.length();

			// Only phone lengths of 8 or 11 characters pass; a length such as 10 is refused with a
			// toast, and no request is made.
			if (TextUtils.isEmpty(captchaPhone)) {
				Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
			} else if (capchaPhoneLength != 8 && capchaPhoneLength != 11) {
				phoneEdit.requestFocus();
				Toast.makeText(this, "无效手机号", Toast.LENGTH_SHORT).show();
			} else {
				LogUtils.d("captchaPhone::" + captchaPhone);
				RequestParams smsCodeParams = new RequestParams();
				smsCodeParams.addBodyParameter("phone", captchaPhone);
				// Because areaCode starts as +86, this branch is reached only when the selected
				// area_code entry is empty.
				if (areaCode.equals("")) {
					Toast.makeText(
							this,
							getResources().getString(R.string.sms_area_code_tip),
							Toast.LENGTH_SHORT).show();
				} else {
					String sms_server = "";
					// +86 selects the cn SMS server; every other area code uses hk.
					if (areaCode.equals("+86")) {
						sms_server = "cn";
					} else {
						sms_server = "hk";
					}
					smsCodeParams.addBodyParameter("server", sms_server);
					Log.d("ldl","server sms : " + sms_server);
					// The button is disabled and the countdown starts before the request is sent,
					// with no initial delay and a 1000 ms period. Further taps cannot send more
					// requests while it runs.
					captchaButton.setEnabled(false);
					countdownTask = new CountdownTask(this);
					countdownTimer = new Timer();
					countdownTimer.schedule(countdownTask, 0, 1000);
					HttpUtils httpUtils = HttpClientProvider.getHttpUtils();
					httpUtils.send(HttpMethod.POST, ApiUrls.smsCodeUrl,
							smsCodeParams, new SmsCodeCallback(this));
				}
			}
			break;
		case R.id.tv_register_protocol:
			HttpUtils httpUtils = HttpClientProvider.getHttpUtils();
			httpUtils.send(HttpMethod.GET, ApiUrls.getDefaultApiUrl()
					+ ApiUrls.protocolPath, new ProtocolPageCallback(this));
			break;
		case R.id.btn_register:
			String registerPhone = phoneEdit.getText().toString().trim();
			String registerPassword = passwordEdit.getText().toString().trim();
			String registerPasswordAgain = passwordAgainEdit.getText()
					.toString().trim();
			String registerCaptcha = captchaEdit.getText().toString().trim();
			final int phoneLength = registerPhone.length();
			final int passwordLength = registerPassword.length();

			if (TextUtils.isEmpty(registerPhone)) {
				phoneEdit.requestFocus();
				Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
			} else if (phoneLength != 8 && phoneLength != 11) {
				phoneEdit.requestFocus();
				Toast.makeText(this, "无效手机号", Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(registerPassword)) {
				passwordEdit.requestFocus();
				Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
			} else if (passwordLength <= 7 || passwordLength >= 17) {
				// Accepted password lengths are 8 through 16; both 7 and 17 are refused here.
				passwordEdit.requestFocus();
				Toast.makeText(this, "密码长度是8-16位", Toast.LENGTH_SHORT).show();
			} else if (!TextUtils.equals(registerPassword, registerPasswordAgain)) {
				// On a mismatch both password fields are cleared, and focus returns to the first
				// one so the user types both again.
				passwordAgainEdit.setText("");
				passwordEdit.setText("");
				passwordEdit.requestFocus();
				Toast.makeText(this, "两次密码不一致，请重新输入", Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(registerCaptcha)) {
				captchaEdit.requestFocus();
				Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
			} else {
				LogUtils.d(registerPhone + "::" + registerCaptcha);

				// the server checks the code against the one it sent to this phone
				RequestParams registerParams = new RequestParams();
				registerParams.addBodyParameter("phone", registerPhone);
				registerParams.addBodyParameter("code", registerCaptcha);
				// Only the SHA-512 hash of the password is posted; the plain text goes only to
				// RegisterRequestCallback along with the phone.
				registerParams.addBodyParameter("password",
						HashUtils.sha512(registerPassword));
				registerParams.addBodyParameter("phone_type", "2");
				// The device UUID is also hashed before it is sent.
				registerParams.addBodyParameter("udid",
						HashUtils.sha512(getDeviceUuid()));
				registerParams.addBodyParameter(
						"jpush_reg_id",
						cn.jpush.android.api.JPushInterface
								.getRegistrationID(this));
				httpUtils = HttpClientProvider.getHttpUtils();
				httpUtils.send(HttpMethod.POST, ApiUrls.getDefaultApiUrl()
						+ ApiUrls.registerPath, registerParams,
						new RegisterRequestCallback(this, registerPhone,
								registerPassword));
			}

			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		bindListeners();
	}

	@Override
	protected void onDestroy() {
		// Cancels any running countdown so its task stops before the views go away.
		resetCaptchaButton();
		super.onDestroy();
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// The spinner position indexes straight into area_code, so the spinner entries must line
		// up with that array.
		areaCode = getResources().getStringArray(R.array.area_code)[position];
		LogUtils.d("areaCode:::::::" + areaCode);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

}
