/*
 * Opens ProjectDetailActivity for the clicked bookmarked project and passes the project's id as
 * the "id" extra.
 */
package com.renrabex.sz.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.renrabex.order.ProjectDetailActivity;
import com.renrabex.sz.bean.GsonParseBean;

class BookmarkProjectClickListener implements AdapterView.OnItemClickListener {

	final BookmarkProjectFragment fragment;

	BookmarkProjectClickListener(BookmarkProjectFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		// position must index projectAdapter's item list directly.
		GsonParseBean.Project project = fragment.projectAdapter.getProjects().get(position);
		// The intent is built with the fragment's activity as context but started through the
		// fragment itself.
		Intent intent = new Intent(fragment.getActivity(), ProjectDetailActivity.class);
		intent.putExtra("id", project.id);
		fragment. startActivity(intent);
	}

}
