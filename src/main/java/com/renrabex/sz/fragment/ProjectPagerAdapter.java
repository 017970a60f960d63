/*
 * Serves ProjectFragment's dataFragments as ViewPager pages, with the page count taken from that
 * list and the titles from projectNames.
 */
package com.renrabex.sz.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class ProjectPagerAdapter extends FragmentStatePagerAdapter {

	final ProjectFragment fragment;

	public ProjectPagerAdapter(ProjectFragment fragment, FragmentManager fm) {
		super(fm);
		this.fragment = fragment;
	}

	@Override
	public Fragment getItem(int position) {
		return fragment.dataFragments.get(position);
	}

	@Override
	public int getCount() {
		return fragment.dataFragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// The modulo wraps the index: with 3 names, position 4 uses projectNames index 1 (4 % 3 =
		// 1).
		return fragment.projectNames.get(position
				% fragment.projectNames.size());
	}

}
