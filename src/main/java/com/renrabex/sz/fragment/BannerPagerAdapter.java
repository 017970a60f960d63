package com.renrabex.sz.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renrabex.sz.utils.ImageLoaderUtils;

/**
 * 广告栏适配器
 * 
 */
class BannerPagerAdapter extends PagerAdapter {
	final MainFragment fragment;

	BannerPagerAdapter(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		// Reports Integer.MAX_VALUE pages so the pager can keep moving forward and wrap through
		// the banners. It reports zero when banners is null or empty, so the pager has no pages to
		// instantiate.
		return fragment.banners != null && !fragment.banners.isEmpty() ? Integer.MAX_VALUE : 0;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Maps the huge virtual position onto a real banner by modulo. For example, with 3
		// banners, position 7 gives 7 % 3 = 1.
		int pos = position % fragment.banners.size();
		ImageView view = new ImageView(fragment.getActivity());
		view.setAdjustViewBounds(true);
		ImageLoaderUtils.displayImage(fragment.banners.get(pos).photo, view);
		view.setScaleType(ImageView.ScaleType.FIT_XY);
		fragment.viewPager.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
