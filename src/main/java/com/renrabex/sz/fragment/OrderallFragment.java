/*
 * Loads and shows one page of orders for a single order status in a pull-to-refresh list. loadData
 * makes a synchronous POST with the token, status, page size and page number and maps the outcome
 * to error, empty or success. createView inflates the layout only once and binds an adapter over
 * the orders list. The list view sits in a static field so OrderFragment can scroll it, and a
 * "refresh" receiver stores the scroll position that setupAdapter applies.
 */
package com.renrabex.sz.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrabex.order.LoginActivity;
import com.renrabex.order.R;
import com.renrabex.sz.adapter.OrderListAdapter;
import com.renrabex.sz.bean.AllOrder;
import com.renrabex.sz.utils.ApiUrls;
import com.renrabex.sz.utils.AppUtils;
import com.renrabex.sz.utils.HttpClientProvider;
import com.renrabex.sz.utils.JsonUtils;
import com.renrabex.sz.view.LoadingPage;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

//订单列表页面的fragment  
public class OrderallFragment extends BaseFragment implements DialogInterface.OnClickListener {
	/**
	 * Row selected when the adapter is set up; written by RefreshBroadcastReceiver, 0 by default.
	 */
	int scrollPosition;
  public static void setListView(PullToRefreshListView listView) {
		OrderallFragment.listView = listView;
	} 

	public static PullToRefreshListView getListView() {
		return listView;
	}

 private RefreshBroadcastReceiver refreshReceiver; 
   
	 private View rootView;
	 int orderStatus;
   OrderListAdapter adapter;
   List<AllOrder.orderdetail> orders = new ArrayList<AllOrder.orderdetail>();
   TextView orderIdView;
   TextView beauticianIdView;
   TextView itemIdView;
   TextView beauticianPhotoView;
   TextView itemId2View;
   TextView beauteView;
   TextView ratingView;
   TextView insuranceNameView;
   TextView insuranceIdNumberView;
   TextView couponIdView;
   TextView discountTotalView;
   TextView orderStatusView;
   /**
    * Static, so it holds the list of whichever instance last ran initView.
    */
   private static PullToRefreshListView listView;
   AllOrder orderData;
      
   /**
    * pageNo starts at 1 and pageSize is the per-request limit; resultCount feeds updateHasMore.
    */
   int pageNo = 1;
   int resultCount = 1;
   int pageSize = 10;
   boolean hasMore = false;
   Handler handler = new ListRefreshHandler(this);
   
	/**
	 * orderStatus is 0, 1 or 2 as passed by OrderFragment and is sent as order_status.
	 */
	public OrderallFragment(int orderStatus) {
		this.orderStatus = orderStatus;
	 }  

	final void loadMore() {
	  OrderLoadThread thread = new OrderLoadThread(this);
	  thread.start();
  }
	
	/**
	 * Fewer results than pageSize (0 to 9 with pageSize 10) set hasMore true, exactly pageSize
	 * sets it false, and anything else leaves it unchanged. Example: 4 gives true, 10 gives false.
	 */
	final void updateHasMore(){
		if (resultCount == 0) {
			hasMore = true;
		} else if (resultCount > 0 && resultCount < pageSize){
			hasMore = true;
		} else if (resultCount == pageSize){
			hasMore = false;
		}
	} 
	
  /**
   * Later calls return the same rootView, so setupAdapter and its scroll selection run only on the
   * first call. It relies on the inflater set in onCreate.
   */
  @Override
  public View createView() {
    if (rootView == null){
      rootView =  inflater.inflate(R.layout.orderall_fragment, null);  
       initView(rootView);
       setupAdapter();
    }
    return rootView;
  }
  
  public void initView(View view){  
   setListView((PullToRefreshListView)view.findViewById(R.id.lv_oderall));
   AppUtils.setupRefreshLabels(getListView(), null);
   getListView().setMode(PullToRefreshBase.Mode.BOTH);
  }

  private LayoutInflater inflater;  
  /**
   * The token must be non-null, since trim runs before the try. On an exception the error is
   * logged and orders keeps its previous value, so a failed first load reports empty. A response
   * whose result is null reports error.
   */
  @Override
  protected LoadingPage.LoadResult loadData() {
    RequestParams params = new RequestParams();  
     params.addBodyParameter("token", LoginActivity.token.trim());  
     params.addBodyParameter("order_status", String.valueOf(orderStatus).trim());
     params.addBodyParameter("limit", pageSize + "");  
     params.addBodyParameter("page", pageNo + "");  
   	 try {
   	  		String json = HttpClientProvider.getHttpUtils().sendSync(HttpRequest.HttpMethod.POST, 
   	                  ApiUrls.getDefaultApiUrl() + ApiUrls.orderListPath.trim(),
   	                  params).readString(); 
   	  		orderData = JsonUtils.parseJson(json, AllOrder.class);
   	  		Log.i("aa", "订单数据="+json);
      orders = orderData.result; 
   	 } catch (Exception e) {
   		 e.getMessage();
   		 e.printStackTrace();
       Log.i("aa", "e="+e.getMessage());
   	 }
    return orders == null ?  LoadingPage.LoadResult.error :  orders.size() == 0 ?  LoadingPage.LoadResult.empty : LoadingPage.LoadResult.success;
  }
  
  
  /**
   * Needs initView first, because every call here goes through the static list view.
   */
  public void setupAdapter(){ 
    adapter = new OrderListAdapter(orders, getActivity());
    getListView().setAdapter(adapter);
    getListView().setOnItemClickListener(new OrderItemClickListener(this));
    getListView().setOnRefreshListener(new OrderRefreshListener(this));
    getListView().getRefreshableView().setSelection(scrollPosition);
  }

	/**
	 * Exceptions from showLoading are printed and ignored, so activity creation still completes.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
	 try {
		showLoading();
	} catch (Exception e) {
		e.printStackTrace();
	}
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {}


	/**
	 * With no token, asks the parent fragment to start LoginActivity with code 500 so the result
	 * reaches OrderFragment.onActivityResult.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    inflater = LayoutInflater.from(getActivity());
		 if(LoginActivity.token == null){
			 Intent intent=new Intent();
			 intent.setClass(getActivity(), LoginActivity.class);
			 getParentFragment().startActivityForResult(intent, 500);
		 }
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		 // Registered on the first view creation only and unregistered in onDestroy.
		 if (refreshReceiver == null) {
			 refreshReceiver =new RefreshBroadcastReceiver(this);
			 IntentFilter intentFilter = new IntentFilter();
			 intentFilter.addAction("refresh");
			 getActivity().registerReceiver(refreshReceiver, intentFilter);
		 }
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDestroy() {
		 getActivity().unregisterReceiver(refreshReceiver);
	  super.onDestroy();
	}

	/**
	 * Stores the "position" extra, 0 if absent, for the next setupAdapter call.
	 */
	public static class RefreshBroadcastReceiver extends BroadcastReceiver {
		final OrderallFragment orderallFragment;

		public RefreshBroadcastReceiver(OrderallFragment orderallFragment) {
			super();
			this.orderallFragment = orderallFragment;
		}

		@Override
		  public void onReceive(Context context, Intent intent) {
			orderallFragment.scrollPosition =intent.getIntExtra("position", 0);
		}
	}
}
