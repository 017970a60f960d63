/*
 * Callback receiving a tapped view and an int position.
 */
package com.renrabex.sz.adapter;

import android.view.View;

public interface OnItemClickListener {
    public void onItemClick(View view, int position);
}
