/*
 * Feeds a ListView with RecruitmentBean rows, each inflated from the nearby-beautician bookmark
 * layout. Each row shows photo, id, name, order total, level text, average price and a rating bar.
 * Views are recycled through a BeauticianViewHolder stored as the row's tag, so findViewById runs
 * only when a row is first inflated. The constructor's list is kept by reference, and
 * addBeautician appends to it; the caller must then call notifyDataSetChanged for the list to
 * redraw.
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

public class BeauticianAdapter extends BaseAdapter {

    private Context context;
    private List<RecruitmentBean> beauticians;

    public BeauticianAdapter(Context context, List<RecruitmentBean> beauticians) {
        super();
        this.context = context;
        this.beauticians = beauticians;
    }

    public List<RecruitmentBean> getBeauticians() {
        return beauticians;
    }

    /**
     * Requires a non-null list; getCount and getItem tolerate null, but this add does not.
     */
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
        // Ids are plain positions, so they shift whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        BeauticianViewHolder holder = null;
        if (itemView == null) {
            itemView = View.inflate(context, R.layout.bookmark_nearbybeautician_item, null);
            holder = new BeauticianViewHolder();

            // Tagging before the fields are filled is harmless because the tag holds this same
            // holder object.
            itemView.setTag(holder);

            holder.userId = (TextView) itemView.findViewById(R.id.user_id);
            holder.name = (TextView) itemView.findViewById(R.id.name);
            holder.photo = (ImageView) itemView.findViewById(R.id.photo);
            holder.totalOrdered = (TextView) itemView.findViewById(R.id.sum);
            holder.level = (TextView) itemView.findViewById(R.id.jibie);
            holder.price = (TextView) itemView.findViewById(R.id.price);
            holder.ratingBar = (RatingBar) itemView.findViewById(R.id.recruitment_ragtingBar);
            // Set once per inflated row; recycled rows keep this maximum.
            holder.ratingBar.setMax(5);
        }
        else
        {
            holder = (BeauticianViewHolder) itemView.getTag();
        }

        // rating is a numeric string, because Integer.valueOf parses it below. A value that is not
        // a decimal integer, such as "4.5", throws NumberFormatException.
        RecruitmentBean bean = beauticians.get(position);
        ImageLoaderUtils.displayImage(bean.photo, holder.photo);
        holder.userId.setText(String.valueOf(bean.user_id));
        holder.name.setText(bean.user_name);
        holder.totalOrdered.setText(String.valueOf(bean.beautician_total_ordered));
        holder.level.setText(bean.rating);
        AppUtils.setLevelText(holder.level, Integer.valueOf(bean.rating));
        holder.price.setText(String.valueOf(bean.average_price));
        // A rating of "4" becomes setRating(4.0f) against the maximum of 5.
        holder.ratingBar.setRating(Integer.valueOf(bean.rating));

        return itemView;
    }
}
