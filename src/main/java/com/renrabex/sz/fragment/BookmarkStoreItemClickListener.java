/*
 * Opens EvaluationActivity for a tapped bookmarked store, passing the row's user_id as the int
 * extra beautician_id.
 */
package com.renrabex.sz.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.renrabex.order.EvaluationActivity;
import com.renrabex.sz.bean.RecruitmentBean;

class BookmarkStoreItemClickListener implements AdapterView.OnItemClickListener {
    final BookmarkStoreFragment fragment;

    BookmarkStoreItemClickListener(BookmarkStoreFragment bookmarkstorefragment)
    {
        fragment = bookmarkstorefragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long lon)
    {
        // The click position indexes the adapter list directly, with no header offset.
        RecruitmentBean recruitment = fragment.storeAdapter.getBeauticians().get(position);
        // Integer.parseInt throws NumberFormatException on a non-decimal user_id, and then no
        // activity is started.
        fragment.startActivity(new Intent(fragment.getActivity(), EvaluationActivity.class)
                .putExtra("beautician_id", Integer.parseInt(recruitment.user_id)));
    }
}
