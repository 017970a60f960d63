/*
 * Shared base for the bookmark tabs. A subclass calls createView to inflate the list, then
 * setupAdapter to attach its own adapter and listeners, then loadBookmarks with its type code.
 * BookmarkCallback handles the reply and receives this fragment and the same type. setupSwipeMenu
 * must come after createView, because it uses listView.
 */
package com.renrabex.sz.fragment;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import com.renrabex.order.LoginActivity;
import com.renrabex.order.R;
import com.renrabex.sz.adapter.BeauticianAdapter;
import com.renrabex.sz.adapter.BeauticianListAdapter;
import com.renrabex.sz.adapter.ProjectAdapter;
import com.renrabex.sz.loading.AVLoadingIndicatorView;
import com.renrabex.sz.swipe.SwipeMenuListView;
import com.renrabex.sz.utils.ApiUrls;
import com.renrabex.sz.utils.HttpClientProvider;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

public class BookmarkListFragment extends Fragment {
	protected SwipeMenuListView listView; //收藏列表控件
	protected ProjectAdapter projectAdapter; //项目适配器
	protected BeauticianListAdapter storeAdapter; //门店适配器
	protected BeauticianAdapter recruitmentAdapter; //技师适配器
	AVLoadingIndicatorView loadingView; //加载效果控件
	
	/**
	 * 将DP的长度转为px
	 * @param dp
	 */
	protected int dpToPx(int dp) {
	    // Scales by screen density and truncates: 10 dp at density 1.5 gives 15 px, while 3 dp at
	    // 1.5 gives 4.5 and so 4 px.
	    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}
	
	@SuppressLint("InflateParams")
	protected View createView(LayoutInflater inflater) {
		// Inflating with a null root ignores the root layout parameters of the layout file.
		View view = inflater.inflate(R.layout.bookmarklist_fragment, null);
		loadingView = (AVLoadingIndicatorView) view.findViewById(R.id.av_bookmarklist_loading);
		listView = (SwipeMenuListView)view.findViewById(R.id.gv_bookmarklist_project);
		return view;
	}
	
	/**
	 * Empty hook; each bookmark tab creates its adapter here.
	 */
	protected void setupAdapter() {
	}
	
	protected void loadBookmarks(String type) {
		RequestParams params = new RequestParams();
		// The token is read from LoginActivity's static field at call time, so it must be set
		// before a request is made.
		params.addBodyParameter("token", LoginActivity.token);
		params.addBodyParameter("type", type);
		HttpUtils http = HttpClientProvider.getHttpUtils();
		http.send(HttpRequest.HttpMethod.POST, ApiUrls.getDefaultApiUrl() + 
				  ApiUrls.bookmarkListPath, params, new BookmarkCallback(this, type));
	}
	
	public void setupSwipeMenu() {
		BookmarkMenuCreator creator = new BookmarkMenuCreator(this);
		listView.setMenuCreator(creator);
		listView.setOnSwipeListener(new BookmarkSwipeListener(this));
	}
	
}
