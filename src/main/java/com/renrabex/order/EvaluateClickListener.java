package com.renrabex.order;

import android.content.Intent;
import android.view.View;

/**
 * For a status-5 order, opens OrderEvaluationActivity. beautician_id is sent as an int, 0 when
 * missing, and order_id as a string.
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
        intent.putExtra("beautician_id", owner.activity.detailJson.optInt("beautician_id"));
        intent.putExtra("order_id", owner.activity.orderId);
        intent.setClass(owner.activity.getApplication(), OrderEvaluationActivity.class);
        owner.activity.startActivity(intent);
    }
}
