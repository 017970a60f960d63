/*
 * Collects user feedback text and posts it with the login token to the default API's feedback
 * path, and FeedbackCallback handles the reply. As a TextWatcher it keeps a remaining-characters
 * label built from tipPrefix and tipSuffix, which initViews reads from string resources. Only
 * onTextChanged does work; the other two watcher methods are empty.
 */
package com.renrabex.sz.dialog;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renrabex.order.LoginActivity;
import com.renrabex.order.R;
import com.renrabex.sz.utils.ApiUrls;
import com.renrabex.sz.utils.HttpClientProvider;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

/**
 * 意见反馈
 * 
 */
public class FeedbackDialog extends RoundDialog implements TextWatcher, OnClickListener {

    private String     tipPrefix;      // 反馈提示的前缀
    private String     tipSuffix;      // 反馈提示的后缀

    private ImageView  sendView;       // 发送
    private EditText      feedbackInput;  // 反馈的内容
    private TextView lengthView;     // 反馈内容的长度

    @Override
    protected void initViews() {
        setContentView(R.layout.dialog_feedback);
        backView = (ImageView) findViewById(R.id.iv_feedback_goback);
        sendView = (ImageView) findViewById(R.id.btn_feedback_send);
        feedbackInput = (EditText) findViewById(R.id.et_feedback_info);
        lengthView = (TextView) findViewById(R.id.tv_feedback_length);

        // Loaded before bindListeners registers the watcher, so the label is never built from null
        // parts.
        tipPrefix = getResources().getString(R.string.user_advice_tip2);
        tipSuffix = getResources().getString(R.string.user_advice_tip3);
    }

    @Override
    public void afterTextChanged(Editable s) {}

    @Override
    protected void bindListeners() {
        backView.setOnClickListener(this);
        feedbackInput.addTextChangedListener(this);
        sendView.setOnClickListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_feedback_send:
            	String feedback = feedbackInput.getText().toString().trim();
            	// Blank or whitespace-only input shows a toast and returns, keeping the dialog
            	// open.
            	if(TextUtils.isEmpty(feedback)){
            		Toast.makeText(this, "反馈内容不能为空", Toast.LENGTH_SHORT).show();
            		return;
            	}
                RequestParams params = new RequestParams();
                params.addBodyParameter("token", LoginActivity.token);
                params.addBodyParameter("feedback", feedback);
                // The request is asynchronous, so the activity finishes before FeedbackCallback
                // gets the reply; the callback is given this activity.
                HttpClientProvider.getHttpUtils().send(HttpMethod.POST, ApiUrls.getDefaultApiUrl() + ApiUrls.feedbackPath
                		, params, new FeedbackCallback(this));
                // 发送后继续往下执行，关闭对话框

            case R.id.iv_feedback_goback:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Shows 256 minus the raw length, counting spaces that send later trims; for example, 10
        // typed characters give prefix + 246 + suffix.
        lengthView.setText(tipPrefix + (256 - s.length()) + tipSuffix);
    }
}
