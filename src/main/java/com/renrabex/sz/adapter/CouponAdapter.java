/*
 * Shows coupons with title, value, start date and expiry date, styled by one status string shared
 * by every row. Status "1" gives the normal coupon background. Status "3" gives the invalid
 * background, shows the overdue marker and greys the date texts. Any other status leaves the row
 * with whatever background it already had.
 */
package com.renrabex.sz.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrabex.order.R;
import com.renrabex.sz.bean.CouponsBean;
import com.renrabex.sz.utils.ViewFinder;

import java.util.List;

public class CouponAdapter extends BaseAdapter {

    private Context context;

    private List<CouponsBean> coupons;

    /**
     * Fixed at construction, so every row of one adapter takes the same styling branch.
     */
    private String status;

    public CouponAdapter(Context context, List<CouponsBean> coupons, String status) {
        super();
        this.context = context;
        this.coupons = coupons;
        this.status = status;
    }
    
    /**
     * clear and addCoupon only change the list; the caller must call notifyDataSetChanged
     * afterwards for the view to redraw.
     */
    public void clear() {
    	coupons.clear();
    }
    
    public void addCoupon(CouponsBean bean) {
    	coupons.add(bean);
    }
    
    public List<CouponsBean> getCoupons() {
    	return coupons;
    }

    @Override
    public int getCount() {
        return coupons != null ? coupons.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return coupons != null ? coupons.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        if (null == itemView) {
            itemView = View.inflate(context, R.layout.item_coupons, null);
        }
        // Child views are looked up on every bind through ViewFinder.findViewCached rather than
        // through a holder object.
        TextView tvTitle = ViewFinder.findViewCached(itemView, R.id.tv_item_coupons_title);
        TextView tvValue = ViewFinder.findViewCached(itemView, R.id.tv_item_coupons_value);
        TextView tvDeadline = ViewFinder.findViewCached(itemView, R.id.tv_item_coupons_deadline);
        TextView tvStartDate = ViewFinder.findViewCached(itemView, R.id.tv_item_coupons_start_date);
        TextView tvEndDate = ViewFinder.findViewCached(itemView, R.id.tv_item_coupons_end_date);
        ImageView ivOverDue = ViewFinder.findViewCached(itemView, R.id.iv_coupons_overdue);
        CouponsBean coupon = coupons.get(position);
        tvTitle.setText(coupon.title);
        // A value of 50 displays as the price label immediately followed by 50, with no separator.
        tvValue.setText(context.getResources().getString(R.string.price) + coupon.value);
        tvStartDate.setText(coupon.start_date);
        tvEndDate.setText(coupon.expiry_date);
        // Calling equals on the constant keeps a null status from throwing; null simply matches
        // neither branch.
        if ("1".equals(status)) {
            itemView.setBackgroundResource(R.drawable.discount_coupon);
        } else if ("3".equals(status)) {
            itemView.setBackgroundResource(R.drawable.coupons_invalid);
            ivOverDue.setVisibility(View.VISIBLE);
            tvDeadline.setTextColor(Color.LTGRAY);
            tvStartDate.setTextColor(Color.LTGRAY);
            tvEndDate.setTextColor(Color.LTGRAY);
        }
        return itemView;
    }
}
