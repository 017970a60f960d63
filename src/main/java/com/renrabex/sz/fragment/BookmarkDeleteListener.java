/*
 * Deletes a project bookmark when its swipe-menu item is clicked. The row is first removed from
 * projectAdapter's list and the list redrawn, then AppUtils.postItemAction sends the action for
 * that project's id.
 */
package com.renrabex.sz.fragment;

import com.renrabex.sz.bean.GsonParseBean;
import com.renrabex.sz.swipe.SwipeMenu;
import com.renrabex.sz.swipe.SwipeMenuItemClickListener;
import com.renrabex.sz.utils.AppUtils;

class BookmarkDeleteListener implements SwipeMenuItemClickListener {

	final BookmarkProjectFragment fragment;

	BookmarkDeleteListener(BookmarkProjectFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onMenuItemClick(int position, SwipeMenu menu, int index) {
		GsonParseBean.Project openItem = (GsonParseBean.Project) fragment.projectAdapter
				.getItem(position);
		fragment.projectAdapter.getProjects().remove(position);
		fragment.projectAdapter.notifyDataSetChanged();
		AppUtils.postItemAction(fragment.getActivity(), openItem.id, 0,
				Integer.valueOf("1"), false);
	}

}
