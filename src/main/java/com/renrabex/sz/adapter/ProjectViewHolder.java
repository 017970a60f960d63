/*
 * Holds one project row's views; ProjectListAdapter builds it per inflated row and stores it as
 * the tag.
 */
package com.renrabex.sz.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * @Package:com.renrabex.sz.adapter
 * @Description:项目列表视图容器.
 */
class ProjectViewHolder {
	public TextView totalOrderedView;
	public TextView nameView;
	public TextView priceView;
	public TextView salePriceView;
	public ImageView imageView;
}
