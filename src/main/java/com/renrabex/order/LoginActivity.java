/*
 * Handles phone-and-password sign-in and exposes session data, such as the token, registration ID
 * and photo URL, in static fields that other screens read. onCreate pre-fills the last phone and,
 * when a password hash is stored, shows a fixed mask in the password field. onClick validates the
 * input and calls login, which posts the phone, password hash and push registration ID to the
 * login endpoint with a callback. Registration runs as a result-returning activity, and its result
 * signs in the new account straight away. clearToken and loadPhoto are static helpers for the
 * token and the avatar image.
 */
package com.renrabex.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.renrabex.sz.utils.ApiUrls;
import com.renrabex.sz.utils.HashUtils;
import com.renrabex.sz.utils.HttpClientProvider;
import com.renrabex.sz.utils.ImageLoaderUtils;
import com.renrabex.sz.utils.PrefsUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

public class LoginActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemSelectedListener {

	private ImageView backButton;
	private EditText phoneInput;
	private EditText passwordInput;
	private TextView registerLink;
	private Button loginButton;
	private TextView findPasswordLink;
	private Spinner areaCodeSpinner;
	/**
	 * Updated from the spinner by onItemSelected; the login button shows a tip instead of
	 * proceeding while it is empty.
	 */
	private String areaCode = "+86";

	/**
	 * Static state shared with other activities: MyAccountActivity reads and changes token,
	 * registrationId and finishOnResult, and calls loadPhoto.
	 */
	public static Context context;
	public static String tokenKey = "token";
	public static String photoUrlKey = "photoUrl";
	public static String userIdKey = "userId";
	public static String usernameKey = "username";
	public static String token;
	public static String photoUrl;
	public static String registrationId;
	public static boolean loggingIn;
	public static String phoneKey = "phone";
	public static String passwordKey = "password";
	public static String defaultPhone;
	public static String userId;
	public static String username;
	/**
	 * Stored password hash read in onCreate, and sent unchanged when the field still shows
	 * maskedPassword.
	 */
	private String savedPassword;

	/**
	 * Placeholder shown in place of the stored hash. If the field holds any other text, that text
	 * is hashed anew.
	 */
	private String maskedPassword = "***********";
	/**
	 * When set, a successful registration result makes this screen return RESULT_OK and close
	 * after starting the login.
	 */
	public static boolean finishOnResult;

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_login);
		backButton = (ImageView) findViewById(R.id.iv_login_goback);
		phoneInput = (EditText) findViewById(R.id.et_login_number);
		passwordInput = (EditText) findViewById(R.id.et_login_password);
		registerLink = (TextView) findViewById(R.id.tv_login_register);
		loginButton = (Button) findViewById(R.id.btn_login);
		findPasswordLink = (TextView) findViewById(R.id.tv_login_find_pwd);
		areaCodeSpinner = (Spinner) findViewById(R.id.s_login_area_code);
	}

	/**
	 * Request code 500 is the registration screen started from onClick. Its returned plain
	 * password is hashed with SHA-512 here, as onClick does for typed passwords.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 500:
			if (resultCode == Activity.RESULT_OK) {
				String registerPhone = data.getStringExtra("registerPhone");
				String password = data.getStringExtra("password");
				login(LoginActivity.this, registerPhone, HashUtils.sha512(password));
				if (finishOnResult) {
					this.setResult(Activity.RESULT_OK);
					finish();
				}
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_login_goback:
			LoginActivity.this.finish();
			break;
		case R.id.tv_login_register:
			Intent intent = new Intent(LoginActivity.this,
					RegisterActivity.class);
			startActivityForResult(intent,500);
			break;

		case R.id.tv_login_find_pwd:
			// 跳转至短信验证码页面
			Intent intent1 = new Intent(LoginActivity.this,
					FindPasswordActivity.class);
			startActivity(intent1);
			break;
		case R.id.btn_login:
			// Checks run in order and stop at the first failure, focusing the offending field. The
			// order is: empty phone, then a trimmed length other than 8 or 11 (so 10 characters is
			// rejected), then empty password.
			if (areaCode.equals("")) {
				Toast.makeText(this,
						getResources().getString(R.string.login_area_code_tip),
						Toast.LENGTH_SHORT).show();
			} else {
				String phone = phoneInput.getText().toString().trim();
				String password = passwordInput.getText().toString().trim();
				int length = phone.length();
				if (TextUtils.isEmpty(phone)) {
					// 手机号不能为空
					Toast.makeText(LoginActivity.this, "手机号不能为空",
							Toast.LENGTH_SHORT).show();
					phoneInput.requestFocus();
				} else if (!((length == 8) || (length == 11))) {
					// 手机号不正确
					phoneInput.requestFocus();
					Toast.makeText(LoginActivity.this, "无效手机号",
							Toast.LENGTH_SHORT).show();
				} else if (TextUtils.isEmpty(password)) {
					// 密码不能为空
					Toast.makeText(LoginActivity.this, "密码不能为空",
							Toast.LENGTH_SHORT).show();
					passwordInput.requestFocus();
				} else {
					LogUtils.d(phone);
					// If a hash was loaded and the field still holds the mask, the stored hash is
					// reused. Otherwise the typed text is hashed.
					if (!TextUtils.isEmpty(savedPassword)
							&& maskedPassword.equals(password)) {
						login(this, phone, savedPassword);
					} else {
						login(this, phone, HashUtils.sha512(password));
					}
				}
			}
			break;
		}
	}

	/**
	 * Marks a login as in progress and sends it asynchronously through the shared HttpUtils.
	 * LoginCallBack handles the reply, not this method.
	 */
	public void login(Context context, String phone, String password) {
		loggingIn = true;
		// Kept in a static field so that logout in MyAccountActivity sends the same ID.
		registrationId = JPushInterface.getRegistrationID(context);
		RequestParams params = new RequestParams();
		params.addBodyParameter("phone", phone);
		params.addBodyParameter("jpush_reg_id", registrationId);

		// password already encrypted: a typed one is hashed by the caller, a stored one is the hash
		params.addBodyParameter("password", password);

		LogUtils.d("phone:::"+phone);
		LogUtils.d("mJPushRegistrationID:::"+registrationId);
		HttpUtils httpUtils = HttpClientProvider.getHttpUtils();
		// LoginCallBack stores this hash for the next login.
		httpUtils.send(HttpMethod.POST,
				ApiUrls.getDefaultApiUrl() + ApiUrls.loginPath, params,
				new LoginCallBack(this, password, context));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		setListeners();
		// defaultPhone is the fallback when no phone is stored. A stored password is shown, as the
		// mask, only when a phone is present.
		String cachedPhone = PrefsUtils.getString(this, phoneKey, defaultPhone);
		String cachedPassword = PrefsUtils.getString(LoginActivity.this,
				passwordKey, null);
		if (!TextUtils.isEmpty(cachedPhone)) {
			phoneInput.setText(cachedPhone);
			if (!TextUtils.isEmpty(cachedPassword)) {
				passwordInput.setText(maskedPassword);
				savedPassword = cachedPassword;
			}
		}
	}

	private void setListeners() {
		backButton.setOnClickListener(LoginActivity.this);
		registerLink.setOnClickListener(LoginActivity.this);
		loginButton.setOnClickListener(LoginActivity.this);
		findPasswordLink.setOnClickListener(LoginActivity.this);
		areaCodeSpinner.setOnItemSelectedListener(LoginActivity.this);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// The spinner position indexes the area_code resource array directly, so position 0 picks
		// the array's first entry.
		areaCode = getResources().getStringArray(R.array.area_code)[position];
		LogUtils.d("areaCode:::::::" + areaCode);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	/**
	 * Clears the token both in preferences and in the static field, so neither the stored copy nor
	 * the in-memory copy remains.
	 */
	public static void clearToken(Context context) {
		PrefsUtils.saveString(context, LoginActivity.tokenKey, null);
		LoginActivity.token = null;
	}

	/**
	 * Only URLs ending in jpg or png are loaded, at a 200 by 200 target size with circle display
	 * options and a listener bound to the given view. A null URL or any other ending shows the
	 * default photo.
	 */
	public static void loadPhoto(ImageView headPhoto) {
		LogUtils.d("mPhotoUrl::::::::" + LoginActivity.photoUrl);
		if (LoginActivity.photoUrl != null) {
			if (LoginActivity.photoUrl.endsWith("jpg")
					|| LoginActivity.photoUrl.endsWith("png")) {
				DisplayImageOptions options = ImageLoaderUtils
						.getCircleOptions(LoginActivity.context);
				ImageSize imageSize = new ImageSize(
						200, 200);
				ImageLoader.getInstance().loadImage(LoginActivity.photoUrl, imageSize, options,
						new PhotoLoadingListener(headPhoto));
			} else {
				headPhoto.setImageResource(R.drawable.default_user_photo);
			}
		} else {
			headPhoto.setImageResource(R.drawable.default_user_photo);
		}
	}
}
