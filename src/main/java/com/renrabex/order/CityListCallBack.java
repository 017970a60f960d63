/*
 * Fills ChooseCityActivity's city list from the HTTP response. The JSON is parsed into a
 * CitysBean, a new CityAdapter is installed over its result, the scroll view returns to the top,
 * and each name is added to cityNames. If the previously chosen city is among them its row is
 * pre-selected; otherwise the location icon is shown. A failed request only shows the network
 * error toast.
 */
package com.renrabex.order;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.renrabex.sz.adapter.CityAdapter;
import com.renrabex.sz.bean.GsonParseBean;
import com.renrabex.sz.utils.JsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class CityListCallBack extends RequestCallBack<String> {

	final ChooseCityActivity activity;

	CityListCallBack(ChooseCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		Toast.makeText(activity,
				activity.getResources().getString(R.string.netWorkEorr),
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		GsonParseBean.CitysBean bean = JsonUtils.parseJson(
				responseInfo.result, GsonParseBean.CitysBean.class);

		// cities is replaced outright, and the new adapter is built over that same list.
		activity.cities = bean.result;
		activity.cityAdapter = new CityAdapter(activity.cities, activity);
		activity.cityListView.setAdapter(activity.cityAdapter);
		activity.cityScrollView.smoothScrollTo(0, 0);

		for (GsonParseBean.CitysBean.City city : activity.cities) {
			// cityNames is appended to and never cleared here, so a second response adds the names
			// again.
			activity.cityNames.add(city.name);
			Log.i("dd", city.town_id + "town_id" + city.name);
		}

		if (activity.cityNames.contains(activity.chosenCity)) {
			
			// Every row is checked. If a name repeats, the last match stays selected, because each
			// call replaces the adapter's selection.
			for (int i = 0; i < activity.cities.size(); i++) {
				if (activity.cities.get(i).name
						.equals(activity.chosenCity)) {
					activity.cityAdapter.setSelectedPosition(i);
				}
			}
		} else {
			activity.locationIcon.setVisibility(View.VISIBLE);
		}
	}
}
