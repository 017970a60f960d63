/*
 * Bookmark tab backed by a BeauticianAdapter; it loads bookmarks of type "2" and handles
 * swipe-menu clicks with BookmarkRecruitmentSwipeListener.
 */
package com.renrabex.sz.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrabex.sz.adapter.BeauticianAdapter;

import java.util.ArrayList;

public class BookmarkRecruitmentFragment extends BookmarkListFragment {

	@Override
	protected void setupAdapter() {
		recruitmentAdapter = new BeauticianAdapter(getActivity(), new ArrayList<>());
		listView.setAdapter(recruitmentAdapter);
		listView.setOnItemClickListener(new BookmarkRecruitmentClickListener(this));
		setupSwipeMenu();
		listView.setOnMenuItemClickListener(new BookmarkRecruitmentSwipeListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The value returned by the parent's onCreateView is discarded; the view returned is the
		// one createView inflates.
		super.onCreateView(inflater, container, savedInstanceState);
		View view = createView(inflater);
		setupAdapter();
		loadBookmarks("2");
		return view;
	}

}
