/*
 * Removes a bookmarked recruitment row when it is swiped, then reports it through
 * AppUtils.postItemAction with the row's user_id, 0, 2 and false. The bean is read before the row
 * is removed from the adapter list, so its user_id is still available for that call.
 */
package com.renrabex.sz.fragment;

import com.renrabex.sz.bean.RecruitmentBean;
import com.renrabex.sz.swipe.SwipeMenu;
import com.renrabex.sz.swipe.SwipeMenuItemClickListener;
import com.renrabex.sz.utils.AppUtils;

class BookmarkRecruitmentSwipeListener implements SwipeMenuItemClickListener {
    final BookmarkRecruitmentFragment fragment;

    BookmarkRecruitmentSwipeListener(BookmarkRecruitmentFragment bookmarkrecruitmentfragment)
    {
        fragment = bookmarkrecruitmentfragment;
    }

    @Override
    public void onItemSwiped(int index, SwipeMenu menu, int direction) {
        RecruitmentBean recruitment = (RecruitmentBean)fragment.recruitmentAdapter.getItem(index);
        fragment.recruitmentAdapter.getBeauticians().remove(index);
        fragment.recruitmentAdapter.notifyDataSetChanged();
        AppUtils.postItemAction(fragment.getActivity(), Integer.valueOf(recruitment.user_id).intValue(), 0, Integer.valueOf("2").intValue(), false);
    }
}
