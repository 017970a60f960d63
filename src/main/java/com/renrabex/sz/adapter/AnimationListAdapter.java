package com.renrabex.sz.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrabex.order.R;
import com.renrabex.sz.bean.GsonParseBean;
import com.renrabex.sz.utils.BaseApplication;
import com.renrabex.sz.utils.ImageLoaderUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * @Package:com.renrabex.sz.adapter
 * @Description: 项目一览适配器
 */
public class AnimationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    BaseApplication app;
    /**
     * The list is kept by reference, so changes the caller makes to it show up here. It must not
     * be null, because getItemCount calls size() on it directly.
     */
    List<GsonParseBean.Project> projects;
    final android.content.Context context;
    private android.text.SpannableString strikethroughText;
    private int lastPosition = 0;

    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView totalOrderedText;
        public TextView salePriceText;
        public TextView priceText;
        public ImageView imageView;
        public RelativeLayout layout;

        public SimpleViewHolder(View convertView) {
            super(convertView);
            nameText = (TextView) convertView.findViewById(R.id.project_name);
            totalOrderedText = (TextView) convertView.findViewById(R.id.total_ordered);
            salePriceText = (TextView) convertView.findViewById(R.id.sale_price);
            priceText = (TextView) convertView.findViewById(R.id.price);
            imageView = (ImageView) convertView.findViewById(R.id.project_image);
            layout = (RelativeLayout) convertView.findViewById(R.id.RelativeLayout1);
        }
    }

    public AnimationListAdapter(android.content.Context context, List projects, BaseApplication app) {
        this.context = context;
        this.projects = projects;
        this.app = app;
    }

    @Override
    public int getItemCount() {
        return projects.size();
    }

    /**
     * attachToRoot is false because RecyclerView adds the row itself. The parent is still passed
     * so the row's layout params are resolved against it.
     */
    public SimpleViewHolder inflateHolder(ViewGroup parent, int viewType) {

        View convertView = LayoutInflater.from(context).inflate(R.layout.project_item, parent, false);
        return new SimpleViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final GsonParseBean.Project project = projects.get(position);
        ((SimpleViewHolder) holder).nameText.setText(project.name);
        ((SimpleViewHolder) holder).totalOrderedText.setText("" + project.total_ordered);
        ((SimpleViewHolder) holder).priceText.setText(context.getResources().getString(R.string.Price_symbol) + project.shop_price);

        // The strikethrough runs from 0 to the full length, so the R.string.old_price prefix is
        // struck through along with the number.
        String tempstr = context.getResources().getString(R.string.old_price) + project.regular_price;
        strikethroughText = new android.text.SpannableString(tempstr);
        strikethroughText.setSpan(new android.text.style.StrikethroughSpan(), 0, tempstr.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((SimpleViewHolder) holder).salePriceText.setText(strikethroughText);
        ImageLoader.getInstance().displayImage(project.file, ((SimpleViewHolder) holder).imageView, ImageLoaderUtils.getDefaultOptions());
        // A recycled view keeps its listener, so it is attached only once per view. The listener
        // gets the holder instead of a position, because a captured position would be stale after
        // the view is rebound.
        if (!holder.itemView.hasOnClickListeners()) {
            holder.itemView.setOnClickListener(new ProjectClickListener(this, holder));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }
}
