/*
 * Shows an order before payment, lets the user pick a payment option, a coupon and insurance
 * details, then creates the order and starts payment. onCreate reads the intent extras into
 * fields, and initOrderViews then binds views and chooses which controls to show from the city
 * name and from whether an orderNo arrived. The pay button checks the insurance fields and calls
 * submitOrder. submitOrder either posts a new order on OrderCreateThread or sends message 0 to
 * orderHandler for an existing one. The static totalAmount holds the charge used by createPayment
 * and PaymentTask, and a coupon result in onActivityResult changes it.
 */
package com.renrabex.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrabex.sz.bean.GsonParseBean;
import com.renrabex.sz.utils.ApiUrls;
import com.renrabex.sz.utils.AppUtils;
import com.renrabex.sz.utils.BaseApplication;
import com.renrabex.sz.utils.ImageLoaderUtils;
import com.lidroid.xutils.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import java.math.BigDecimal;

import org.json.JSONException;

/**
 * @Description 订单确认页面，确认支付方式，完成支付操作
 */

public class OrderconfirmActivity extends BaseActivity implements
		View.OnClickListener {

	private LinearLayout couponsLayout;
	private Button payButton;
	private RelativeLayout alipayLayout, wechatLayout, paypalLayout;

	private ImageView productImage, backButton, alipayRadio, wechatRadio,
			paypalRadio, chooseCouponButton, insuranceButton;
	private TextView projectNameText, priceText, titleText, timeText,
			locationText, payMoneyText, preferentialText;

	private GsonParseBean.ProjectDetailBean.ProjectDetail projectDetail;

	/**
	 * When these hold null, the display and amount code falls back to the "final_price" extra.
	 */
	private String total;
	private String grandTotal, itemName;
	/**
	 * A non-null orderNo means the order already exists: coupon and insurance are locked and
	 * submitOrder skips creation.
	 */
	String orderNo;
	private String beauticianName, beauticianPhoto, couponId;
	private String time, date, address, insuranceName, insuranceIdNumber;
	BaseApplication app;
	/**
	 * Differs from request code 1 used by payWithPayPal, so onActivityResult can tell the two
	 * results apart.
	 */
	private int couponRequestCode = 2;
	private double discountTotal;

	/**
	 * Sent both in the PayPalPayment and to PaymentTask, so the charged and reported currencies
	 * match.
	 */
	private static String currencyCode = "HKD";
	// Amount to charge
	private static double totalAmount;

	/**
	 * Static and shared by every instance; passed to PayPalService in onCreate and to
	 * PaymentActivity in payWithPayPal.
	 */
	private static PayPalConfiguration payPalConfig = new PayPalConfiguration()
			.environment("live").clientId(
					"YOUR_PAYPAL_CLIENT_ID");

	/**
	 * Values 0, 1 and 2 match the zfb, wx and paypal rows that onClick selects.
	 */
	int pay_type = 0; // 默认为支付宝支付.
	private TextView nameText;
	private LinearLayout insuranceSwitchLayout, addressLayout,
			insuranceLayout;
	private EditText nameInput, numberInput;
	private TextView infoText;

	/**
	 * BigDecimal(double) carries the exact binary value of totalAmount, not its decimal text. The
	 * item name comes from projectDetail, so initOrderViews must have run first.
	 */
	private PayPalPayment createPayment(String intent) {
		return new PayPalPayment(new BigDecimal(totalAmount), currencyCode,
				projectDetail.name, intent);
	}

	private void initOrderViews() {
		insuranceSwitchLayout = (LinearLayout) findViewById(R.id.insurance);
		nameInput = (EditText) findViewById(R.id.name_input);
		numberInput = (EditText) findViewById(R.id.number_input);
		addressLayout = (LinearLayout) findViewById(R.id.address_layout);
		infoText = (TextView) findViewById(R.id.info);
		chooseCouponButton = (ImageView) findViewById(R.id.choose_coups);

		// The text is the description, then "&", then the insurance label; the spans below cover
		// from offset 29 to the end.
		SpannableString spanString = new SpannableString(this.getResources()
				.getString(R.string.Insurance_description)
				+ "&"
				+ this.getResources().getString(R.string.Insurance));

		// setSpan needs 29 to be no greater than the combined length; the URL span and the blue
		// colour span cover the same range.
		spanString.setSpan(new URLSpan(ApiUrls.insuranceUrl), 29, spanString.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanString.setSpan(new ForegroundColorSpan(Color.BLUE), 29,
				spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		infoText.setText(spanString);
		// Without LinkMovementMethod the URLSpan is drawn but taps on it do nothing.
		infoText.setMovementMethod(LinkMovementMethod.getInstance());

		insuranceLayout = (LinearLayout) findViewById(R.id.Insurance_layout);
		insuranceButton = (ImageView) findViewById(R.id.btn_Insurance);

		nameText = (TextView) findViewById(R.id.name);

		couponsLayout = (LinearLayout) findViewById(R.id.counps);
		timeText = (TextView) findViewById(R.id.time_tv);
		locationText = (TextView) findViewById(R.id.location_tv);
		projectNameText = (TextView) findViewById(R.id.project_name);
		priceText = (TextView) findViewById(R.id.price);
		productImage = (ImageView) findViewById(R.id.image);
		titleText = (TextView) findViewById(R.id.title);
		backButton = (ImageView) findViewById(R.id.iv_goback);
		alipayRadio = (ImageView) findViewById(R.id.radio_zfb);
		wechatRadio = (ImageView) findViewById(R.id.radio_wx);
		paypalRadio = (ImageView) findViewById(R.id.radio_paypal);
		payMoneyText = (TextView) findViewById(R.id.pay_money);
		payButton = (Button) findViewById(R.id.btn_pay);
		preferentialText = (TextView) findViewById(R.id.preferential_amount);
		alipayLayout = (RelativeLayout) findViewById(R.id.zfb_layout);
		wechatLayout = (RelativeLayout) findViewById(R.id.wx_layout);
		paypalLayout = (RelativeLayout) findViewById(R.id.paypal_layout);

		app = (BaseApplication) getApplication();
		// Only PayPal is offered in Hong Kong
		if (app.cityName.equals("香港特别行政区")||app.cityName.equals("香港")) {
			insuranceSwitchLayout.setVisibility(View.GONE);
			alipayLayout.setVisibility(View.GONE);
			wechatLayout.setVisibility(View.GONE);
			paypalRadio.setImageResource(R.drawable.icon_payment_on_2x);
			// Only the PayPal row stays visible here, so it is preselected both on screen and in
			// pay_type.
			pay_type = 2;
		} else {
			paypalLayout.setVisibility(View.GONE);
		}
		// For an existing order the listeners are removed, so the coupon choice and the insurance
		// toggle cannot change what was already submitted; the discount shown comes from the
		// discount_total extra.
		if (orderNo != null) {
			couponsLayout.setOnClickListener(null);
			insuranceButton.setOnClickListener(null);
			chooseCouponButton.setVisibility(View.GONE);
			preferentialText.setText(this.getResources().getString(
					R.string.Price_symbol)
					+ discountTotal);
			Log.i("TAG", "name=" + insuranceName);
			// Restores any insurance data already sent with the order, and the section must be
			// VISIBLE for the pay button to check it.
			if (insuranceName != null) {
				insuranceLayout.setVisibility(View.VISIBLE);
				insuranceButton
						.setImageResource(R.drawable.button_order_ins_on_2x);
				nameInput.setText(insuranceName);
				numberInput.setText(insuranceIdNumber);
			}

		} else {
			couponsLayout.setOnClickListener(this);
			insuranceButton.setOnClickListener(this);
		}

		alipayLayout.setOnClickListener(this);
		wechatLayout.setOnClickListener(this);
		paypalLayout.setOnClickListener(this);
		payButton.setOnClickListener(this);
		app.registerActivity(this);
		// getExtras() must be non-null, and the "project" extra is required because createPayment,
		// submitOrder and the image load all read projectDetail.
		projectDetail = (GsonParseBean.ProjectDetailBean.ProjectDetail) getIntent()
				.getExtras().getSerializable("project");
		time = getIntent().getExtras().getString("time");
		date = getIntent().getExtras().getString("date");
		address = getIntent().getExtras().getString("tv_address");
		titleText.setText(R.string.orderComfirm);
		timeText.setText(date + " " + time);
		locationText.setText(address);
		if (itemName != null) {
			projectNameText.setText(itemName);
		} else {
			projectNameText.setText(projectDetail.name);
		}

		if (total != null) {
			priceText.setText(this.getResources()
					.getString(R.string.Price_symbol) + total);
		} else {
			priceText.setText(this.getResources().getString(
					R.string.Price_symbol)
					+ getIntent().getExtras().getString("final_price"));
		}
		// grandTotal takes precedence over final_price. Example: grand_total "120.5" shows with
		// the price symbol and sets totalAmount to 120.5. parseDouble throws on text that is not a
		// number.
		if (grandTotal != null) {
			payMoneyText.setText(this.getResources().getString(
					R.string.Price_symbol)
					+ grandTotal);
			totalAmount = Double.parseDouble(grandTotal);
		} else {
			payMoneyText.setText(this.getResources().getString(
					R.string.Price_symbol)
					+ getIntent().getExtras().getString("final_price"));
			totalAmount = Double.parseDouble(getIntent().getExtras().getString(
					"final_price"));
		}

		backButton.setOnClickListener(this);

		// Loads the project image asynchronously with the shared default display options.
		ImageLoader.getInstance().displayImage(projectDetail.file,
				productImage, ImageLoaderUtils.getDefaultOptions());
	}

	/**
	 * paymentHandler is registered for keys 0 and 1 in onCreate; orderHandler gets message 0 when
	 * an existing order is paid again.
	 */
	public Handler paymentHandler = new OrderconfirmHandler(this);
	public Handler orderHandler = new PayHandler(this);

	/**
	 * Builds the create-order request only when no order number exists; the network call runs on
	 * OrderCreateThread, off the UI thread.
	 */
	public void submitOrder() {
		if (orderNo == null) {
			RequestParams rp = new RequestParams();
			rp.addBodyParameter("beautician_id", projectDetail.user_id + "");
			rp.addBodyParameter("token", LoginActivity.token);
			rp.addBodyParameter("item_id", projectDetail.id + "");
			rp.addBodyParameter("date", date);
			// Removes colons so that "14:30" is sent as "1430".
			rp.addBodyParameter("time", time.replace(":", ""));
			rp.addBodyParameter("address", address);
			rp.addBodyParameter("lat", app.getLatitude() + "");
			rp.addBodyParameter("lon", app.getLongitude() + "");
			// The coupon and insurance fields are optional and are added only when they were set,
			// by the coupon result or by the pay-button check.
			if (couponId != null) {
				rp.addBodyParameter("coupon_no", couponId);
			}
			if (insuranceName != null) {
				rp.addBodyParameter("insurance_name", insuranceName);
				rp.addBodyParameter("insurance_id_number", insuranceIdNumber);
			}
			Log.i("aa", projectDetail.user_id + "/"
					+ projectDetail.id + "/" + date + "/"
					+ time.replace(":", "") + address + "/"
					+ app.getLatitude() + "/" + app.getLongitude() + "/"
					+ couponId);
			new OrderCreateThread(this, rp).start();
		} else {
			// An existing order goes straight to the payment step through orderHandler without a
			// second creation request.
			orderHandler.sendEmptyMessage(0);
		}
	}

	public void payWithPayPal() {
		// orderNo must be non-null here, and an empty order number does not open the payment
		// screen.
		if (!orderNo.isEmpty()) {
			PayPalPayment thingToBuy = createPayment(PayPalPayment.PAYMENT_INTENT_SALE);
			Intent intent = new Intent(this, PaymentActivity.class);
			intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION,
					payPalConfig);
			intent.putExtra(PaymentActivity.EXTRA_PAYMENT, thingToBuy);
			// Request code 1 is matched in onActivityResult to read the PaymentConfirmation.
			startActivityForResult(intent, 1);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1) {
			if (resultCode == Activity.RESULT_OK) {
				PaymentConfirmation confirm = data
						.getParcelableExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION);
				if (confirm != null) {
					try {
						Log.i("aa", "**" + confirm.toJSONObject().toString());
						Log.i("aa", confirm.getPayment().toJSONObject()
								.toString(4));
						Log.i("aa", "**"
								+ confirm.getPayment().toJSONObject()
										.toString());
						// The full confirmation JSON goes to PaymentTask with the order number,
						// the amount and the currency.
						String payment_client = confirm.toJSONObject()
								.toString();
						new PaymentTask(OrderconfirmActivity.this,
								payment_client, orderNo, totalAmount,
								currencyCode).execute();
					} catch (JSONException e) {
						Log.e("aa",
								"an extremely unlikely failure occurred: ", e);
					}
				}
			} else if (resultCode == Activity.RESULT_CANCELED) {
				Log.i("aa", "The user canceled.");
			} else if (resultCode == PaymentActivity.RESULT_EXTRAS_INVALID) {
				Log.i("aa",
						"An invalid Payment or PayPalConfiguration was submitted. Please see the docs.");
			}
		}
		// A null data Intent skips coupon handling, and this check also runs after the PayPal
		// branch above.
		if (null == data) {
			// do nothing but continue our process

		} else {
			if (requestCode == couponRequestCode) {
				preferentialText.setText(this.getResources().getString(
						R.string.Price_symbol)
						+ data.getDoubleExtra("price", 0));
				Double beforePay;

				// The discount is taken from the original total, not from the current totalAmount,
				// so a second coupon replaces the first rather than stacking.
				if (grandTotal != null) {
					beforePay = Double.parseDouble(grandTotal);
				} else {
					beforePay = Double.parseDouble(getIntent().getExtras()
							.getString("final_price"));
				}

				Double price = data.getDoubleExtra("price", 0);

				// Example: beforePay 200 and coupon price 30 give 170, formatted by
				// AppUtils.formatDecimal.
				String lastTotalFormat = AppUtils.formatDecimal(beforePay
						- price);
				payMoneyText.setText(this.getResources().getString(
						R.string.Price_symbol)
						+ lastTotalFormat);

				// The formatted text is parsed back, so the amount charged equals the amount
				// displayed.
				totalAmount = Double.parseDouble(lastTotalFormat);
				// Stored for submitOrder, which sends it as coupon_no.
				couponId = data.getStringExtra("coupon_id");
			}

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.iv_goback) {
			finish();
		} else if (v.getId() == R.id.zfb_layout) {
			alipayRadio.setImageResource(R.drawable.icon_payment_on_2x);
			wechatRadio.setImageResource(R.drawable.icon_payment_off_2x);
			paypalRadio.setImageResource(R.drawable.icon_payment_off_2x);
			pay_type = 0;
		} else if (v.getId() == R.id.wx_layout) {
			alipayRadio.setImageResource(R.drawable.icon_payment_off_2x);
			wechatRadio.setImageResource(R.drawable.icon_payment_on_2x);
			paypalRadio.setImageResource(R.drawable.icon_payment_off_2x);
			pay_type = 1;
		} else if (v.getId() == R.id.paypal_layout) {
			alipayRadio.setImageResource(R.drawable.icon_payment_off_2x);
			wechatRadio.setImageResource(R.drawable.icon_payment_off_2x);
			paypalRadio.setImageResource(R.drawable.icon_payment_on_2x);
			pay_type = 2;
		} else if (v.getId() == R.id.counps) {
			// The coupon screen gets the undiscounted price, with grandTotal preferred over
			// final_price as in the totals above.
			Intent intent = new Intent();
			if (grandTotal != null) {
				intent.putExtra("price", Double.parseDouble(grandTotal));
			} else {
				intent.putExtra("price", Double.parseDouble(getIntent()
						.getExtras().getString("final_price")));
			}

			intent.setClass(this, CouponsActivity.class);
			startActivityForResult(intent, couponRequestCode);
		} else if (v.getId() == R.id.btn_pay) {

			// Insurance fields are required only while the insurance section is shown, and a toast
			// blocks submission if either is empty.
			if (insuranceLayout.getVisibility() == View.VISIBLE) {
				if (nameInput.getText().toString().equals("")
						|| numberInput.getText().toString().equals("")) {
					Toast.makeText(
							this,
							this.getResources().getString(
									R.string.perfect_personal_information),
							Toast.LENGTH_SHORT).show();
				} else {
					// Copied into fields so submitOrder sends them as insurance_name and
					// insurance_id_number.
					insuranceName = nameInput.getText().toString();
					insuranceIdNumber = numberInput.getText().toString();
					submitOrder();
				}

			} else {
				submitOrder();
			}
		} else if (v.getId() == R.id.btn_Insurance) {
			// Toggles the insurance section and its button image together, and the pay button
			// later reads this visibility.
			if (insuranceLayout.getVisibility() == View.GONE) {
				insuranceLayout.setVisibility(View.VISIBLE);
				insuranceButton
						.setImageResource(R.drawable.button_order_ins_on_2x);
			} else {
				insuranceLayout.setVisibility(View.GONE);
				insuranceButton
						.setImageResource(R.drawable.button_order_ins_off_2x);
			}

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_confirm);
		// The extras must be read before initOrderViews, which branches on orderNo, insuranceName,
		// grandTotal, total and itemName.
		total = this.getIntent().getStringExtra("total");
		grandTotal = this.getIntent().getStringExtra("grand_total");
		orderNo = getIntent().getStringExtra("orderNo");
		itemName = getIntent().getStringExtra("item_name");
		beauticianName = getIntent().getStringExtra("beaute_name");
		beauticianPhoto = getIntent().getStringExtra("beaute_photo");
		couponId = getIntent().getStringExtra("coupon_id");
		insuranceName = getIntent().getStringExtra("insurance_name");
		insuranceIdNumber = getIntent().getStringExtra("insurance_id_number");
		// Defaults to 0 when the extra is missing; it is shown only for existing orders.
		discountTotal = getIntent().getDoubleExtra("discount_total", 0);
		initOrderViews();

		// Both keys route to the same paymentHandler.
		com.minevio.pay.result.PayResultHandlers.register(0, paymentHandler);

		com.minevio.pay.result.PayResultHandlers.register(1, paymentHandler);

		// The PayPal service is started with the same configuration that payWithPayPal passes to
		// PaymentActivity.
		Intent intent = new Intent(this, PayPalService.class);
		intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, payPalConfig);
		startService(intent);
	}

}
