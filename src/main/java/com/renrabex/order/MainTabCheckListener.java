/*
 * Switches MainActivity's tab and header when a bottom radio button is checked. Each known id
 * records checkedTab and selects the tab host tab with tag "0", "2" or "3". Home restores the
 * header, city, title and hotline views and hides extraView. Me and more call hideHomeViews and
 * set their own titles. Unknown ids change nothing.
 */
package com.renrabex.order;

import android.view.View;
import android.widget.RadioGroup;

class MainTabCheckListener implements RadioGroup.OnCheckedChangeListener {

	final MainActivity activity;

	MainTabCheckListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.rbt_home:
			// The home views are reset only when the header or city view is hidden. Checking home
			// while already on home therefore leaves the title as it is.
			if (activity.headerView.getVisibility() == View.GONE
					|| activity.cityView.getVisibility() == View.GONE) {
				activity.headerView.setVisibility(View.VISIBLE);
				activity.cityView.setVisibility(View.VISIBLE);
				activity.titleView.setText(R.string.app_name);
				activity.titleView.setVisibility(View.VISIBLE);
				activity.hotlineView.setVisibility(View.VISIBLE);
				activity.extraView.setVisibility(View.GONE);
			}
			activity.checkedTab = checkedId;
			MainActivity.tabHost.setCurrentTabByTag("0");
			break;
		case R.id.rbt_me:
			activity.hideHomeViews();
			activity.titleView.setText(R.string.my);
			activity.titleView.setVisibility(View.VISIBLE);
			activity.extraView.setVisibility(View.GONE);
			activity.checkedTab = checkedId;
			MainActivity.tabHost.setCurrentTabByTag("2");
			break;
		case R.id.rbt_more:
			activity.hideHomeViews();
			activity.titleView.setText(R.string.more);
			activity.titleView.setVisibility(View.VISIBLE);
			activity.extraView.setVisibility(View.GONE);
			activity.checkedTab = checkedId;
			MainActivity.tabHost.setCurrentTabByTag("3");
			break;
		default:
			break;
		}
	}
}
