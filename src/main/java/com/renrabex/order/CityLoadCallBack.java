/*
 * Receives the town list that CityLoadThread requests and stores it in MainActivity's cities. It
 * then sets BaseApplication.townId to the town_id of the city whose name equals
 * BaseApplication.cityName. A failed request does nothing, so townId keeps its old value.
 */
package com.renrabex.order;

import com.renrabex.sz.bean.GsonParseBean;
import com.renrabex.sz.utils.BaseApplication;
import com.renrabex.sz.utils.JsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class CityLoadCallBack extends RequestCallBack<String> {

	final CityLoadThread loadThread;

	CityLoadCallBack(CityLoadThread loadThread) {
		this.loadThread = loadThread;
	}

	@Override
	public void onFailure(HttpException error, String msg) {

	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		GsonParseBean.CitysBean bean = JsonUtils.parseJson(responseInfo.result,
				GsonParseBean.CitysBean.class);
		loadThread.activity.cities = bean.result;
		// There is no break: if several cities share the name, the last one's town_id wins. No
		// match leaves townId unchanged.
		for (GsonParseBean.CitysBean.City city : loadThread.activity.cities) {
			if (city.name.equals(BaseApplication.cityName)) {
				BaseApplication.townId = city.town_id;
			}
		}
	}
}
