/*
 * Runs subclass setup in a fixed order and adds swipe-to-close to every screen. onCreate creates
 * the swipe layout and calls the three init hooks, and onPostCreate attaches the swipe layout to
 * the activity. The small window helpers change title, full-screen and status-bar flags.
 */
package com.renrabex.order;

import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.view.WindowManager;

import com.renrabex.sz.utils.BaseApplication;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

/**
 * Base of the app's screens. onCreate runs the hooks initData, initViews and initView in that order;
 * a swipe from the screen edge closes the screen and vibrates briefly.
 */
public class BaseActivity extends FragmentActivity {
	private SwipeBackLayout swipeBackLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The swipe layout is created here but attached only in onPostCreate, after initViews has
		// had a chance to call setContentView.
		swipeBackLayout = new SwipeBackLayout(this);
		swipeBackLayout.addSwipeListener(new SwipeBackListener(this));
		// Subclasses fill in whichever hook they need. initData runs first, so data is ready
		// before views are built.
		initData();
		initViews();
		initView();
	}

	/** A screen that registered itself with BaseApplication leaves its list here. */
	@Override
	protected void onDestroy() {
		((BaseApplication) getApplication()).unregisterActivity(this);
		super.onDestroy();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		swipeBackLayout.attachToActivity(this);
	}

	protected void initData() {
	}

	protected void initViews() {
	}

	protected void initView() {
	}

	/** Must be called before setContentView. */
	protected void setTitleBarVisible(boolean visible) {
		// Passing true requests nothing and leaves the window as it is.
		if (!visible) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
	}

	protected void setFullScreen() {
		// Using the same flag as value and mask turns full-screen on.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	protected void setTranslucentStatus(boolean on) {
		if (on) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		} else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}

	/**
	 * The length goes straight to the system vibrator service.
	 */
	void vibrate(long milliseconds) {
		((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(milliseconds);
	}
}
