/*
 * Loads the page named by the url extra in a WebView with JavaScript on and caching off, and
 * exposes a native object to the page's scripts as mRecruitmentView. Image picks for page uploads
 * come back through onActivityResult. It answers whichever pending WebView callback matches the
 * request code, then clears it so each callback is answered only once. Back presses step through
 * the WebView history before leaving the screen.
 */
package com.renrabex.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.io.File;

public class RecruitmentActivity extends BaseActivity implements
		View.OnClickListener {
	ProgressBar progressBar;
	private ImageView backButton;
	private WebView webView;
	private static String photoFileName;
	/**
	 * Single-file callback; requests 100 and 1 answer it with one Uri or null.
	 */
	public ValueCallback<Uri> filePathCallback;
	/**
	 * Multi-file callback set by startFileChooser and answered by request 2 with an array.
	 */
	public ValueCallback<Uri[]> filePathCallbacks;

	/**
	 * Stores the callback before launching, so onActivityResult can find it. The system chooser
	 * wraps a gallery pick limited to image types, and request code 2 marks the reply.
	 */
	void startFileChooser(final ValueCallback<Uri[]> callback) {
		this.filePathCallbacks = callback;
		Intent pickIntent = new Intent(Intent.ACTION_PICK,
				android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		pickIntent.setDataAndType(
				android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				"image/*");
		Intent chooser = new Intent(Intent.ACTION_CHOOSER);
		chooser.putExtra(Intent.EXTRA_INTENT, pickIntent);
		chooser.putExtra(Intent.EXTRA_TITLE, "文件选择");
		startActivityForResult(chooser, 2);
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_recruitment);
		backButton = (ImageView) findViewById(R.id.iv_recruitment_goback);
		progressBar = (ProgressBar) findViewById(R.id.pb_recruitment);
		webView = (WebView) findViewById(R.id.wv_recruitment);
		progressBar.setMax(100);
		progressBar.setVisibility(View.VISIBLE);
	}

	@SuppressLint("SetJavaScriptEnabled")
	public void initWebView() {
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// Both the app cache and the cache mode are turned off, so every load of the page goes to
		// the network.
		webSettings.setAppCacheEnabled(false);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		webView.setWebViewClient(new RecruitmentWebViewClient(this));
		webView.setWebChromeClient(new RecruitmentChromeClient(this));
		webView.addJavascriptInterface(new RecruitmentActivityHolder(this),
				"mRecruitmentView");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 100 expects a photo already saved in external storage under photoFileName. A
		// cancelled result, or no file name, sends null instead.
		if (requestCode == 100) {
			if (null != filePathCallback) {
				Uri uri = resultCode != RESULT_OK || photoFileName == null ? null
						: Uri.fromFile(new File(Environment.getExternalStorageDirectory(), photoFileName));
				filePathCallback.onReceiveValue(uri);
				filePathCallback = null;
			}
		} else if (requestCode == 1) {
			if (null != filePathCallback) {
				Uri result = data == null || resultCode != RESULT_OK ? null
						: data.getData();
				filePathCallback.onReceiveValue(result);
				filePathCallback = null;
			}
		} else if (requestCode == 2) {
			if (null == filePathCallbacks) {
				return;
			}
			Uri result = data == null || resultCode != RESULT_OK ? null : data
					.getData();
			// A cancel or an empty pick is reported as an empty array rather than null.
			if (null == result) {
				filePathCallbacks.onReceiveValue(new Uri[] {});
			} else {
				filePathCallbacks.onReceiveValue(new Uri[] { result });

			}
			filePathCallbacks = null;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_recruitment_goback:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * Returning false keeps the options menu from opening.
	 */
	@Override
	public boolean onMenuOpened(final int featureId, final Menu menu) {
		return false;
	}

	/**
	 * Views and WebView settings are set up before the back button is wired and the page is
	 * loaded.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		initWebView();

		backButton.setOnClickListener(this);

		String url = getIntent().getStringExtra("url");
		webView.loadUrl(url);
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Only the back key is intercepted, and only while the history holds an earlier page;
		// otherwise the default handling closes the activity.
		if (webView.canGoBack() && event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& webView.copyBackForwardList().getCurrentIndex() > 0) {
			webView.goBack();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

}
