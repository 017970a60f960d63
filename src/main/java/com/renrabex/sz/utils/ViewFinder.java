/*
 * Caches findViewById results per parent view in a SparseArray stored as that view's tag, so
 * repeated lookups by id skip the tree search.
 */
package com.renrabex.sz.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * 代码中FindView缓存工具类
 */
public class ViewFinder {
	/**
	 * @param view
	 *            所在的View
	 * @param id
	 *            id view
	 * @return findViewById with cache
	 */
	@SuppressWarnings("unchecked")
	public static <T extends View> T findViewCached(View view, int id) {
		// This takes over the view's tag slot: if the tag already holds something other than a
		// SparseArray, this cast throws ClassCastException.
		SparseArray<View> cacheView = (SparseArray<View>) view.getTag();

		if (cacheView == null) {
			cacheView = new SparseArray<View>();
			view.setTag(cacheView);
		}

		View childView = cacheView.get(id);
		// A null result from findViewById is stored as well, but SparseArray.get returns null for
		// it, so that id is searched again on each call.
		if (childView == null) {
			childView = view.findViewById(id);
			cacheView.put(id, childView);
		}
		return (T) childView;
	}
}
