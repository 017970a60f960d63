/*
 * Builds the main screen in code: a header, a FragmentTabHost with its own tab strip hidden, and a
 * RadioGroup underneath that stands in for the tab strip. The orders button is handled by onClick,
 * and the other tabs go through MainTabCheckListener. onCreate also starts a city loading thread
 * and a location client, and onResume can jump straight to the orders tab. checkedTab remembers
 * the chosen button, so applyLanguage can set the matching title again.
 */
package com.renrabex.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.renrabex.sz.bean.GsonParseBean;
import com.renrabex.sz.fragment.MainFragment;
import com.renrabex.sz.fragment.MoreFragment;
import com.renrabex.sz.fragment.MyFragment;
import com.renrabex.sz.fragment.OrderFragment;
import com.renrabex.sz.utils.ApiUrls;
import com.renrabex.sz.utils.BaseApplication;

import java.util.List;

/**
 * Main screen: a header (city, title, hotline button) over the tabs home "0", orders "1", my "2"
 * and more "3", switched by the radio buttons at the bottom.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * tabHost is static, so it holds the tab host of the newest instance of this screen.
	 */
	static FragmentTabHost tabHost;
	View headerView, cityView, hotlineView, extraView;
	TextView titleView;
	/**
	 * checkedTab holds the id of the chosen radio button. It starts as the home button's id.
	 */
	int checkedTab;
	List<GsonParseBean.CitysBean.City> cities;
	private RadioButton homeButton, orderButton, myButton, moreButton;
	private LocationClient locationClient;

	@Override
	protected void initViews() {
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		LinearLayout header = new LinearLayout(this);
		header.setGravity(Gravity.CENTER_VERTICAL);
		int padding = getResources().getDimensionPixelSize(R.dimen.padding10);
		header.setPadding(padding, padding, padding, padding);
		TextView city = new TextView(this);
		city.setText(BaseApplication.cityName);
		titleView = new TextView(this);
		titleView.setGravity(Gravity.CENTER);
		titleView.setText(R.string.app_name);
		ImageView hotline = new ImageView(this);
		hotline.setImageResource(android.R.drawable.sym_action_call);
		hotline.setOnClickListener(this);
		extraView = new View(this);
		extraView.setVisibility(View.GONE);
		// The city and hotline views are kept so that hideHomeViews can hide them on other tabs.
		header.addView(cityView = city);
		header.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		header.addView(hotlineView = hotline);
		header.addView(extraView);
		root.addView(headerView = header);

		tabHost = new FragmentTabHost(this);
		tabHost.setup(this, getSupportFragmentManager(), R.id.fragment_container);
		// Each tab's tag is also its indicator text. The tags "0" to "3" are what the code
		// switches on.
		tabHost.addTab(tabHost.newTabSpec("0").setIndicator("0"), MainFragment.class, null);
		tabHost.addTab(tabHost.newTabSpec("1").setIndicator("1"), OrderFragment.class, null);
		tabHost.addTab(tabHost.newTabSpec("2").setIndicator("2"), MyFragment.class, null);
		tabHost.addTab(tabHost.newTabSpec("3").setIndicator("3"), MoreFragment.class, null);
		// The built-in tab strip is hidden, because the radio buttons below do the switching.
		tabHost.findViewById(android.R.id.tabs).setVisibility(View.GONE);
		root.addView(tabHost, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

		RadioGroup tabs = new RadioGroup(this);
		tabs.setOrientation(LinearLayout.HORIZONTAL);
		homeButton = addTab(tabs, R.id.rbt_home, getString(R.string.home));
		homeButton.setChecked(true);
		// This button is added without an id. RadioGroup gives a child without an id one of its
		// own when it is added, and onClick and applyLanguage read it through getId.
		orderButton = addTab(tabs, View.NO_ID, getString(R.string.order));
		orderButton.setOnClickListener(this);
		myButton = addTab(tabs, R.id.rbt_me, getString(R.string.my));
		moreButton = addTab(tabs, R.id.rbt_more, getString(R.string.more));
		checkedTab = R.id.rbt_home;
		tabs.setOnCheckedChangeListener(new MainTabCheckListener(this));
		root.addView(tabs);
		setContentView(root);
	}

	private RadioButton addTab(RadioGroup tabs, int id, String text) {
		RadioButton button = new RadioButton(this);
		button.setId(id);
		button.setText(text);
		tabs.addView(button, new RadioGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		return button;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// super.onCreate has already run initViews, so the views exist when this thread starts.
		new CityLoadThread(this).start();
		// keeps BaseApplication.latitude/longitude current for orders and addresses
		locationClient = new LocationClient(getApplicationContext());
		locationClient.registerLocationListener(((BaseApplication) getApplication()).locationListener);
		// The listener belongs to the application object, and the client is stopped in onDestroy.
		locationClient.start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// set when a payment closed the booking screens: show the orders
		if (BaseApplication.showOrders) {
			BaseApplication.showOrders = false;
			// performClick checks the orders button and runs onClick, the same as a user tap.
			orderButton.performClick();
		}
	}

	@Override
	protected void onDestroy() {
		locationClient.stop();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// The only other view using this listener is the hotline icon, so any other click opens
		// the dialer with the service number. ACTION_DIAL does not place the call by itself.
		if (v == orderButton) {
			hideHomeViews();
			titleView.setText(R.string.order);
			extraView.setVisibility(View.GONE);
			checkedTab = v.getId();
			tabHost.setCurrentTabByTag("1");
		} else {
			startActivity(new Intent(Intent.ACTION_DIAL, ApiUrls.phoneUri));
		}
	}

	void hideHomeViews() {
		cityView.setVisibility(View.GONE);
		hotlineView.setVisibility(View.GONE);
	}

	/** Sets the texts again after AppUtils.setLocale. */
	public void applyLanguage() {
		homeButton.setText(R.string.home);
		orderButton.setText(R.string.order);
		myButton.setText(R.string.my);
		moreButton.setText(R.string.more);
		// The orders button has no fixed id, so its branch compares against the id it was given at
		// runtime.
		if (checkedTab == R.id.rbt_home) {
			titleView.setText(R.string.app_name);
		} else if (checkedTab == orderButton.getId()) {
			titleView.setText(R.string.order);
		} else if (checkedTab == R.id.rbt_me) {
			titleView.setText(R.string.my);
		} else if (checkedTab == R.id.rbt_more) {
			titleView.setText(R.string.more);
		}
	}
}
