/*
 * When a city row in ChooseCityActivity is tapped, marks it selected and returns its name to the
 * caller as the "selectCity" extra with RESULT_OK. Also stores the city's town_id in the global
 * BaseApplication.townId, then closes the activity.
 */
package com.renrabex.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.renrabex.sz.utils.BaseApplication;

class CityItemClickListener implements AdapterView.OnItemClickListener {

	final ChooseCityActivity activity;

	CityItemClickListener(ChooseCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.cityAdapter.setSelectedPosition(position);
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// position indexes activity.cities directly, so the list rows must be in the same order as
		// cities.
		bundle.putString("selectCity", activity.cities.get(position).name);
		intent.putExtras(bundle);
		activity.setResult(Activity.RESULT_OK, intent);
		BaseApplication.townId = activity.cities.get(position).town_id;
		activity.finish();
	}
}
