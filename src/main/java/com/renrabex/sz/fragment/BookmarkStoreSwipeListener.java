package com.renrabex.sz.fragment;

import com.renrabex.sz.bean.RecruitmentBean;
import com.renrabex.sz.swipe.SwipeMenu;
import com.renrabex.sz.swipe.SwipeMenuItemClickListener;
import com.renrabex.sz.utils.AppUtils;
import com.lidroid.xutils.util.LogUtils;

class BookmarkStoreSwipeListener implements SwipeMenuItemClickListener {

    final BookmarkStoreFragment fragment;

    BookmarkStoreSwipeListener(BookmarkStoreFragment bookmarkstorefragment)
    {
        fragment = bookmarkstorefragment;
    }

    @Override
    public void onItemSwiped(int index, SwipeMenu menu, int direction) {
        // Read the bean first, because once the row is removed this index refers to the following
        // item.
        RecruitmentBean recruitment = (RecruitmentBean)fragment.storeAdapter.getItem(index);
        LogUtils.d((new StringBuilder("recruitment.user_id::")).append(recruitment.user_id).toString());
        fragment.storeAdapter.getBeauticians().remove(index);
        fragment.storeAdapter.notifyDataSetChanged();
        // The same call as the recruitment swipe, with the store type 3 this tab loads. user_id
        // must parse as a decimal int, or NumberFormatException is thrown after the row has been
        // removed.
        AppUtils.postItemAction(fragment.getActivity(), Integer.valueOf(recruitment.user_id).intValue(), 0,  Integer.valueOf("3").intValue(), false);
    }
}
