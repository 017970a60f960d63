/*
 * Handles clicks in the bookmarked recruitment list by looking up the row in recruitmentAdapter's
 * list at the clicked position.
 */
package com.renrabex.sz.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.renrabex.order.EvaluationActivity;
import com.renrabex.sz.bean.RecruitmentBean;

/**
 * Opens the reviews (EvaluationActivity) of the clicked row's RecruitmentBean.
 */
class BookmarkRecruitmentClickListener implements AdapterView.OnItemClickListener {

	final BookmarkRecruitmentFragment fragment;

	BookmarkRecruitmentClickListener(BookmarkRecruitmentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		RecruitmentBean recruitment = fragment.recruitmentAdapter.getBeauticians()
				.get(position);
		// user_id is held as a string and parsed to an int for the "beautician_id" extra. A
		// non-numeric value throws NumberFormatException, and no activity starts.
		fragment.startActivity(new Intent(fragment.getActivity(), EvaluationActivity.class)
				.putExtra("beautician_id", Integer.parseInt(recruitment.user_id)));
	}

}
