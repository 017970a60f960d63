package com.renrabex.sz.fragment;

import android.util.Log;

import com.renrabex.order.LoginActivity;
import com.renrabex.sz.bean.AllOrder;
import com.renrabex.sz.utils.ApiUrls;
import com.renrabex.sz.utils.HttpClientProvider;
import com.renrabex.sz.utils.JsonUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

/**
 * Runs the order-list request synchronously off the UI thread, then reports to the fragment
 * handler with message 1 or 2, which adds the page to the list, or 0 when it failed.
 */
class OrderLoadThread extends Thread {

	final OrderallFragment fragment;

	OrderLoadThread(OrderallFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		super.run();
		RequestParams requestParams = new RequestParams();
		try {
			// A null token (the session ended while the list is shown) fails like the request.
			requestParams.addBodyParameter("token", LoginActivity.token.trim());
			requestParams.addBodyParameter("order_status", String
					.valueOf(fragment.orderStatus).trim());
			requestParams.addBodyParameter("limit", fragment.pageSize + "");
			requestParams.addBodyParameter("page", fragment.pageNo + "");
			String jsonString = HttpClientProvider.getHttpUtils()
					.sendSync(HttpMethod.POST,
							ApiUrls.getDefaultApiUrl() + ApiUrls.orderListPath.trim(),
							requestParams).readString();
			fragment.orderData = JsonUtils.parseJson(jsonString,
					AllOrder.class);
			Log.i("aa", "订单数据：" + jsonString);

			// resultCount is this page's size only, not the accumulated total.
			fragment.resultCount = fragment.orderData.result.size();

			fragment.updateHasMore();

			if (!fragment.hasMore) {
				fragment.handler.sendEmptyMessage(1);
			} else if (fragment.hasMore) {
				fragment.handler.sendEmptyMessage(2);
			}

		} catch (Exception e) {
			e.getMessage();
			e.printStackTrace();
			Log.i("aa", "e=" + e.getMessage());
			// 0 ends the refresh without changing the list.
			fragment.handler.sendEmptyMessage(0);
		}
	}

}
