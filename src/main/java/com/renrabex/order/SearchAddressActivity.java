/*
 * Looks up addresses in one city with Baidu POI search and returns the picked one to the caller.
 * Every text change clears the list, stores the trimmed input as the keyword and starts a city
 * search. onGetPoiResult then shows the not-found text, a list of suggested cities, or the results
 * with the keyword coloured blue. Tapping a result puts name and addr extras on a RESULT_OK intent
 * and finishes. The city comes from the city intent extra.
 */
package com.renrabex.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.renrabex.sz.adapter.SearchAddressAdapter;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 地址搜索Activity
 */
public class SearchAddressActivity extends BaseActivity implements
		TextWatcher, View.OnClickListener, AdapterView.OnItemClickListener,
		OnGetPoiSearchResultListener {
	private TextView backButton;
	private AutoCompleteTextView addressEdit;
	private ListView resultList;
	private TextView failText;
	private TextView otherCityText;

	private PoiSearch poiSearch;
	private String city;
	private String keyword; // 搜索关键字
	/**
	 * Each row is a single-entry map from the highlighted name to its address.
	 */
	private SearchAddressAdapter adapter;

	/**
	 * 高亮关键字
	 * 
	 * @param addrName
	 *            包含关键字的内容
	 * @return 包含高亮关键字的内容
	 */
	private SpannableStringBuilder highlightKeyword(final String addrName) {
		SpannableStringBuilder builder = new SpannableStringBuilder(addrName);
		// Only the first occurrence is coloured: for "ABCB" with keyword "B" the index is 1 and
		// the span covers 1 to 2, while the later B stays plain. keyword is set in onTextChanged
		// before any search starts, so it is non-null when results arrive.
		int index = addrName.indexOf(keyword);
		LogUtils.d("index::----" + index);
		LogUtils.d("mAddrName.length()::----" + (index + keyword).length());
		if (index != -1) {
			builder.setSpan(new ForegroundColorSpan(Color.BLUE), index, index
					+ keyword.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		return builder;
	}

	private void bindListeners() {
		addressEdit.addTextChangedListener(this);
		addressEdit.setOnItemClickListener(this);
		resultList.setOnItemClickListener(this);
		backButton.setOnClickListener(this);
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	protected void initViews() {
		// The Baidu SDK is initialised first, before the layout is set and before PoiSearch is
		// created.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.activity_search_address);

		backButton = (TextView) findViewById(R.id.iv_search_address_goback);
		resultList = (ListView) findViewById(R.id.lv_search_address_search);
		failText = (TextView) findViewById(R.id.tv_search_address_fail);
		otherCityText = (TextView) findViewById(R.id.tv_search_address_other_city);

		poiSearch = PoiSearch.newInstance();
		poiSearch.setOnGetPoiSearchResultListener(this);

		addressEdit = (AutoCompleteTextView) findViewById(R.id.et_search_address);
		adapter = new SearchAddressAdapter(this,
				new ArrayList<Map<SpannableStringBuilder, String>>());
		resultList.setAdapter(adapter);

		city = getIntent().getStringExtra("city");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_search_address_goback:
			finish();
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		bindListeners();
	}

	// 界面销毁
	@Override
	protected void onDestroy() {
		// Releases the search object, so no further results are delivered to this listener.
		poiSearch.destroy();
		super.onDestroy();
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult detailResult) {
	}

	@Override
	public void onGetPoiResult(PoiResult result) {
		// A null result or a not-found error hides the list and shows the failure text.
		if (result == null
				|| result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
			resultList.setVisibility(View.GONE);
			failText.setVisibility(View.VISIBLE);
			otherCityText.setVisibility(View.GONE);
		} else if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
			// An ambiguous keyword means matches exist in other cities; their names are joined
			// with 、 between 在 and 找到结果.
			resultList.setVisibility(View.GONE);
			failText.setVisibility(View.GONE);
			otherCityText.setVisibility(View.VISIBLE);

			StringBuilder cities = new StringBuilder("在");
			for (CityInfo cityInfo : result.getSuggestCityList()) {
				cities.append(cityInfo.city).append("、");
			}
			cities.append("找到结果");
			otherCityText.setText(cities);
		} else {
			// Any other outcome is treated as a result set. A null POI list returns early, after
			// the views have already been switched.
			resultList.setVisibility(View.VISIBLE);
			failText.setVisibility(View.GONE);
			otherCityText.setVisibility(View.GONE);
			List<PoiInfo> allAddr = result.getAllPoi();
			if (allAddr == null) {
				return;
			}
			// each answer replaces the results of earlier searches
			adapter.clearResults();
			for (PoiInfo poiInfo : allAddr) {
				Map<SpannableStringBuilder, String> map = new LinkedHashMap<SpannableStringBuilder, String>();
				String addrName = poiInfo.name;
				System.out.println("addrName:::" + addrName);
				String address = poiInfo.address;
				System.out.println("address:::" + address);
				map.put(highlightKeyword(addrName), address);
				adapter.addResult(map);
			}
			adapter.notifyDataSetChanged();
			// Scrolls back to the first row for the new results.
			resultList.setSelection(0);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Each row map holds exactly one entry, so the loop sets the result and finishes only
		// once.
		Map<SpannableStringBuilder, String> item = (Map<SpannableStringBuilder, String>) adapter
				.getItem(position);
		LogUtils.d("item::" + item);
		for (SpannableStringBuilder key : item.keySet()) {
			String address = item.get(key);
			Intent data = new Intent();
			data.putExtra("name", key.toString());
			data.putExtra("addr", address);
			setResult(Activity.RESULT_OK, data);
			finish();
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Results are cleared on every change. For non-empty text the refilled list arrives later
		// in onGetPoiResult, while empty text redraws the empty list at once.
		adapter.clearResults();

		String addressInput = addressEdit.getText().toString().trim();
		if (!TextUtils.isEmpty(addressInput)) {
			keyword = addressInput;
			// Asks for the first page of up to 50 results, limited to the city passed in by the
			// caller.
			poiSearch.searchInCity(new PoiCitySearchOption().city(city)
					.keyword(addressInput).pageCapacity(50).pageNum(0));
		} else {
			adapter.notifyDataSetChanged();
		}
	}

}
