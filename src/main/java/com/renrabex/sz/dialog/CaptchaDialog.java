/*
 * Activity dialog that fetches an image captcha, lets the user type it, and submits it with the
 * phone number to request an SMS code. initData reads mobile and areaCode from the starting intent
 * and calls loadCaptcha. CaptchaFetchCallback then loads the returned image URL into
 * captchaPicture. The enter button posts mobile, imgcode and server to the cn or hk SMS endpoint,
 * and SmsSendCallback closes the dialog on success. The change link calls loadCaptcha again, and
 * onItemSelected can replace areaCode.
 */
package com.renrabex.sz.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renrabex.order.R;
import com.renrabex.sz.utils.ApiUrls;
import com.renrabex.sz.utils.HttpClientProvider;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;

/**
 * 验证码对话框
 * 
 */
public class CaptchaDialog extends RoundDialog implements OnClickListener, OnItemSelectedListener {

    private EditText        captchaInput;                                                  // 输入的验证码
    /**
     * Package-private so CaptchaImageLoadTask can set the fetched image on it.
     */
    ImageView           captchaPicture;                                                // 图片验证码
    private TextView        changeView;                                                    // 重新生成验证码
    private Button          enterButton;
    private ImageView goBackView;                                                        // 返回
    private String          mobile;                                                        // 手机号码
    /**
     * The +86 default is overwritten in initData by the intent's areaCode extra.
     */
    private String          areaCode ="+86";                                                     // 国家码

    @Override
    protected void initViews() {
        setContentView(R.layout.dialog_captcha);
        goBackView = (ImageView) findViewById(R.id.iv_captcha_goback);
        captchaInput = (EditText) findViewById(R.id.et_captcha_input);
        captchaPicture = (ImageView) findViewById(R.id.iv_captcha_picture);
        changeView = (TextView) findViewById(R.id.tv_captcha_change);
        enterButton=(Button) findViewById(R.id.btn_captcha_enter);
    }

    @Override
    protected void bindListeners() {
        goBackView.setOnClickListener(this);
        changeView.setOnClickListener(this);
        enterButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Both extras come from the launching intent; mobile is sent unchanged as the SMS
        // request's phone number.
        mobile = getIntent().getStringExtra("mobile");
        areaCode = getIntent().getStringExtra("areaCode");
        loadCaptcha();
    }

    public void loadCaptcha() {
        // 请求缓存过期设为0，每次都重新到服务器请求
        HttpUtils httpUtils = HttpClientProvider.getHttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(0);
        // The response is parsed in CaptchaFetchCallback, which holds this activity to show toasts
        // and set the image.
        httpUtils.send(HttpMethod.GET, ApiUrls.captchaUrl, new CaptchaFetchCallback(this));
    }

    @Override
    public void onAttachedToWindow() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        View decorView = getWindow().getDecorView();
        LayoutParams layoutParams = (LayoutParams) decorView.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = 4 * dm.widthPixels / 5;
        // Both sides come from screen width: at 1080 px, width is 4*1080/5 = 864 and height is
        // (int)(2.65*1080/5) = 572. There is no super call, so this replaces the base sizing.
        layoutParams.height = (int) (2.65 * dm.widthPixels / 5);
        getWindowManager().updateViewLayout(decorView, layoutParams);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        decorView.setBackgroundResource(R.drawable.rounded_border_shape);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_captcha_goback:
                finish();
                break;

            case R.id.tv_captcha_change:
                loadCaptcha();
                break;
            case R.id.btn_captcha_enter:
                String captcha=captchaInput.getText().toString().trim();
                // Blank input, including input of only spaces since it is trimmed, stops here with
                // a toast and sends no request.
                if(TextUtils.isEmpty(captcha)){
                    Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                
                RequestParams params = new RequestParams();
                params.addBodyParameter("mobile", mobile);
                params.addBodyParameter("imgcode", captcha);
                LogUtils.d("imgcode::"+captcha);
                String server;
                String nodify_send_sms_sz;
                // Exactly "+86" picks the cn server and URL; any other area code picks hk.
                if (areaCode.equals("+86")) {
                	server= "cn";
                	nodify_send_sms_sz = ApiUrls.cnApiUrl + ApiUrls.sendSmsPath;
				}else {
					server= "hk";
					nodify_send_sms_sz = ApiUrls.hkApiUrl + ApiUrls.sendSmsPath;
				}
                // The server field sent in the body matches the host chosen above.
                params.addBodyParameter("server", server);
                Log.d("ldl", "mMobile :"+mobile);
                Log.d("ldl", "server sms :"+server);
                Log.d("ldl", "nodify_send_sms_sz :"+nodify_send_sms_sz);
                // The dialog stays open until SmsSendCallback finishes it on a true status.
                HttpClientProvider.getHttpUtils().send(HttpMethod.POST, nodify_send_sms_sz, params,
                        new SmsSendCallback(this));
                break;
            default:
                break;
        }
    }

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes the area_code array, so the adapter's items must follow that array's
		// order.
		String[] stringArray = getResources().getStringArray(R.array.area_code);
		areaCode = stringArray[position];
		LogUtils.d("areaCode:::::::"+areaCode);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
