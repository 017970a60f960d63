/*
 * Shows one project for purchase and gathers a time and an address before opening order
 * confirmation. type, read from the intent, picks the shop price and title (1) or the home-visit
 * price and title (2). It also decides what the address row does: for 1 it fetches or toggles an
 * inline beautician list, otherwise it opens CommAddressActivity for a result. The time row opens
 * DateTimeActivity, whose date and time return through onActivityResult into selectedDate and
 * selectedTime. The buy button checks the time and address labels against their placeholder
 * strings, then passes project, date, time, address and price to OrderconfirmActivity.
 */
package com.renrabex.order;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renrabex.sz.bean.GsonParseBean;
import com.renrabex.sz.utils.ApiUrls;
import com.renrabex.sz.utils.BaseApplication;
import com.renrabex.sz.utils.HttpClientProvider;
import com.renrabex.sz.utils.ImageLoaderUtils;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 购买项目界面
 */

public class BuyActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout goBackLayout;
	// 开始时间及结束时间布局
	private LinearLayout timeLayout;
	// 选择顾客地址布局
	private LinearLayout customerAddressLayout;
	// 标题
	private TextView titleView;
	// 项目名称
	private TextView projectNameView;
	// 项目图片
	private ImageView projectImage;
	// 需花费的钱数
	private TextView priceView;
	// 购买按钮
	private Button buyButton;
	// 显示所选择的开始时间及结束时间文本
	private TextView serverTimeView;
	// 类型: 1 表示门店，2 表示到府
	private int type;
	// 顾客地址
	private TextView personAddressView;
	// 顾客选择好的结束时间
	private String selectedTime;
	// 顾客选择好的所选择的日期
	private String selectedDate;
	// 请求顾客所选择好的日期
	private int requestDateCode = 1;
	// 请求姓名
	private int requestNameCode = 2;
	// 请求地址
	private int requestAddressCode = 3;
	/**
	 * Holds the chosen name or address. onActivityResult writes both the request 2 and request 3
	 * results here, and the buy step compares it with the choose_address placeholder.
	 */
	TextView addressView;
	ImageView arrowImage;
	/**
	 * Beautician list for shop orders. The address row shows and hides it together with the arrow
	 * rotation.
	 */
	ListView beauticianList;
	// 自定义Application
	private BaseApplication app;
	GsonParseBean.ProjectDetailBean.ProjectDetail projectDetail;
	// 是否加载技师数据
	boolean needsFetch = true;
	GsonParseBean.FindBeauticianByProject beauticianData;

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_buy);

		buyButton = (Button) findViewById(R.id.buy);
		// 显示到府地址或门店地址
		addressView = (TextView) findViewById(R.id.tv_address);
		// 到府会显示 到府地址 门店会显示 门店地址
		personAddressView = (TextView) findViewById(R.id.person_address);
		// 显示选择的开始时间及结束时间
		serverTimeView = (TextView) findViewById(R.id.server_time);
		titleView = (TextView) findViewById(R.id.title);
		arrowImage = (ImageView)findViewById(R.id.ImageView01);
		projectNameView = (TextView) findViewById(R.id.project_name);
		projectImage = (ImageView) findViewById(R.id.image);
		priceView = (TextView) findViewById(R.id.price);
		beauticianList = (ListView)findViewById(R.id.shop_data);
		timeLayout = (LinearLayout) findViewById(R.id.timelayout);
		customerAddressLayout = (LinearLayout) findViewById(R.id.customer_address);

		// Relies on type already being read in initData. With type 1 the row label reads as a shop
		// address.
		if (type == 1) {
			personAddressView.setText(R.string.shop_address);
		}
		goBackLayout = (LinearLayout) findViewById(R.id.goback);
		goBackLayout.setOnClickListener(this);
		timeLayout.setOnClickListener(this);
		customerAddressLayout.setOnClickListener(this);
		buyButton.setOnClickListener(this);
		// projectDetail must already be set, since showProjectDetail reads its fields directly.
		showProjectDetail();
	}

	@Override
	public void initData() {
		app = (BaseApplication) getApplication();
		app.registerActivity(this);
		// 获取项目详情
		projectDetail = (GsonParseBean.ProjectDetailBean.ProjectDetail) getIntent()
				.getSerializableExtra("project");
		// Defaults to 0 when absent. That matches neither branch in showProjectDetail, so the
		// price and title keep their layout values.
		type = getIntent().getIntExtra("type", 0);
	}

	/**
	 * 显示项目名称、价格及图片
	 */
	public void showProjectDetail() {
		projectNameView.setText(projectDetail.name);
		if (type == 1) { // 门店价
			priceView.setText(this.getResources().getString(R.string.Price_symbol)
					+ projectDetail.shop_price);
			titleView.setText(R.string.shop_order);
		} else if (type == 2) { // 到府
			priceView.setText(this.getResources().getString(R.string.Price_symbol)
					+ projectDetail.sale_price);
			titleView.setText(R.string.beautician_order);
		}
		// imageloader引入项目图片
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(projectDetail.file, projectImage, ImageLoaderUtils.getDefaultOptions());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any non-null result is used whatever its resultCode. A return with no data leaves every
		// label unchanged.
		if (data != null) {
			if (requestCode == requestDateCode) {
				selectedDate = data.getStringExtra("date");
				selectedTime = data.getStringExtra("time");
				serverTimeView.setText(selectedDate + " " + selectedTime);
			} else if (requestCode == requestNameCode) {
				addressView.setText(data.getStringExtra("name"));
			} else if (requestCode == requestAddressCode) {
				addressView.setText(data.getStringExtra("address"));
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.goback:
			finish();
			break;
		case R.id.timelayout: // 时间布局
			Intent intent = new Intent();
			// DateTimeActivity reads this as user_id, using -1 when it is absent.
			intent.putExtra("user_id", projectDetail.user_id);
			intent.setClass(this, DateTimeActivity.class);
			startActivityForResult(intent, requestDateCode);
			break;
		case R.id.customer_address: // 选择顾客地址布局
			if(type == 1){//<-是门店信息
				if(needsFetch){//如果还没发送过请求
					// The URL appends the project id, a fixed group_id of 2 and the application's
					// townId; for example, id 7 and town 3 give beauticianByItemPath followed by
					// "7/group_id/2/town_id/3".
					Log.i("dd", ApiUrls.getDefaultApiUrl() + ApiUrls.beauticianByItemPath + projectDetail.id + "/group_id/2/town_id/" + app.townId);
					// While needsFetch stays true, each tap sends this request again. The toggle
					// branch below runs only once it is false.
					HttpClientProvider.getHttpUtils().send(HttpRequest.HttpMethod.GET, ApiUrls.getDefaultApiUrl() + ApiUrls.beauticianByItemPath + projectDetail.id + "/group_id/2/town_id/" + app.townId, new BeauticianListCallback(this));
				}else{
					// Each later tap flips the list between visible and invisible, turning the
					// arrow to 90 degrees while the list is open.
					if(beauticianList.getVisibility() == View.VISIBLE){
						beauticianList.setVisibility(View.INVISIBLE);
						arrowImage.setRotation(0.0f);
					}else{
						beauticianList.setVisibility(View.VISIBLE);
						arrowImage.setRotation(90.0f);
					}
				}
			}else{
				intent = new Intent();
				intent.putExtra("choose_address", true);
				intent.setClass(this, CommAddressActivity.class);
				startActivityForResult(intent, requestAddressCode);
			}
			break;
		case R.id.buy:
			// 购买按钮处理的东西
			if (serverTimeView.getText().toString()
					.equals(getResources().getString(R.string.choose_time))) {
				// If the time label still shows the choose_time placeholder, no time came back, so
				// the purchase stops here.
				Toast.makeText(this, R.string.choose_time, Toast.LENGTH_SHORT)
						.show();
			} else {
				if (addressView.getText().toString()
						.equals(getResources().getString(R.string.choose_address))) {
					// An address still on its placeholder only blocks the purchase when groupId
					// is 1; any other page goes on to confirmation without one.
					if (app.groupId == 1) {
						Toast.makeText(this, R.string.choose_address, Toast.LENGTH_SHORT).show();
					} else {
						intent = new Intent();
						Bundle bundle = new Bundle();
						bundle.putSerializable("project", projectDetail);
						bundle.putString("date", selectedDate);
						bundle.putString("time", selectedTime);
						// final_price first gets the displayed text with its currency symbol. The
						// line below then overwrites it with the raw shop_price or sale_price, so
						// the receiver gets the raw value.
						bundle.putString("final_price", priceView.getText().toString());
						if (type == 1) {
							bundle.putString("tv_address", addressView.getText().toString());			
							bundle.putString("final_price", projectDetail.shop_price);
						} else {
							// putExtras merges the bundle into the intent's extras, so tv_address
							// arrives under the same key whether it is put here or in the bundle.
							intent.putExtra("tv_address", addressView.getText() .toString());
							bundle.putString("final_price", projectDetail.sale_price);
						}
						intent.putExtras(bundle);
						intent.setClass(this, OrderconfirmActivity.class);
						startActivity(intent);
					}
				} else {
					// Builds the same payload as the groupId branch above, so key changes must be
					// made in both places.
					intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putSerializable("project", projectDetail);
					bundle.putString("date", selectedDate);
					bundle.putString("time", selectedTime);
					bundle.putString("final_price", priceView.getText() .toString());
					if (type == 1) {
						// 传输门店
						bundle.putString("tv_address", addressView.getText().toString());
						// 门店价
						bundle.putString("final_price", projectDetail.shop_price);
					} else {
						intent.putExtra("tv_address", addressView.getText().toString());
						// 到府价
						bundle.putString("final_price", projectDetail.sale_price);
					}
					intent.putExtras(bundle);
					intent.setClass(this, OrderconfirmActivity.class);
					startActivity(intent);
				}
			}
			break;
		}
	}
}
