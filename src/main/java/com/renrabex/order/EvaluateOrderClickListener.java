/*
 * For a status-2 order, closes the detail screen and opens OrderEvaluationActivity with the
 * beautician, order id and rating in a Bundle. The photo and id come from activity fields, and the
 * name comes from detailJson.
 */
package com.renrabex.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class EvaluateOrderClickListener implements View.OnClickListener {
    final OrderDetailCallBack owner;

    EvaluateOrderClickListener(OrderDetailCallBack owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The activity object stays usable after finish(), so its fields can still be read below.
        owner.activity.finish();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("beautician_photo", owner.activity.beauticianPhoto);
        bundle.putString("beautician", owner.activity.detailJson.optString("beautician"));
        bundle.putString("beautician_id", owner.activity.beauticianId);
        bundle.putString("order_id", owner.activity.orderId);
        bundle.putString("rating", String.valueOf(owner.activity.rating));
        intent.putExtras(bundle);

        intent.setClass(owner.activity, OrderEvaluationActivity.class);

        owner.activity.startActivity(intent);
    }
}
