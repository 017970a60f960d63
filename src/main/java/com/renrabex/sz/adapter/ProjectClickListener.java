/*
 * Opens ProjectDetailActivity for the project of a tapped RecyclerView row in
 * AnimationListAdapter. It passes BaseApplication.groupId as type and the project's id as id.
 * Nothing happens while BaseApplication.filterHidden is false.
 */
package com.renrabex.sz.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;

import com.renrabex.order.ProjectDetailActivity;
import com.renrabex.sz.utils.BaseApplication;

class ProjectClickListener implements View.OnClickListener {

    final AnimationListAdapter adapter;

    final ViewHolder holder;

    ProjectClickListener(AnimationListAdapter adapter, ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    /**
     * Reads the row's adapter position at click time rather than bind time, so it follows rows
     * that moved since binding.
     */
    @Override
    public void onClick(View v) {
        // 跳转到活动详情页面
        int pos = holder.getAdapterPosition();
        if (BaseApplication.filterHidden) {

            Intent intent = new Intent();
            // 传递类型
            intent.putExtra("type", BaseApplication.groupId);
            // 传是项目详情
            intent.putExtra("id", adapter.projects.get(pos).id);
            intent.setClass(adapter.context, ProjectDetailActivity.class);
            adapter.context.startActivity(intent);
        }

    }
}
