/*
 * Bookmark tab backed by a BeauticianListAdapter that loads bookmarks of type "3"; setupAdapter
 * wires item clicks, the swipe menu and its click handler before the request is sent.
 */
package com.renrabex.sz.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrabex.sz.adapter.BeauticianListAdapter;

import java.util.ArrayList;

public class BookmarkStoreFragment extends BookmarkListFragment {

	@Override
	protected void setupAdapter() {
		storeAdapter = new BeauticianListAdapter(getActivity(), new ArrayList<>());
		listView.setAdapter(storeAdapter);
		listView.setOnItemClickListener(new BookmarkStoreItemClickListener(this));
		setupSwipeMenu();
		//对左滑菜单的点击进行监听处理
		listView.setOnMenuItemClickListener(new BookmarkStoreSwipeListener(this));
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// createView must run first so that listView exists for setupAdapter.
		View view = createView(inflater);
		setupAdapter();
		//加载收藏的门店信息
		loadBookmarks("3");
		return view;
	}

}
