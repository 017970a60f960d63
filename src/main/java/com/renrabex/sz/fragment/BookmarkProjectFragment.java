/*
 * Bookmark tab for projects: it builds the list with a ProjectAdapter, item-click, swipe-menu and
 * delete listeners, and loads bookmarks of type "1".
 */
package com.renrabex.sz.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrabex.sz.adapter.ProjectAdapter;

import java.util.ArrayList;

public class BookmarkProjectFragment extends BookmarkListFragment {
	
	@Override
	protected void setupAdapter() {
		projectAdapter = new ProjectAdapter(getActivity(), new ArrayList<>());
		listView.setAdapter(projectAdapter);
		listView.setOnItemClickListener(new BookmarkProjectClickListener(this));
		setupSwipeMenu();
		listView.setOnMenuItemClickListener(new BookmarkDeleteListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) { 
		View view = createView(inflater);
		// Runs after createView, because it needs the listView set there.
		setupAdapter();
		loadBookmarks("1");
		return view;
	}

}
