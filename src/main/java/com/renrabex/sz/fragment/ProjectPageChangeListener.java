/*
 * Keeps ProjectFragment in step with its ViewPager. When a page is selected, it sets the
 * application's subCategoryId and the fragment's currentFragment from the lists at that index. It
 * then restores the labels and checked state of the sort buttons from that page's selected index
 * and refreshes the page.
 */
package com.renrabex.sz.fragment;

import android.support.v4.view.ViewPager;

import com.renrabex.order.R;

class ProjectPageChangeListener implements ViewPager.OnPageChangeListener {

	final ProjectFragment fragment;

	ProjectPageChangeListener(ProjectFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
							   int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// categoryIds and dataFragments must be in page order, because the same position indexes
		// both lists.
		fragment.application.subCategoryId = fragment.categoryIds.get(position);
		fragment.currentFragment = fragment.dataFragments.get(position);
		// restore the sort buttons to the state of the selected page
		if (fragment.currentFragment.getSelectedIndex() == 0) {
			fragment.comprehensiveSortButton.setText(fragment.currentFragment
					.getSortText());
			fragment.comprehensiveSortButton.setChecked(true);
			fragment.priceSortButton.setText(fragment.getResources().getString(
					R.string.price_ranking));
		} else if (fragment.currentFragment.getSelectedIndex() == 1) {
			fragment.priceSortButton.setText(fragment.currentFragment.getSortText());
			fragment.priceSortButton.setChecked(true);
			fragment.comprehensiveSortButton
					.setText(fragment.getResources().getString(
							R.string.Comprehensive_sort));

		} else if (fragment.currentFragment.getSelectedIndex() == 2) {
			fragment.screeningButton.setText(fragment.currentFragment.getSortText());
			fragment.screeningButton.setChecked(true);
			fragment.priceSortButton.setText(fragment.getResources().getString(
					R.string.price_ranking));
			fragment.comprehensiveSortButton
					.setText(fragment.getResources().getString(
							R.string.Comprehensive_sort));
		}
		fragment.currentFragment.refresh();
	}

}
