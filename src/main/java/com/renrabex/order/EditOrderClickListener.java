/*
 * For an unpaid order (status 0), copies the shown booking, price, beautician, coupon and
 * insurance data from OrderdetailActivity into an Intent and opens OrderconfirmActivity. It relies
 * on OrderDetailCallBack having filled detailJson and the text views, and on ProjectDetailCallBack
 * for projectDetail.
 */
package com.renrabex.order;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class EditOrderClickListener implements View.OnClickListener {
    final OrderDetailCallBack owner;

    EditOrderClickListener(OrderDetailCallBack owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("tv_address", owner.activity.bookingAddressText.getText());
        // The booking text is cut by position: chars 0–9 are the date and 11–15 the time, so
        // "yyyy-MM-dd HH:mm" gives "yyyy-MM-dd" and "HH:mm". A text shorter than 16 chars throws
        // here.
        intent.putExtra("date", ((String) owner.activity.bookingTimeText.getText()).substring(0, 10).trim());
        intent.putExtra("time", ((String) owner.activity.bookingTimeText.getText()).substring(11, 16).trim());
        intent.putExtra("project", owner.activity.projectDetail);
        intent.putExtra("total", owner.activity.totalText.getText());
        intent.putExtra("beaute_name", owner.activity.detailJson.optString("beautician"));
        intent.putExtra("beaute_photo", owner.activity.detailJson.optString("beautician_photo"));
        intent.putExtra("orderNo", owner.activity.orderId + "");
        intent.putExtra("coupon_id", owner.activity.couponId);
        // insurance_name is added only when set; the id number is put even when null.
        if (owner.activity.insuranceName != null)
            intent.putExtra("insurance_name", owner.activity.insuranceName);
        intent.putExtra("insurance_id_number", owner.activity.insuranceIdNumber);
        intent.putExtra("discount_total", owner.activity.discountTotal);
        intent.putExtra("grand_total", owner.activity.grandTotalText.getText());
        Log.i("cc", "grand_total1=" + owner.activity.grandTotalText.getText());
        intent.setClass(owner.activity.getApplication(), OrderconfirmActivity.class);
        owner.activity.startActivity(intent);
    }
}
