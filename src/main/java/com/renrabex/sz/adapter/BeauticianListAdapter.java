/*
 * Binds RecruitmentBean rows into the nearby-beautician bookmark layout the same way
 * BeauticianAdapter does. The differences are that the list field is public and rows are cached in
 * a BeauticianListViewHolder. The constructor's list is stored as-is, so outside code can change
 * it through the field, getBeauticians or addBeautician. After such a change, the caller must call
 * notifyDataSetChanged for the list to redraw.
 */
package com.renrabex.sz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.renrabex.order.R;
import com.renrabex.sz.bean.RecruitmentBean;
import com.renrabex.sz.utils.ImageLoaderUtils;
import com.renrabex.sz.utils.AppUtils;

import java.util.List;

public class BeauticianListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Public and mutable from outside. getCount and getItem treat null as an empty list, while
     * addBeautician and getView would fail on it.
     */
    public List<RecruitmentBean> beauticians;

    public BeauticianListAdapter(Context context, List<RecruitmentBean> beauticians) {
        super();
        this.context = context;
        this.beauticians = beauticians;
    }

    public List<RecruitmentBean> getBeauticians() {
        return beauticians;
    }

    public void addBeautician(RecruitmentBean bean) {
        beauticians.add(bean);
    }

    @Override
    public int getCount() {
        return beauticians != null ? beauticians.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return beauticians != null ? beauticians.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        BeauticianListViewHolder holder = null;
        // Only a freshly inflated row looks up its children; a recycled convertView reuses the
        // holder from its tag.
        if (itemView == null) {
            itemView = View.inflate(context, R.layout.bookmark_nearbybeautician_item, null);
            holder = new BeauticianListViewHolder();

            itemView.setTag(holder);

            holder.userId = (TextView) itemView.findViewById(R.id.user_id);
            holder.name = (TextView) itemView.findViewById(R.id.name);
            holder.photo = (ImageView) itemView.findViewById(R.id.photo);
            holder.totalOrdered = (TextView) itemView.findViewById(R.id.sum);
            holder.level = (TextView) itemView.findViewById(R.id.jibie);
            holder.price = (TextView) itemView.findViewById(R.id.price);
            holder.ratingBar = (RatingBar) itemView.findViewById(R.id.recruitment_ragtingBar);
            // The maximum is configured once per inflated row and survives recycling.
            holder.ratingBar.setMax(5);
        }
        else
        {
            holder = (BeauticianListViewHolder) itemView.getTag();
        }

        RecruitmentBean bean = beauticians.get(position);
        ImageLoaderUtils.displayImage(bean.photo, holder.photo);
        holder.userId.setText(String.valueOf(bean.user_id));
        holder.name.setText(bean.user_name);
        holder.totalOrdered.setText(String.valueOf(bean.beautician_total_ordered));
        holder.level.setText(bean.rating);
        // rating is parsed twice, here and for the rating bar. A string that is not an integer,
        // such as "3.5", throws NumberFormatException.
        AppUtils.setLevelText(holder.level, Integer.valueOf(bean.rating));
        holder.price.setText(String.valueOf(bean.average_price));
        holder.ratingBar.setRating(Integer.valueOf(bean.rating));

        return itemView;
    }
}
