/*
 * Background thread that sends a GET for the town list and hands the response to a
 * CityLoadCallBack, which writes into this thread's MainActivity.
 */
package com.renrabex.order;

import com.renrabex.sz.utils.ApiUrls;
import com.renrabex.sz.utils.HttpClientProvider;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

class CityLoadThread extends Thread {

	final MainActivity activity;

	CityLoadThread(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();

		HttpUtils httpUtils = HttpClientProvider.getHttpUtils();
		// An expiry of 0 ms means cached responses are already stale, so this request fetches
		// fresh data.
		httpUtils.configCurrentHttpCacheExpiry(0L);
		httpUtils.send(HttpMethod.GET, ApiUrls.getDefaultApiUrl()
				+ ApiUrls.townPath, new CityLoadCallBack(this));
	}
}
