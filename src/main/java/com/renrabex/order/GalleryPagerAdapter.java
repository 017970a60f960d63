/*
 * Gives GalleryActivity's ViewPager one ImageDetailFragment per image URL.
 * FragmentStatePagerAdapter asks getItem for a position's fragment when it needs one.
 */
package com.renrabex.order;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.renrabex.sz.fragment.ImageDetailFragment;

import java.util.ArrayList;

class GalleryPagerAdapter extends FragmentStatePagerAdapter {

	public ArrayList<String> imageUrls;
	final GalleryActivity activity;

	public GalleryPagerAdapter(GalleryActivity activity, FragmentManager fm,
			ArrayList imageUrls) {
		super(fm);
		this.activity = activity;
		this.imageUrls = imageUrls;
	}

	@Override
	public android.support.v4.app.Fragment getItem(int position) {
		return ImageDetailFragment
				.newInstance(imageUrls.get(position));
	}

	@Override
	public int getCount() {
		// A null URL list counts as zero pages instead of throwing.
		return imageUrls == null ? 0 : imageUrls.size();
	}
}
