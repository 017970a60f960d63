/*
 * A LoadingPage that forwards both of its hooks to the owning BaseFragment. The fragment therefore
 * supplies the data load and the view shown after it.
 */
package com.renrabex.sz.fragment;

import android.content.Context;
import android.view.View;

import com.renrabex.sz.view.LoadingPage;

class FragmentLoadingPage extends LoadingPage {
	final BaseFragment fragment;

	FragmentLoadingPage(BaseFragment fragment, Context context, boolean success) {
		super(context, success);
		this.fragment = fragment;
	}

	@Override
	protected LoadingPage.LoadResult loadData() {
		return fragment.loadData();
	}

	@Override
	public View createView() {
		return fragment.createView();
	}

}
