/*
 * Shows one order's details and sends the requests that load, cancel or delete it. onCreate binds
 * the views, then bindExtras copies the order fields from the intent extras and sets the fixed
 * labels, then a RefreshThread is started. Each request is sent through HttpClientProvider's
 * HttpUtils with the login token, and its result goes to a callback class that receives this
 * activity. The static loaded flag is shared by every instance through setLoaded and getLoaded.
 */
package com.renrabex.order;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrabex.sz.bean.GsonParseBean;
import com.renrabex.sz.utils.ApiUrls;
import com.renrabex.sz.utils.HttpClientProvider;
import com.renrabex.sz.view.DialogHelper;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONObject;

public class OrderdetailActivity extends BaseActivity implements
		View.OnClickListener {
	TextView bookingTimeText, bookingAddressText, userNameText, phoneText,
			beauticianItemText, totalText, discountTotalText, grandTotalText,
			orderStatusText;

	/**
	 * Static, so one value is shared by all instances and lasts as long as the class stays loaded.
	 */
	private static boolean loaded = false;

	private TextView mainTitleText;
	private TextView productNameText;
	private TextView priceText;
	private TextView couponText;
	private TextView reviewText;
	private TextView sectionText;

	public static void setLoaded(boolean loaded) {
		OrderdetailActivity.loaded = loaded;
	}

	public static boolean getLoaded() {
		return loaded;
	}

	/**
	 * Apart from onClick below, this finishes the activity for R.id.goback and ignores every other
	 * id.
	 */
	public void OnClick(View v){
		switch (v.getId()) {
		case R.id.goback:
			finish();
			break;	
		default:
			break;
		}
	}
	
	LinearLayout nameLayout;
	String orderId, itemId, itemId2, beauticianId, beauticianPhoto, couponId,
			insuranceName, insuranceIdNumber;
	Double discountTotal;
	private int state;
	private String beauticianName;
	int rating;
	Handler detailHandler = new OrderDetailHandler(this);
	DialogHelper confirmDialog;
	Button payButton, cancelButton;
	JSONObject detailJson;
	GsonParseBean.ProjectDetailBean.ProjectDetail projectDetail;
	GsonParseBean.ProjectDetailBean projectDetailBean;
	Bundle extras;
	ImageView productImage;

	/**
	 * The int order id is sent as text in the "id" body field, and the socket timeout is set to 5
	 * * 1000 = 5000 ms before sending.
	 */
	public void cancelOrder(int orderId) {
		HttpUtils http = HttpClientProvider.getHttpUtils();
		http.configSoTimeout(5 * 1000);
		RequestParams rp = new RequestParams();
		rp.addBodyParameter("token", LoginActivity.token);
		rp.addBodyParameter("id", String.valueOf(orderId));

		try {

			// An exception thrown while sending is only printed, and the server reply goes to
			// CancelOrderCallBack.
			http.send(HttpRequest.HttpMethod.POST, ApiUrls.getDefaultApiUrl()
					+ ApiUrls.cancelOrderPath, rp, new CancelOrderCallBack(this));

		} catch (Exception e2) {
			e2.printStackTrace();
		}

	}

	/**
	 * The item id is appended directly to the path, so id 7 requests categoryItemByIdPath followed
	 * by "7".
	 */
	public void fetchProjectDetail(int id, int beauticianId) {
		try {
			HttpUtils http = HttpClientProvider.getHttpUtils();

			http.send(HttpRequest.HttpMethod.GET, ApiUrls.getDefaultApiUrl()
					+ ApiUrls.categoryItemByIdPath + id,
					new ProjectDetailCallBack(this));

		} catch (Exception e2) {
			e2.printStackTrace();
		}

	}

	/**
	 * Has the same request shape and timeout as cancelOrder but posts to deleteOrderPath, and
	 * DeleteOrderCallBack handles the reply.
	 */
	public void deleteOrder(int orderId) {
		HttpUtils http = HttpClientProvider.getHttpUtils();
		http.configSoTimeout(5 * 1000);
		RequestParams rp = new RequestParams();
		rp.addBodyParameter("token", LoginActivity.token);
		rp.addBodyParameter("id", String.valueOf(orderId));

		try {
			Log.i("cc", "1");
			http.send(HttpRequest.HttpMethod.POST, ApiUrls.getDefaultApiUrl()
					+ ApiUrls.deleteOrderPath, rp, new DeleteOrderCallBack(this));

		} catch (Exception e2) {
			e2.printStackTrace();
		}

	}

	@Override
	public void initViews() {
		nameLayout = (LinearLayout) findViewById(R.id.name);
		payButton = (Button) findViewById(R.id.order_pay);
		cancelButton = (Button) findViewById(R.id.order_cancel);
		productImage = (ImageView) findViewById(R.id.img_product);
		bookingTimeText = (TextView) findViewById(R.id.booking_time);
		bookingAddressText = (TextView) findViewById(R.id.booking_address);
		userNameText = (TextView) findViewById(R.id.user_name);
		phoneText = (TextView) findViewById(R.id.phone);
		beauticianItemText = (TextView) findViewById(R.id.beautician_item);
		totalText = (TextView) findViewById(R.id.total);

		discountTotalText = (TextView) findViewById(R.id.discount_total);
		grandTotalText = (TextView) findViewById(R.id.grand_total);
		orderStatusText = (TextView) findViewById(R.id.order_status);

		mainTitleText = (TextView) findViewById(R.id.main_title);
		productNameText = (TextView) findViewById(R.id.product_name);
		priceText = (TextView) findViewById(R.id.jiage);
		couponText = (TextView) findViewById(R.id.youhuiquan);
		reviewText = (TextView) findViewById(R.id.dingping);
		sectionText = (TextView) findViewById(R.id.textView2);

	}

	/**
	 * Must run after initViews, because it writes to views that initViews finds; getExtras() must
	 * be non-null.
	 */
	public void bindExtras() {
		Bundle extras = this.getIntent().getExtras();
		orderId = extras.getString("Order_id");
		couponId = extras.getString("coupon_id");
		insuranceName = extras.getString("insurance_name");
		insuranceIdNumber = extras.getString("insurance_id_number");
		// Bundle.getDouble gives 0.0 when the key is missing, so discountTotal is never null here.
		discountTotal = extras.getDouble("discount_total");
		// A missing rating defaults to 5.
		rating = extras.getInt("rating", 5);
		beauticianName = extras.getString("beaute");
		itemId = extras.getString("item_id");
		itemId2 = extras.getString("item_id2");
		beauticianId = extras.getString("beautician_id");
		beauticianPhoto = extras.getString("beautician_photo");
		state = extras.getInt("state");
		mainTitleText.setText(R.string.main_title);
		// Shows the raw double, so 12 appears as "12.0".
		discountTotalText.setText(String.valueOf(discountTotal));
		productNameText.setText(R.string.product_name);
		priceText.setText(R.string.jiage);
		couponText.setText(R.string.youhuiquan);
		reviewText.setText(R.string.dingping);
		sectionText.setText(R.string.textView2);

	}

	protected void loadOrderDetail() {

		RequestParams rp = new RequestParams();
		rp.addBodyParameter("token", LoginActivity.token);
		// Sends the orderId string read from the "Order_id" extra, and OrderDetailCallBack gets
		// the reply.
		rp.addBodyParameter("id", orderId);
		HttpUtils http = HttpClientProvider.getHttpUtils();

		http.send(HttpRequest.HttpMethod.POST, ApiUrls.getDefaultApiUrl()
				+ ApiUrls.orderDetailPath, rp, new OrderDetailCallBack(this));
	}

	/**
	 * Asks for the order again; OrderDetailCallBack shows it with the buttons of its new status.
	 */
	public void reload() {
		loadOrderDetail();
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.order_detail);
		// The views must be bound before bindExtras sets text on them, and only then does the
		// refresh thread start.
		initViews();
		bindExtras();
		RefreshThread refreshThread = new RefreshThread(this);
		refreshThread.start();

	}

}
