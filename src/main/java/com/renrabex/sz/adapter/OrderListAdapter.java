/*
 * Backs a list of orders. getView binds each AllOrder.orderdetail to a recycled row, colours it by
 * group_id, and uses order_status to choose the status icon, the text, which buttons show and
 * which listener object each button gets. Those listeners hold this adapter and the row position
 * and use its package fields: mainly dialog, which the cancel listeners replace on each click, and
 * projectDetail, which ProjectDetailCallback fills after loadProjectDetail. cancelOrder,
 * loadProjectDetail and deleteOrder send HTTP requests whose replies go to callback objects that
 * also receive this adapter.
 */
package com.renrabex.sz.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrabex.order.LoginActivity;
import com.renrabex.order.R;
import com.renrabex.sz.bean.AllOrder;
import com.renrabex.sz.bean.GsonParseBean;
import com.renrabex.sz.utils.ApiUrls;
import com.renrabex.sz.utils.BaseApplication;
import com.renrabex.sz.utils.HttpClientProvider;
import com.renrabex.sz.utils.ImageLoaderUtils;
import com.renrabex.sz.view.DialogHelper;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class OrderListAdapter extends BaseAdapter implements View.OnClickListener {
	/**
	 * Raw list. getView and the listeners cast each element to AllOrder.orderdetail, so any other
	 * element type throws ClassCastException when its row is bound or clicked.
	 */
	List orders;
	int pendingOrderId;
	Context context;
	/**
	 * The dialog opened most recently by a cancel listener. There is one slot, so opening another
	 * dialog replaces the reference the dismiss and cancel listeners use.
	 */
	DialogHelper dialog;
	/**
	 * Reassigned on every getView call, so it reflects the row bound last, not a clicked row; the
	 * click listeners look orders up by position instead.
	 */
	private AllOrder.orderdetail currentOrder;
	GsonParseBean.ProjectDetailBean projectDetailBean;
	/**
	 * Filled asynchronously by ProjectDetailCallback and read by ConfirmOrderClickListener when
	 * building its Bundle.
	 */
	GsonParseBean.ProjectDetailBean.ProjectDetail projectDetail;
	Bundle bundle;
	private BaseApplication app;

	public OrderListAdapter(List orders, Context context) {
		this.orders = orders;
		this.context = context;
		this.app = BaseApplication.instance;

	}

	/**
	 * POSTs the login token and the order id as form fields to the cancel path, and
	 * CancelOrderCallback receives the reply. An exception thrown while starting the request is
	 * only printed, so the caller gets no failure signal.
	 */
	public void cancelOrder(int id) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("token", LoginActivity.token);
		params.addBodyParameter("id", String.valueOf(id));
		try {
			HttpClientProvider.getHttpUtils().send(HttpRequest.HttpMethod.POST,
					ApiUrls.getDefaultApiUrl() + ApiUrls.cancelOrderPath,
					params, new CancelOrderCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only itemId goes into the URL, appended to the path; beauticianId is not used. The parsed
	 * result lands in projectDetail.
	 */
	public void loadProjectDetail(int itemId, int beauticianId) {
		// The URL is the base URL, then the path, then the id as decimal text. For itemId 25 it
		// ends in the path followed by "25", and no body or query parameters are sent.
		try {
			HttpClientProvider.getHttpUtils().send(HttpRequest.HttpMethod.GET,
					ApiUrls.getDefaultApiUrl() + ApiUrls.categoryItemByIdPath
							+ itemId, new ProjectDetailCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same request shape as cancelOrder (token and id as POST body fields), but sent to the delete
	 * path with DeleteOrderCallback handling the reply.
	 */
	public void deleteOrder(int id) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("token", LoginActivity.token);
		params.addBodyParameter("id", String.valueOf(id));
		try {
			HttpClientProvider.getHttpUtils().send(HttpRequest.HttpMethod.POST,
					ApiUrls.getDefaultApiUrl() + ApiUrls.deleteOrderPath,
					params, new DeleteOrderCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so it changes when orders is reordered or shortened; ids are not
		// stable across data changes.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		OrderViewHolder orderViewHolder;
		// Row recycling: a row is inflated and its child views are looked up only once, then
		// cached in an OrderViewHolder tag. A recycled row reuses that holder, so every field set
		// below must be set again on each bind.
		if (view == null) {
			orderViewHolder = new OrderViewHolder(this);
			LayoutInflater inflater = LayoutInflater.from(context);
			// Passing a null parent means the layout's root layout parameters are not applied
			// against the list.
			view = inflater.inflate(R.layout.order_my, null);
			orderViewHolder.insuranceName = (TextView) view
					.findViewById(R.id.insurance_name);
			orderViewHolder.insuranceIdNumber = (TextView) view
					.findViewById(R.id.insurance_id_number);
			orderViewHolder.couponId = (TextView) view
					.findViewById(R.id.coupon_id);
			orderViewHolder.discountTotal = (TextView) view
					.findViewById(R.id.discount_total);// 折后价
			orderViewHolder.rating = (TextView) view.findViewById(R.id.rating);// 服务评分
			orderViewHolder.orderId = (TextView) view
					.findViewById(R.id.order_id);// 订单Id
			orderViewHolder.itemId2 = (TextView) view
					.findViewById(R.id.item_id2);
			orderViewHolder.itemId = (TextView) view.findViewById(R.id.item_id);// 项目id
			orderViewHolder.beauticianId = (TextView) view
					.findViewById(R.id.beautician_id);// 美容师id
			orderViewHolder.itemPhoto = (ImageView) view
					.findViewById(R.id.item_photo);// 项目图片
			orderViewHolder.statusPhoto = (ImageView) view
					.findViewById(R.id.status_photo);// 订单状态图标
			orderViewHolder.bookingTime = (TextView) view
					.findViewById(R.id.booking_time);// 预约时间
			orderViewHolder.bookingAddress = (TextView) view
					.findViewById(R.id.booking_address);// 预约地点
			orderViewHolder.beauticianItem = (TextView) view
					.findViewById(R.id.beautician_item);
			orderViewHolder.beautician = (TextView) view
					.findViewById(R.id.beautician);// 所选美容师
			orderViewHolder.total = (TextView) view.findViewById(R.id.total);// 总计
			orderViewHolder.grandTotal = (TextView) view
					.findViewById(R.id.grand_total);// 总价
			orderViewHolder.orderStatus = (TextView) view
					.findViewById(R.id.order_status);// 订单状态TextView
			orderViewHolder.cancelOrderButton = (Button) view
					.findViewById(R.id.cancel_order);// 取消订单按钮
			orderViewHolder.payButton = (Button) view
					.findViewById(R.id.order_pay);// 立即支付按钮
			orderViewHolder.addressLabel = (TextView) view.findViewById(R.id.dizhi);
			orderViewHolder.bodyLayout = (RelativeLayout) view
					.findViewById(R.id.linear);
			orderViewHolder.headerLayout = (RelativeLayout) view
					.findViewById(R.id.linear1);
			orderViewHolder.beauteType = (TextView) view
					.findViewById(R.id.beaute);
			orderViewHolder.productLabel = (TextView) view
					.findViewById(R.id.product_name);
			orderViewHolder.priceLabel = (TextView) view.findViewById(R.id.jiage);
			orderViewHolder.timeLabel = (TextView) view.findViewById(R.id.shijian);
			orderViewHolder.beauticianLabel = (TextView) view
					.findViewById(R.id.textView7);
			orderViewHolder.paidLabel = (TextView) view
					.findViewById(R.id.textView8);
			orderViewHolder.beauticianPhoto = (TextView) view
					.findViewById(R.id.beautician_photo);
			orderViewHolder.currencySign = (TextView) view
					.findViewById(R.id.fuhao);
			view.setTag(orderViewHolder);
		} else {
			orderViewHolder = (OrderViewHolder) view.getTag();
		}
		// From here on, each row bind rewrites text and listeners from the order at position,
		// overwriting what a recycled row showed before.
		currentOrder = (AllOrder.orderdetail) orders.get(position);
		// Universal Image Loader loads item_photo into the ImageView asynchronously and uses the
		// shared default display options.
		ImageLoader.getInstance().displayImage(currentOrder.item_photo, orderViewHolder.itemPhoto,
				ImageLoaderUtils.getDefaultOptions());
		orderViewHolder.beauticianPhoto
				.setText(String.valueOf(currentOrder.beautician_photo));
		orderViewHolder.orderId.setText(String.valueOf(currentOrder.id));
		orderViewHolder.rating.setText(String.valueOf(currentOrder.rating));
		orderViewHolder.itemId2.setText(String
				.valueOf(currentOrder.beautician_item_id));
		orderViewHolder.itemId.setText(String.valueOf(currentOrder.item_id));
		orderViewHolder.beauticianId.setText(String
				.valueOf(currentOrder.beautician_id));
		orderViewHolder.bookingTime.setText(currentOrder.booking_time);
		orderViewHolder.bookingAddress.setText(currentOrder.booking_address);
		orderViewHolder.beauticianItem.setText(currentOrder.beautician_item);
		orderViewHolder.total.setText(String.valueOf(currentOrder.total));
		orderViewHolder.discountTotal.setText(String
				.valueOf(currentOrder.discount_total));
		orderViewHolder.grandTotal
				.setText(String.valueOf(currentOrder.grand_total));
		orderViewHolder.productLabel.setText(R.string.product_name);
		orderViewHolder.priceLabel.setText(R.string.jiage);
		orderViewHolder.timeLabel.setText(R.string.shijian);
		orderViewHolder.addressLabel.setText(R.string.dizhi);
		orderViewHolder.beauticianLabel.setText(R.string.textView7);
		orderViewHolder.paidLabel.setText(R.string.textView8);
		// For an object field that is null, String.valueOf yields the literal text "null", which
		// is what the row then shows.
		orderViewHolder.insuranceName.setText(String.valueOf(currentOrder.insurance_name));
		orderViewHolder.insuranceIdNumber.setText(String.valueOf(currentOrder.insurance_id_number));
		orderViewHolder.couponId.setText(String.valueOf(currentOrder.coupon_id));

		// Only group_id 1 and 2 set the header colour, service label and accent colours. Any other
		// value keeps whatever the recycled row or the layout already had.
		switch (currentOrder.group_id) {

		case 1:
			orderViewHolder.headerLayout.setBackgroundColor(Color
					.parseColor("#fc78b1"));
			orderViewHolder.beauteType.setText(R.string.Home_service);
			orderViewHolder.beauticianItem.setTextColor(Color
					.parseColor("#fc78b1"));
			orderViewHolder.total.setTextColor(Color.parseColor("#fc78b1"));
			orderViewHolder.currencySign.setTextColor(Color
					.parseColor("#fc78b1"));
			break;
		case 2:
			orderViewHolder.beauteType.setText(R.string.To_store_service);
			orderViewHolder.headerLayout.setBackgroundColor(Color
					.parseColor("#e3b1f1"));
			orderViewHolder.beauticianItem.setTextColor(Color
					.parseColor("#e3b1f1"));
			orderViewHolder.total.setTextColor(Color.parseColor("#e3b1f1"));
			orderViewHolder.currencySign.setTextColor(Color
					.parseColor("#e3b1f1"));
			break;
		}
		// Status values 0 to 6 each set the icon, the status text and the visibility of both
		// buttons, and all but 6 attach a new listener. A value outside 0–6 keeps the recycled
		// row's previous state, including its old button listener.
		switch (currentOrder.order_status) {
		case 0:
			orderViewHolder.statusPhoto.setBackgroundDrawable(view
					.getResources().getDrawable(R.drawable.icon_time_03));
			orderViewHolder.orderStatus.setText(R.string.order_status0);
			// Only status 0 shows the pay button; every other handled status sets it to GONE.
			orderViewHolder.payButton.setVisibility(View.VISIBLE);
			orderViewHolder.cancelOrderButton.setVisibility(View.VISIBLE);
			orderViewHolder.payButton.setText(R.string.order_pay);
			orderViewHolder.cancelOrderButton.setText(R.string.cancel_order1);
			AllOrder.orderdetail selectedOrder = (AllOrder.orderdetail) orders.get(position);
			int itemId = selectedOrder.item_id;
			int beauticianId = selectedOrder.beautician_id;
			// Sends a detail request every time a status-0 row is bound, including rebinds while
			// scrolling. Each reply overwrites the single projectDetail field, whichever row
			// started it.
			loadProjectDetail(itemId, beauticianId);
			orderViewHolder.payButton
					.setOnClickListener(new ConfirmOrderClickListener(this,
							position));
			// Status 0 uses CancelDialogClickListener, while status 1 below uses
			// CancelOrderDialogClickListener. They share the dialog layout and texts, but their
			// dialogs' buttons are handled by different listener classes.
			orderViewHolder.cancelOrderButton
					.setOnClickListener(new CancelDialogClickListener(this,
							position));
			break;
		case 1:
			orderViewHolder.statusPhoto.setBackgroundDrawable(view
					.getResources().getDrawable(R.drawable.icon_time_03));
			orderViewHolder.orderStatus.setText(R.string.order_status1);
			orderViewHolder.payButton.setVisibility(View.GONE);
			orderViewHolder.cancelOrderButton.setVisibility(View.VISIBLE);
			orderViewHolder.cancelOrderButton.setText(R.string.cancel_order1);
			orderViewHolder.cancelOrderButton
					.setOnClickListener(new CancelOrderDialogClickListener(
							this, position));
			break;
		case 2:
			orderViewHolder.statusPhoto.setBackgroundDrawable(view
					.getResources().getDrawable(R.drawable.icon_fairy));
			orderViewHolder.orderStatus.setText(R.string.order_status2);
			orderViewHolder.payButton.setVisibility(View.GONE);
			orderViewHolder.cancelOrderButton.setVisibility(View.VISIBLE);
			orderViewHolder.cancelOrderButton.setText(R.string.cancel_order2);
			// For status 2 the same cancel button shows cancel_order2 and gets an
			// EvaluateOrderListener, so its action depends entirely on the status.
			orderViewHolder.cancelOrderButton
					.setOnClickListener(new EvaluateOrderListener(this,
							position));
			break;
		case 3:
			orderViewHolder.statusPhoto.setBackgroundDrawable(view
					.getResources().getDrawable(R.drawable.icon_confirm));
			orderViewHolder.orderStatus.setText(R.string.order_status3);
			orderViewHolder.payButton.setVisibility(View.GONE);
			orderViewHolder.cancelOrderButton.setVisibility(View.VISIBLE);
			orderViewHolder.cancelOrderButton.setText(R.string.cancel_order3);
			orderViewHolder.cancelOrderButton
					.setOnClickListener(new ProjectDetailListener(this,
							position));
			break;
		case 4:
			orderViewHolder.statusPhoto.setBackgroundDrawable(view
					.getResources().getDrawable(R.drawable.order_cancel));
			orderViewHolder.orderStatus.setText(R.string.order_status4);
			orderViewHolder.payButton.setVisibility(View.GONE);
			orderViewHolder.cancelOrderButton.setVisibility(View.VISIBLE);
			orderViewHolder.cancelOrderButton.setText(R.string.cancel_order4);
			orderViewHolder.cancelOrderButton
					.setOnClickListener(new ShowDialogListener(this, position));
			break;
		case 5:
			orderViewHolder.statusPhoto.setBackgroundDrawable(view
					.getResources().getDrawable(R.drawable.icon_fairy));
			orderViewHolder.orderStatus.setText(R.string.order_status5);
			orderViewHolder.payButton.setVisibility(View.GONE);
			orderViewHolder.cancelOrderButton.setVisibility(View.VISIBLE);
			orderViewHolder.cancelOrderButton.setText(R.string.cancel_order5);
			orderViewHolder.cancelOrderButton
					.setOnClickListener(new EvaluateOrderDetailListener(this,
							position));
			break;
		// 客户确认订单后状态
		case 6:
			orderViewHolder.statusPhoto.setBackgroundDrawable(view
					.getResources().getDrawable(R.drawable.icon_fairy));
			// The only status whose text is a literal string rather than a resource; neither
			// button is shown.
			orderViewHolder.orderStatus.setText("客户已确认");
			orderViewHolder.payButton.setVisibility(View.GONE);
			orderViewHolder.cancelOrderButton.setVisibility(View.GONE);
			break;
		}
		return view;
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	@Override
	public void notifyDataSetInvalidated() {
		super.notifyDataSetInvalidated();
	}
}
