/*
 * Holds the child views of one beautician row so a recycled row skips findViewById.
 */
package com.renrabex.sz.adapter;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

class BeauticianListViewHolder {
    TextView userId;
    TextView name;
    ImageView photo;
    TextView totalOrdered;
    TextView level;
    TextView price;
    RatingBar ratingBar;
}
