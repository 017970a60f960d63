/*
 * Lists towns fetched from the server so a city can be picked, and shows the located city passed
 * in by the caller. onCreate inflates the layout, then binds views and intent extras in
 * setupViews. It sends a GET to the town path, handled by CityListCallBack, and hands item clicks
 * to CityItemClickListener. Both of these receive this activity and can reach its fields.
 */
package com.renrabex.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.renrabex.sz.adapter.CityAdapter;
import com.renrabex.sz.bean.GsonParseBean;
import com.renrabex.sz.utils.ApiUrls;
import com.renrabex.sz.utils.BaseApplication;
import com.renrabex.sz.utils.HttpClientProvider;
import com.renrabex.sz.view.ListViewOnScrollView;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市列表界面
 */
public class ChooseCityActivity extends BaseActivity implements View.OnClickListener{
	private TextView titleView;
	private LinearLayout goBackLayout;
	ImageView locationIcon;
	/**
	 * 当前定位的城市
	 */
	private String locationCity;
	/**
	 * 选择的城市
	 */
	String chosenCity;
	private TextView locationCityView;
	ListViewOnScrollView cityListView;
	BaseApplication app;
	/**
	 * Starts empty in setupViews. Neither cities nor cityAdapter is assigned in this class.
	 */
	List<String> cityNames;
	List<GsonParseBean.CitysBean.City> cities;
	ScrollView cityScrollView;

	CityAdapter cityAdapter;

	private void setupViews(){
		chosenCity = getIntent().getStringExtra("choose_city");
		locationCity = getIntent().getStringExtra("location_city");
		app = (BaseApplication) getApplication();
		cityNames = new ArrayList<>();

		goBackLayout = (LinearLayout) findViewById(R.id.goback);
		goBackLayout.setOnClickListener(this);

		locationIcon = (ImageView) findViewById(R.id.iv_location);
		locationCityView = (TextView) findViewById(R.id.tv_location_city);
		titleView = (TextView)findViewById(R.id.title);
		titleView.setText(R.string.choose_city);
		// Shows the located city sent by the caller, which can be the location failure text.
		locationCityView.setText(locationCity);
		locationCityView.setOnClickListener(this);
		
		cityListView = (ListViewOnScrollView)findViewById(R.id.choose_city_listView);
		cityScrollView = (ScrollView)findViewById(R.id.choose_city_scrollView);

	}

	@Override//<-点击事件监听
	public void onClick(View v) {
		// Only the back control has a case. A tap on the located city view arrives here but
		// matches none.
		switch (v.getId()){
			case R.id.goback:
				finish();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_city);
		// Must follow setContentView, because setupViews looks up views in that layout.
		setupViews();
		HttpClientProvider.getHttpUtils().send(HttpRequest.HttpMethod.GET, ApiUrls.getDefaultApiUrl() + ApiUrls.townPath, new CityListCallBack(this));
		cityListView.setOnItemClickListener(new CityItemClickListener(this));
	}
	
	
}
