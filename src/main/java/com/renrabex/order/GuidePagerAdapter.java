/*
 * Pager adapter over GuideActivity's prebuilt page views. Each page from activity.pages is added
 * to the container when instantiated and registered in pageHelper under its position, and
 * destroyItem looks it up there to remove it. The page view itself is the key object, so
 * isViewFromObject is a plain identity check. When the last page is added, its btn_into button
 * gets the activity as click listener.
 */
package com.renrabex.order;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

class GuidePagerAdapter extends PagerAdapter {

	final GuideActivity activity;

	GuidePagerAdapter(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(activity.pageHelper.getPage(position));
	}

	@Override
	public int getCount() {
		return activity.pages.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(activity.pages.get(position), ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		activity.pageHelper.putPage(activity.pages.get(position), position);
		if (position == activity.pages.size() - 1) {
			// The lookup runs on the container once the final page is attached. Passing the
			// activity as listener requires GuideActivity to implement View.OnClickListener.
			Button intoButton = (Button) container.findViewById(R.id.btn_into);
			intoButton.setOnClickListener(activity);
		}
		return activity.pages.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object pager) {
		return view == pager;
	}
}
