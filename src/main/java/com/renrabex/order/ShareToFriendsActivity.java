/*
 * Hosts a web page with JavaScript enabled, plus a bottom share panel. Every button is wired to
 * the same onClick: the share button toggles the panel between visible and invisible, and the
 * close button finishes the activity.
 */
package com.renrabex.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ShareToFriendsActivity extends Activity implements
		android.view.View.OnClickListener {
	private WebView webView;
	private String defaultUrl = "http://www.youku.com";
	private LinearLayout sharePanel;
	private ImageView closeButton;
	private ImageView refreshButton;
	private ImageView shareButton;
	private ImageView qqButton;
	private ImageView weixinButton;
	private TextView sinaButton;
	private TextView facebookButton;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_close:
			this.finish();
			break;
		case R.id.iv_share:
			// INVISIBLE keeps the panel's space in the layout, so the page does not shift when the
			// panel is hidden.
			if (sharePanel.getVisibility() == View.VISIBLE)
				sharePanel.setVisibility(View.INVISIBLE);
			else
				sharePanel.setVisibility(View.VISIBLE);
			break;
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_to_friends);
		webView = (WebView) findViewById(R.id.webView_share);
		webView.loadUrl(defaultUrl);
		// 启用support javascript
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		webView.setWebChromeClient(new WebChromeClient());
		// ShareWebViewClient receives this view's page navigation callbacks and is given this
		// activity.
		webView.setWebViewClient(new ShareWebViewClient(this));
		//分享按钮
		shareButton = (ImageView) findViewById(R.id.iv_share);
		shareButton.setOnClickListener(this);
		//分享面板
		sharePanel = (LinearLayout) findViewById(R.id.share_buttom);
		//关闭
		closeButton = (ImageView) findViewById(R.id.iv_close);
		closeButton.setOnClickListener(this);
		//刷新
		refreshButton = (ImageView) findViewById(R.id.iv_refresh);
		refreshButton.setOnClickListener(this);
		//分享至QQ
		qqButton = (ImageView)findViewById(R.id.share_qq);
		//分享至微信
		weixinButton = (ImageView) findViewById(R.id.share_weixin);
		//分享至新浪微博
		sinaButton = (TextView)findViewById(R.id.xinlang);
		//分享至facebook
		facebookButton = (TextView) findViewById(R.id.facebook);
		
		// The share target buttons are sent to the same onClick as the other buttons.
		qqButton.setOnClickListener(this);
		weixinButton.setOnClickListener(this);
		sinaButton.setOnClickListener(this);
		facebookButton.setOnClickListener(this);
	}
}
