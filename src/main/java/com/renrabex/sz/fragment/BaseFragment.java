/*
 * Base for fragments whose content appears through a LoadingPage. The page is built once per
 * fragment instance and returned as the fragment's view. Subclasses supply loadData, whose
 * LoadResult decides which state the page shows, and createView for the success content;
 * checkResult turns a list into that LoadResult.
 */
package com.renrabex.sz.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrabex.sz.utils.AppUtils;
import com.renrabex.sz.utils.ImageLoaderUtils;
import com.renrabex.sz.view.LoadingPage;
import com.renrabex.sz.view.LoadingPage.LoadResult;

import java.util.List;

public abstract class BaseFragment extends Fragment {

	private LoadingPage loadingPage;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	/**
	 * 创建基fragment的布局视图
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		if (loadingPage == null) {
			loadingPage = new FragmentLoadingPage(this, getActivity(),false);
			Log.i("aa", "baseFragment执行了创建loading");
		} else {
			Log.i("aa", "baseFragment复用loading");
			// 需要从原来的父view中，移除
			AppUtils.removeFromParent(loadingPage);
		}

		ImageLoaderUtils.initImageLoader(getActivity().getApplicationContext());
		return loadingPage;

	}

	/**
	 * 加载数据
	 */
	protected abstract LoadingPage.LoadResult loadData();

	/**
	 * 创建成功之后的视图
	 */
	public abstract View createView();

	/**
	 * 显示加载页面
	 */
	public void showLoading() {
		if (loadingPage != null) {
			loadingPage.show();
		}
	}

	/**
	 * 检验结果的状态
	 */
	public LoadResult checkResult(List list) {
		// For example null gives error, an empty list gives empty, and a list of three items gives
		// success.
		if (list == null) {
			return LoadResult.error;
		} else if (list.size() == 0) {
			return LoadResult.empty;
		} else {
			return LoadResult.success;
		}
	}

}
