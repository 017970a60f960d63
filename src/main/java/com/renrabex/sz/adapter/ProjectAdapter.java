/*
 * Lists bookmarked projects with image, name, booking count, sale price and a struck-through
 * regular price. Each label is a string resource followed by the raw field value. Child views are
 * looked up through ViewFinder.findViewCached on every bind. The constructor's list is stored
 * as-is, and addProject appends to it; the caller must then call notifyDataSetChanged for the list
 * to redraw.
 */
package com.renrabex.sz.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrabex.order.R;
import com.renrabex.sz.bean.GsonParseBean;
import com.renrabex.sz.utils.ImageLoaderUtils;
import com.renrabex.sz.utils.ViewFinder;

import java.util.List;

public class ProjectAdapter extends BaseAdapter {

    private Context context;
    private List<GsonParseBean.Project> projects;

    public ProjectAdapter(Context context, List<GsonParseBean.Project> projects) {
        super();
        this.context = context;
        this.projects = projects;
    }

    public List<GsonParseBean.Project> getProjects() {
        return projects;
    }

    /**
     * Fails on a null list, although getCount and getItem treat null as empty.
     */
    public void addProject(GsonParseBean.Project project) {
        projects.add(project);
    }

    @Override
    public int getCount() {
        return projects != null ? projects.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return projects != null ? projects.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        if (itemView == null) {
            itemView = View.inflate(context, R.layout.bookmark_project_item, null);
        }
        // 项目图片
        ImageView projectImage = ViewFinder.findViewCached(itemView, R.id.project_image);
        // 项目名称
        TextView projectName = ViewFinder.findViewCached(itemView, R.id.project_name);
        // 价格
        TextView salePrice = ViewFinder.findViewCached(itemView, R.id.sale_price);
        // 原价
        TextView regularPrice = ViewFinder.findViewCached(itemView, R.id.regular_price);
        // 预约人数
        TextView number = ViewFinder.findViewCached(itemView, R.id.number);
        GsonParseBean.Project project = projects.get(position);
        ImageLoaderUtils.displayImage(project.file, projectImage);
        projectName.setText(project.name);
        number.setText(context.getResources().getString(R.string.total_ordered)
                + project.total_ordered);
        salePrice.setText(context.getResources().getString(R.string.price)
                + project.shop_price);
        // With regular_price 198, the text is the old-price label followed by 198, and the span
        // below strikes through all of it.
        String found = context.getResources().getString(R.string.old_price)
                + project.regular_price;
        SpannableString ss = new SpannableString(found);  //定义需要划横线的内容
        StrikethroughSpan ssStrike = new StrikethroughSpan();
        // The range 0 to found.length() strikes through the label as well. Exclusive bounds leave
        // text inserted at either edge unstruck.
        ss.setSpan(ssStrike, 0, found.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Setting a fresh SpannableString on every bind replaces any span left on a recycled row.
        regularPrice.setText(ss);
        return itemView;
    }
}
