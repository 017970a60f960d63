/*
 * Adapter that SwipeMenuListView.setAdapter puts in front of the caller's adapter. Every count,
 * id, view-type and observer call passes through unchanged. Only getView differs: it wraps each
 * row view in a SwipeMenuLayout that has its own menu.
 */
package com.renrabex.sz.swipe;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

/**
 * Wraps each row of the list's adapter in a SwipeMenuLayout.
 */
class SwipeMenuAdapter implements WrapperListAdapter {
	final ListAdapter adapter;
	final SwipeMenuListView list;

	SwipeMenuAdapter(ListAdapter adapter, SwipeMenuListView list) {
		this.adapter = adapter;
		this.list = list;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast holds because the ListView only recycles views this adapter returned, and the
		// delegated view types keep wrappers of different types apart.
		SwipeMenuLayout row = (SwipeMenuLayout) convertView;
		View content = adapter.getView(position, row == null ? null : row.content, parent);
		// The wrapper is reused only when the wrapped adapter reused its inner view; if that
		// adapter built a new view, a new wrapper and a new menu from createMenu are made.
		if (row == null || row.content != content) {
			row = new SwipeMenuLayout(content, list.createMenu(), list);
		}
		// A recycled wrapper may still be slid open from its previous row, so it is closed before
		// it shows a different item.
		list.closeRow(row);
		// Clicks and swipe callbacks report this position, so it must be refreshed on every bind.
		row.position = position;
		return row;
	}

	@Override
	public ListAdapter getWrappedAdapter() {
		return adapter;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return adapter.areAllItemsEnabled();
	}

	@Override
	public boolean isEnabled(int position) {
		return adapter.isEnabled(position);
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		adapter.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		adapter.unregisterDataSetObserver(observer);
	}

	@Override
	public int getCount() {
		return adapter.getCount();
	}

	@Override
	public Object getItem(int position) {
		return adapter.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return adapter.getItemId(position);
	}

	@Override
	public boolean hasStableIds() {
		return adapter.hasStableIds();
	}

	@Override
	public int getItemViewType(int position) {
		return adapter.getItemViewType(position);
	}

	@Override
	public int getViewTypeCount() {
		return adapter.getViewTypeCount();
	}

	@Override
	public boolean isEmpty() {
		return adapter.isEmpty();
	}
}
