/*
 * Shows the projects of one category in a RecyclerView and reloads them on demand. The first load
 * goes through BaseFragment: loadData fetches the category URL, keeps the parsed projects and
 * reports a LoadResult, and createView then builds the list from those projects. Later loads are
 * asynchronous requests. loadFiltered builds a URL from a Screening and records it in currentUrl,
 * loadSorted rewrites only the order part of that URL, and refresh runs DataLoadThread. updateList
 * puts a new projects list on screen, and a broadcast receiver is registered in onCreate and
 * unregistered in onDestroy.
 */
package com.renrabex.sz.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.renrabex.order.R;
import com.renrabex.sz.adapter.AnimationListAdapter;
import com.renrabex.sz.bean.GsonParseBean;
import com.renrabex.sz.bean.GsonParseBean.Project;
import com.renrabex.sz.bean.Screening;
import com.renrabex.sz.utils.ApiUrls;
import com.renrabex.sz.utils.AppUtils;
import com.renrabex.sz.utils.BaseApplication;
import com.renrabex.sz.utils.JsonUtils;
import android.support.v7.widget.DividerItemDecoration;
import com.renrabex.sz.view.LoadingPage;
import com.renrabex.sz.view.LoadingPage.LoadResult;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import it.gmariotti.recyclerview.adapter.AlphaAnimatorAdapter;

import java.util.List;

/**
 * 数据列表界面
 */
public class DataFragment extends BaseFragment implements
		SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
	int projectId; //当前项目id
	int groupId; //分组id
	AnimationListAdapter adapter; //列表动画适配控制器
	private LayoutInflater inflater;
	private BaseApplication app;
	List<Project> projects; //项目集合
	JsonUtils jsonParser; //json解析工具
	public View grayView; //拟态框
	SwipeRefreshLayout refreshLayout; //刷新控件 
	public String sortText; //排序方式标示
	public int selectedIndex = 0; //排序列表的选择条目索引
	private boolean isFirst; //是否立即显示加载效果
	private DataScreeningReceiver refreshReceiver; //广播接收器
	private HttpUtils http; //http处理工具
	/**
	 * Last URL built by loadData or loadFiltered; loadSorted starts from it, so filters survive a
	 * change of order.
	 */
	String currentUrl; //当前最新的请求路径
	private LinearLayoutManager layoutManager; //列表布局管理器
	/**
	 * loadFiltered builds its URL from this id rather than from projectId.
	 */
	int currentProjectId; //当前项目id
	
	Handler handler = new DataFragmentHandler(this);
	
	GsonParseBean.FindProjectByDeputyBean projectResult;
	
	private RecyclerView recyclerView; //列表控件

	public DataFragment() {
		
	}
	
	/**
	 * The argument keys, including the spelling "isFrist", must match those read in onCreate; a
	 * mismatch would silently yield 0 or false.
	 */
	static DataFragment newInstance(int projectId, int groupId, boolean isFrist) {
		DataFragment fragment = new DataFragment();
		Bundle argument = new Bundle();
		argument.putInt("Deputy_project_id", projectId);
		argument.putInt("group_id", groupId);
		argument.putBoolean("isFrist", isFrist);
		fragment.setArguments(argument);
		return fragment;
	}
	
	/**
	 * 创建控件
	 */
	@Override
	public View createView() {
		// Uses the inflater set in onCreate and the projects list that loadData filled, so it
		// depends on both having run.
		View view = inflater.inflate(R.layout.data, null);
		//获取刷新列表控件
		refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_widget);
		refreshLayout.setColorSchemeColors(getActivity().getResources().getColor(R.color.color1),
				getActivity().getResources().getColor(R.color.color2),
				getActivity().getResources().getColor(R.color.color3),
				getActivity().getResources().getColor(R.color.color4));
		refreshLayout.setOnRefreshListener(this);
		grayView = view.findViewById(R.id.gray_view);
		grayView.setOnClickListener(this);
		recyclerView=(RecyclerView)view.findViewById(R.id.detail_listview);
		//设置布局管理器
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		//添加分割
		recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
		adapter = new AnimationListAdapter(getActivity(), projects, app);
		AlphaAnimatorAdapter animAlphaAdapter = new AlphaAnimatorAdapter(adapter,recyclerView); //创建渐变适配器
		recyclerView.setAdapter(animAlphaAdapter);
		recyclerView.setHasFixedSize(true);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
	    return view;
	}
	
	/**
	 * 加载刷选后的项目
	 * @param screening
	 */
	public void loadFiltered(Screening screening) {
		String apiUrl = ApiUrls.getDefaultApiUrl() + ApiUrls.categoryItemByCategoryPath + currentProjectId;
		if (screening.getBooking_date() != null) {
			// Takes characters 0–1 and 3–4 and drops the one between, so "14:30" gives "1430"; a
			// time shorter than five characters throws StringIndexOutOfBoundsException.
			String time = screening.getBooking_time().substring(0, 2)+screening.getBooking_time().substring(3, 5);
			apiUrl += ("/booking_date/" + screening.getBooking_date() + "/booking_time/" + time);
		}
		// A price_from of -1 means no price filter; otherwise both ends are added, e.g. 100 and
		// 300 give "/price_from/100/price_to/300".
		if (screening.getPrice_from() != -1) {
			apiUrl += ("/price_from/" + screening.getPrice_from() + "/price_to/" + screening.getPrice_to());
		}
		if (screening.getOrder_by() != null) {
			if (screening.getOrder_by().equals("shop_price")) {
				// Only ASC and DESC add a price order and any other value adds nothing; a
				// total_ordered sort is always descending.
				if (screening.getOrder().equals("ASC")) {
					apiUrl += "/order_by/shop_price/order/ASC";
				} else if (screening.getOrder().equals("DESC")) {
					apiUrl += "/order_by/shop_price/order/DESC";
				}
			} else if (screening.getOrder_by().equals("total_ordered")) {
				apiUrl += "/order_by/total_ordered/order/DESC";
			}
		}
		if (screening.getRating() != null) {
			// The rating goes last, as a query string after all path segments, e.g.
			// ".../price_to/300?rating=4".
			apiUrl += ("?rating=" + screening.getRating());
		}
		Log.i("aa", "筛选后的路径" + apiUrl);
		// Recorded before sending, so a later loadSorted keeps these filters even if this request
		// fails.
		currentUrl = apiUrl;
		http.send(HttpMethod.GET, apiUrl, new DataLoadCallback(this));
	}
	
	/**
	 * 初始化数据
	 */
	@Override
	protected LoadingPage.LoadResult loadData() {
		String apiUrl = ApiUrls.getDefaultApiUrl() + ApiUrls.categoryItemByCategoryPath + projectId;
		currentUrl = apiUrl;
		Log.i("aa", apiUrl + "dataFragment数据路径");
		// Blocks until the reply arrives, then the method returns the state for the loading page;
		// a null reply means the request failed.
		String str = AppUtils.getRequest(apiUrl);
		if (str == null) {
			//加载数据失败
			return LoadResult.error;
		}
		projectResult = jsonParser.parseJson(str,
				GsonParseBean.FindProjectByDeputyBean.class);
		projects = projectResult.result;
		
		// Besides the returned LoadResult, mainHandler gets message 1 for a missing list and
		// message 0 for an empty one.
		if (projects == null) {
			AppUtils.mainHandler.sendEmptyMessage(1);
		} else if (projects.size() == 0) {
			AppUtils.mainHandler.sendEmptyMessage(0);
		}
		return checkResult(projects);
	}
	
	/**
	 * 根据所选的规则来显示指定的内容
	 * @param screening
	 */
	public void loadSorted(Screening screening) {
		// Starts from the last URL built by loadData or loadFiltered, so active filters stay
		// applied. An order already in it gives way to the new one, and its rating query stays
		// after every path segment.
		String query = currentUrl.contains("?") ? currentUrl.substring(currentUrl.indexOf('?')) : "";
		// E.g. currentUrl ".../7/order_by/shop_price/order/ASC?rating=4" gives query "?rating=4"
		// and base ".../7"; choosing total_ordered then sends
		// ".../7/order_by/total_ordered/order/DESC?rating=4".
		String apiUrl = currentUrl.substring(0, currentUrl.length() - query.length()).split("/order_by/")[0];
		// With no order_by the old order is dropped, and only the base and the query are sent.
		if (screening.getOrder_by() != null) {
			if (screening.getOrder_by().equals("shop_price")) {
				if (screening.getOrder().equals("ASC")) {
					apiUrl += "/order_by/shop_price/order/ASC";
				} else if (screening.getOrder().equals("DESC")) {
					apiUrl += "/order_by/shop_price/order/DESC";
				}
			} else if (screening.getOrder_by().equals("total_ordered")) {
				apiUrl += "/order_by/total_ordered/order/DESC";
			}
		}
		// currentUrl is not updated here, and the reply goes to DataRefreshCallback rather than to
		// DataLoadCallback.
		http.send(HttpMethod.GET, apiUrl + query, new DataRefreshCallback(this));
	}
	
	/**
	 * 获取排序文本内容
	 */
	public String getSortText() {
		return sortText;
	}
	
	/**
	 * 获取当前排序字符串选择的索引
	 */
	public int getSelectedIndex() {
		return selectedIndex;
	}
	
	/**
	 * 刷新数据
	 */
	public void refresh() {
		// A page not yet shown loads through its loading page; a shown one reloads on DataLoadThread.
		if (refreshLayout == null) {
			showLoading();
			return;
		}
		new DataLoadThread(this).start();
	}
	
	/**
	 * 更新列表内容
	 */
	public void updateList() {
		// Touches the RecyclerView, so it must run on the main thread.
		if (projects == null) {
			AppUtils.mainHandler.sendEmptyMessage(1);
		} else {
			if (projects.size() == 0) {
				AppUtils.mainHandler.sendEmptyMessage(0);
			}
			// The new plain adapter replaces whatever the list held, including the fading wrapper
			// set in createView.
			adapter = new AnimationListAdapter(getActivity(), projects, app);
			recyclerView.setAdapter(adapter);
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		//回显加载效果
		if (isFirst) {
			showLoading();
		}
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		// Clicking the gray overlay while it is visible hides both the overlay and the parent's
		// sort layout; the cast requires the parent fragment to be a ProjectFragment.
		if (grayView.getVisibility() == View.VISIBLE) {
			((ProjectFragment) getParentFragment()).sortLayout
					.setVisibility(View.GONE);
			grayView.setVisibility(View.GONE);
			BaseApplication.filterHidden = true;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		projectId = getArguments().getInt("Deputy_project_id");
		groupId = getArguments().getInt("group_id");
		isFirst = getArguments().getBoolean("isFrist");
		inflater = LayoutInflater.from(getActivity());
		app = (BaseApplication) getActivity().getApplication();
		jsonParser = new JsonUtils();
		http = new HttpUtils();
		// Registered here and unregistered in onDestroy; the two must stay paired, since
		// unregistering a receiver that was never registered throws IllegalArgumentException.
		refreshReceiver = new DataScreeningReceiver(this);
		sortText = getResources().getString(R.string.Comprehensive_sort);
		getActivity().registerReceiver(refreshReceiver,
			new IntentFilter("com.renrabex.sz.refreashData"));
		layoutManager = new LinearLayoutManager(getActivity());
	
	}
	
	@Override
	public void onDestroy() {
		getActivity().unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}
	
	@Override
	public void onRefresh() {
		// A swipe-down gesture takes the same path as any other refresh request.
		refresh();
	}
	
}
