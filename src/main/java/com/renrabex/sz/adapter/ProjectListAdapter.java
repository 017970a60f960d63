/*
 * Shows projects in a ListView. Each row has a name, an order count, the current price prefixed by
 * the price symbol string, and the regular price struck through. The image is loaded through
 * ImageLoader with the app's default options. A ProjectViewHolder is built once per inflated row
 * and kept as its tag, so recycled rows skip the view lookups. AnimationListAdapter fills the same
 * project_item layout for a RecyclerView.
 */
package com.renrabex.sz.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrabex.order.R;
import com.renrabex.sz.bean.GsonParseBean;
import com.renrabex.sz.utils.ImageLoaderUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/** 
 * @Package:com.renrabex.sz.adapter
 * @Description:项目列表适配器.
 */
public class ProjectListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * A raw List whose elements must be GsonParseBean.Project, or getView's cast throws. It must
	 * not be null, because getCount does not check for null.
	 */
	private List projects;
	/**
	 * Rebuilt on every getView; the field only holds the text of the last row bound.
	 */
	private SpannableString strikethroughText;

	public ProjectListAdapter(Context context, List projects) {
		this.context = context;
		this.projects = projects;
	}

	@Override
	public int getCount() {
		return projects.size();
	}

	@Override
	public Object getItem(int position) {
		return projects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The holder is filled only when the row is first inflated. The tag read below serves both
		// new and recycled rows.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.project_item, null);
			ProjectViewHolder holder = new ProjectViewHolder();
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.project_image);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.project_name);
			holder.totalOrderedView = (TextView) convertView
					.findViewById(R.id.total_ordered);
			holder.priceView = (TextView) convertView.findViewById(R.id.price);
			holder.salePriceView = (TextView) convertView
					.findViewById(R.id.sale_price);
			convertView.setTag(holder);
		}
		ProjectViewHolder vh = (ProjectViewHolder) convertView.getTag();
		GsonParseBean.Project p = (GsonParseBean.Project) projects.get(position);
		vh.nameView.setText(p.name);
		// Appending "" turns the numeric count into text. setText with a bare int would be read as
		// a string resource id.
		vh.totalOrderedView.setText(p.total_ordered + "");
		vh.priceView.setText(context.getResources().getString(R.string.Price_symbol)+ p.shop_price);
		// The struck-through text starts with the old_price string and then the regular price. The
		// span below runs from index 0 to its full length, so the label is struck through along
		// with the number.
		String tempstr = context.getResources().getString(R.string.old_price)+ p.regular_price;
		strikethroughText = new SpannableString(tempstr);
		strikethroughText.setSpan(new StrikethroughSpan(),
				0, tempstr.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		vh.salePriceView.setText(strikethroughText);
		// ImageLoader handles loading for a recycled ImageView, so an image still loading for an
		// earlier row does not end up in this one.
		ImageLoader.getInstance().displayImage(p.file, vh.imageView,
				ImageLoaderUtils.getDefaultOptions());
		return convertView;
	}

}
