/*
 * Caches one beautician row's child views, stored as the row tag, so BeauticianAdapter can recycle
 * rows.
 */
package com.renrabex.sz.adapter;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

class BeauticianViewHolder {
    TextView userId;
    TextView name;
    ImageView photo;
    TextView totalOrdered;
    TextView level;
    TextView price;
    RatingBar ratingBar;
}
