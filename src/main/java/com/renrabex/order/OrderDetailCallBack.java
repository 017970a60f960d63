/*
 * Fills OrderdetailActivity from the order-detail reply. It stores the result object in
 * detailJson, loads the product image and fills the booking, contact and price views. It then
 * picks the action buttons by order_status. Each status case installs one click listener that
 * holds this callback as owner and reaches the activity through it, so those listeners read the
 * detailJson set here. Status 0 also starts fetchProjectDetail, whose callback fills projectDetail
 * for the pay flow. Any exception stops the update where it happened and is only logged.
 */
package com.renrabex.order;

import android.util.Log;
import android.view.View;

import com.renrabex.sz.utils.ImageLoaderUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

class OrderDetailCallBack extends RequestCallBack<String> {
    final OrderdetailActivity activity;

    OrderDetailCallBack(OrderdetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException arg0, String arg1) {
        Log.i("aa", "Failure");
        Log.i("aa", "" + arg0);
        Log.i("aa", "" + arg1);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;//处理后台返回来的json格式
        Log.i("cc", "订单详情数据=" + result);
        try {
            JSONObject obj = new JSONObject(result);
            // A reply without a result object throws here, and none of the views below are
            // updated.
            activity.detailJson = obj.getJSONObject("result");
            // optString gives "" for a missing photo; that is trimmed and passed as the image URI.
            ImageLoader.getInstance().displayImage(activity.detailJson.optString("item_photo").trim(), activity.productImage,
                    ImageLoaderUtils.getDefaultOptions());
            activity.bookingTimeText.setText(activity.detailJson.optString("booking_time"));
            activity.bookingAddressText.setText(activity.detailJson.optString("booking_address"));
            // An empty or missing customer_name hides the whole name row instead of showing blank
            // text.
            if (activity.detailJson.optString("customer_name").equals(""))
                activity.nameLayout.setVisibility(View.GONE);
            else
                activity.userNameText.setText(activity.detailJson.optString("customer_name"));
            activity.phoneText.setText(String.valueOf(activity.detailJson.optString("phone")));
            activity.beauticianItemText.setText(activity.detailJson.optString("beautician_item"));
            // optDouble gives NaN for a missing or non-numeric field, so the view shows "NaN"; a
            // value of 120 shows "120.0".
            activity.totalText.setText(String.valueOf(activity.detailJson.optDouble("total")));
            activity.discountTotalText.setText(String.valueOf(activity.detailJson.optDouble("discount_total")));
            activity.grandTotalText.setText(String.valueOf(activity.detailJson.optDouble("grand_total")));
            // optInt gives 0 for a missing order_status, so that order gets the unpaid buttons.
            // Codes outside 0–5 leave the buttons as they were.
            switch (activity.detailJson.optInt("order_status")) {
                case 0:
                    activity.payButton.setVisibility(View.VISIBLE);
                    activity.cancelButton.setVisibility(View.VISIBLE);
                    activity.orderStatusText.setText(R.string.order_status0);
                    activity.payButton.setText(R.string.order_pay);
                    activity.cancelButton.setText(R.string.cancel_order1);
                    // Only status 0 fetches the project detail. itemId and beauticianId must parse
                    // as ints, or the exception skips the two listeners below.
                    activity.fetchProjectDetail(Integer.parseInt(activity.itemId), Integer.parseInt(activity.beauticianId));

                    activity.payButton.setOnClickListener(new EditOrderClickListener(this));
                    activity.cancelButton.setOnClickListener(new ShowDialogClickListener(this));
                    break;
                case 1:
                    activity.cancelButton.setVisibility(View.VISIBLE);
                    activity.payButton.setVisibility(View.GONE);
                    activity.orderStatusText.setText(R.string.order_status1);
                    activity.cancelButton.setText(R.string.cancel_order1);
                    // Status 1 hides pay and offers only a cancel, confirmed through
                    // ShowCancelDialogClickListener.
                    activity.cancelButton.setOnClickListener(new ShowCancelDialogClickListener(this));
                    break;
                case 2:
                    activity.cancelButton.setVisibility(View.VISIBLE);
                    activity.payButton.setVisibility(View.GONE);
                    activity.orderStatusText.setText(R.string.order_status2);
                    activity.cancelButton.setText(R.string.cancel_order2);
                    // Status 2 reuses the cancel button for evaluation; that listener closes this
                    // screen first.
                    activity.cancelButton.setOnClickListener(new EvaluateOrderClickListener(this));
                    break;
                case 3:
                    activity.payButton.setVisibility(View.GONE);
                    activity.cancelButton.setVisibility(View.VISIBLE);
                    activity.cancelButton.setText(R.string.cancel_order3);
                    activity.orderStatusText.setText(R.string.order_status3);
                    // Status 3 opens the ordered item's project page through
                    // ProjectDetailClickListener.
                    activity.cancelButton.setOnClickListener(new ProjectDetailClickListener(this));
                    break;
                case 4:
                    activity.payButton.setVisibility(View.GONE);
                    activity.cancelButton.setVisibility(View.VISIBLE);
                    activity.cancelButton.setText(R.string.cancel_order4);
                    activity.orderStatusText.setText(R.string.order_status4);
                    // Status 4 uses the refund dialog, whose confirm calls deleteOrder and
                    // finishes this screen.
                    activity.cancelButton.setOnClickListener(new ShowRefundDialogClickListener(this));
                    break;
                case 5:
                    activity.cancelButton.setVisibility(View.VISIBLE);
                    activity.payButton.setVisibility(View.GONE);
                    activity.cancelButton.setText(R.string.cancel_order2);
                    activity.orderStatusText.setText(R.string.order_status5);
                    // Status 5 uses the same button label as status 2 but EvaluateClickListener,
                    // which keeps this screen open.
                    activity.cancelButton.setOnClickListener(new EvaluateClickListener(this));
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("aa", e.getMessage());
        }
    }
}
