/*
 * Opens GalleryActivity at the tapped image of ProjectDetailActivity. The view's tag must be an
 * Integer index, and it is sent with the activity's detail as "work".
 */
package com.renrabex.order;

import android.content.Intent;
import android.view.View;

class GalleryClickListener implements View.OnClickListener {
    final ProjectDetailActivity activity;

    GalleryClickListener(ProjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("index", (Integer) v.getTag());
        intent.putExtra("work", activity.detail);
        intent.setClass(activity, GalleryActivity.class);
        activity.startActivity(intent);
    }
}
