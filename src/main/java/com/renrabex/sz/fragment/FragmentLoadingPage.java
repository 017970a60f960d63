package com.renrabex.sz.fragment;

import android.content.Context;
import android.view.View;

import com.renrabex.sz.view.LoadingPage;
import com.renrabex.sz.view.LoadingPage$LoadResult;

class FragmentLoadingPage extends LoadingPage {
	final BaseFragment fragment;

	FragmentLoadingPage(BaseFragment fragment, Context context, boolean success) {
		super(context, success);
		this.fragment = fragment;
	}

	@Override
	protected LoadingPage$LoadResult load() {
		return fragment.loadData();
	}

	@Override
	public View createSuccessView() {
		return fragment.createView();
	}

}
