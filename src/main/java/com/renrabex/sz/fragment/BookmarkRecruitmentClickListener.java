package com.renrabex.sz.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.renrabex.sz.bean.RecruitmentBean;

/**
 * Resolves the clicked row to its RecruitmentBean. The cast requires recruitmentAdapter to hold
 * only RecruitmentBean items.
 */
class BookmarkRecruitmentClickListener implements AdapterView.OnItemClickListener {

	final BookmarkRecruitmentFragment fragment;

	BookmarkRecruitmentClickListener(BookmarkRecruitmentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		RecruitmentBean recruitment = (RecruitmentBean) fragment.recruitmentAdapter.getBeauticians()
				.get(position);
	}

}
