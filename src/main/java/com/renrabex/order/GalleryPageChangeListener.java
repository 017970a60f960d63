/*
 * Keeps GalleryActivity's indicator, title and description in step with the ViewPager. Each time a
 * page is selected, it writes a "current of total" indicator and the title and desc of the service
 * at that position.
 */
package com.renrabex.order;

import android.support.v4.view.ViewPager;

class GalleryPageChangeListener implements ViewPager.OnPageChangeListener {

	final GalleryActivity activity;

	GalleryPageChangeListener(GalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Positions start at 0, hence the +1: the third of five pages passes 3 and 5 to the
		// viewpager_indicator format string.
		String text = activity.getString(R.string.viewpager_indicator,
				position + 1, activity.viewPager.getAdapter().getCount());
		activity.indicatorView.setText(text);
		// services must be in the same index order as the pager's pages.
		activity.nameView.setText(activity.services.get(position).title);
		activity.detailView.setText(activity.services.get(position).desc);
	}
}
