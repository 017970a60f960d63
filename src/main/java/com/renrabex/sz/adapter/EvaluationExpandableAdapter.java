/*
 * Drives an ExpandableListView of customer evaluations. Each group is a label from groups, and its
 * children are the evaluations at the same index in evaluations. Group headers show the label with
 * a child count, and they change colour, size and arrow when expanded. Child rows show avatar,
 * name, text, level, time, rating and a grid of up to three photos. Each child row reuses an
 * EvaluationViewHolder stored as its tag and gets a fresh EvaluationPictureAdapter on every bind.
 */
package com.renrabex.sz.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.renrabex.order.R;
import com.renrabex.sz.bean.GsonParseBean;
import com.renrabex.sz.utils.ImageLoaderUtils;
import com.renrabex.sz.utils.AppUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class EvaluationExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Runs parallel to evaluations, which must hold at least groups.length lists, or getGroupView
     * and getChildrenCount throw IndexOutOfBoundsException.
     */
    String[] groups;
    Context context;
    private LayoutInflater inflater;
    /**
     * The per-group child lists are read on every call, so edits to them appear after
     * notifyDataSetChanged.
     */
    List<List<GsonParseBean.EvalutionBean.Evalution>> evaluations;

    public EvaluationExpandableAdapter(String[] groups,
                                       List<List<GsonParseBean.EvalutionBean.Evalution>> evaluations, Context context) {
        this.groups = groups;
        this.context = context;
        this.evaluations = evaluations;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return evaluations.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are positions within a group, so they repeat across groups and shift with
        // edits; hasStableIds reports false to match.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        View view = convertView;
        EvaluationViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.evaluated, null);
            // A holder is built and tagged only for newly inflated rows, and it keeps a reference
            // to this adapter.
            holder = new EvaluationViewHolder(this);

            holder.avatar = (ImageView) view.findViewById(R.id.evaluate_image);
            holder.name = (TextView) view.findViewById(R.id.evaluate_name);
            holder.description = (TextView) view.findViewById(R.id.evaluate_des);
            holder.pictureGrid = (GridView) view.findViewById(R.id.evaluate_gridview);
            holder.level = (TextView) view.findViewById(R.id.evaluate_level);
            holder.time = (TextView) view.findViewById(R.id.evaluate_time);
            holder.ratingBar = (RatingBar) view.findViewById(R.id.evaluate_ragtingBar);
            view.setTag(holder);
        } else {
            holder = (EvaluationViewHolder) view.getTag();
        }

        GsonParseBean.EvalutionBean.Evalution evalution = evaluations.get(groupPosition).get(
                childPosition);
        holder.description.setText(evalution.body);
        holder.name.setText(evalution.customer_name);
        ImageLoader.getInstance().displayImage(evalution.customer_photo, holder.avatar,
                ImageLoaderUtils.getRoundedOptions());
        AppUtils.setLevelText(holder.level, evalution.rating);
        holder.time.setText(evalution.create_time);
        // 图片列表
        List<String> list = new ArrayList<String>();

        // Only null photos are skipped, so the list holds 0 to 3 URLs in photo1, photo2, photo3
        // order. For example, if only photo1 and photo3 are set, the grid has two items.
        if (evalution.photo1 != null) {
            list.add(evalution.photo1);
        }
        if (evalution.photo2 != null) {
            list.add(evalution.photo2);
        }
        if (evalution.photo3 != null) {
            list.add(evalution.photo3);
        }
        if (list.size() == 0) {
            // 如果没有图片则加上边距
            holder.description.setPadding(0, 0, 0,
                    AppUtils.applyDpDimension(context.getResources(), 10));
        } else {
            // Resetting to zero is required because a recycled row may still carry the 10 dp
            // padding left by an evaluation without photos.
            holder.description.setPadding(0, 0, 0, 0);
        }
        holder.ratingBar.setRating(evalution.rating);
        // A new adapter on every bind replaces whatever the recycled row's grid showed before.
        holder.pictureGrid.setAdapter(new EvaluationPictureAdapter(this, list));
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return evaluations.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups[groupPosition];
    }

    @Override
    public int getGroupCount() {
        return groups.length;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.evaluation_group, null);
        }
        TextView groupName = (TextView) view.findViewById(R.id.group_name);
        TextView count = (TextView) view.findViewById(R.id.count);
        ImageView iconDown = (ImageView) view.findViewById(R.id.icon_down);
        // 显示文本
        groupName.setText(groups[groupPosition]);
        // A group with 3 evaluations shows "(3)"; the count is read live from that group's child
        // list.
        count.setText("(" + evaluations.get(groupPosition).size() + ")");
        // Both branches set every style property, so a recycled header never keeps the expanded
        // look. setTextSize here takes sp: 20 when expanded and 15 when collapsed.
        if (isExpanded) {
            groupName.setTextColor(context.getResources().getColor(R.color.blue));
            count.setTextColor(context.getResources().getColor(R.color.blue));
            groupName.setTextSize(20);
            iconDown.setVisibility(View.VISIBLE);
        } else {
            groupName.setTextColor(Color.GRAY);
            count.setTextColor(Color.GRAY);
            groupName.setTextSize(15);
            iconDown.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
