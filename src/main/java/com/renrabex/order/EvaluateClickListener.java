/*
 * OrderDetailCallBack wires this to the action button of a status-5 order. Unlike
 * EvaluateOrderClickListener, it takes the beautician photo and id from detailJson instead of
 * activity fields. It also leaves the detail screen open.
 */
package com.renrabex.order;

import android.content.Intent;
import android.view.View;

/**
 * For a status-5 order, opens OrderEvaluationActivity with the same string extras as
 * EvaluateOrderClickListener.
 */
class EvaluateClickListener implements View.OnClickListener {
    final OrderDetailCallBack owner;

    EvaluateClickListener(OrderDetailCallBack owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("beautician", owner.activity.detailJson.optString("beautician"));
        intent.putExtra("beautician_photo", owner.activity.detailJson.optString("beautician_photo"));
        intent.putExtra("beautician_id", owner.activity.detailJson.optString("beautician_id"));
        // rating is sent as its string form, like every other extra here.
        intent.putExtra("rating", String.valueOf(owner.activity.rating));
        intent.putExtra("order_id", owner.activity.orderId);
        intent.setClass(owner.activity.getApplication(), OrderEvaluationActivity.class);
        owner.activity.startActivity(intent);
    }
}
