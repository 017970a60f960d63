/*
 * Caches the views of one evaluation child row for EvaluationExpandableAdapter. The adapter fills
 * these public fields once after inflating the row and stores the holder as the row tag.
 */
package com.renrabex.sz.adapter;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

public class EvaluationViewHolder {
    public TextView name;
    public ImageView avatar;
    public TextView description; // 描述
    public GridView pictureGrid; // 图片
    public TextView level; // 评级
    public TextView time; // 评论时间
    public RatingBar ratingBar; // 评级

    final EvaluationExpandableAdapter parent;

    public EvaluationViewHolder(EvaluationExpandableAdapter parent){
        this.parent = parent;
    }

}
