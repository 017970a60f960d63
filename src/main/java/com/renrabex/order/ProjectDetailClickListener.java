/*
 * For a status-3 order, opens ProjectDetailActivity for the ordered item with its id, group type
 * and beautician id as int extras. The Bundle is also kept in activity.extras, replacing any
 * earlier one.
 */
package com.renrabex.order;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

class ProjectDetailClickListener implements View.OnClickListener {
    final OrderDetailCallBack owner;

    ProjectDetailClickListener(OrderDetailCallBack owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        owner.activity.extras = new Bundle();
        // itemId and beauticianId are the numeric ids of the order's row. A missing or
        // non-numeric group_id gives -1, the detail screen's "no type".
        owner.activity.extras.putInt("id", Integer.parseInt(owner.activity.itemId));
        owner.activity.extras.putInt("type", owner.activity.detailJson.optInt("group_id", -1));
        // parseInt throws on a null or non-numeric id; then no screen opens.
        owner.activity.extras.putInt("user_id", Integer.parseInt(owner.activity.beauticianId));
        Log.i("cc", ("group_id=" + owner.activity.detailJson.optString("group_id")));
        Log.i("cc", owner.activity.itemId2 + " " + owner.activity.beauticianId);
        intent.putExtras(owner.activity.extras);
        intent.setClass(owner.activity.getApplication(), ProjectDetailActivity.class);
        owner.activity.startActivity(intent);
    }
}
