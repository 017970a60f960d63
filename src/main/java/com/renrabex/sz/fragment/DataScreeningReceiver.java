/*
 * Applies a sort or filter broadcast to the data fragment only when the index and group_id extras
 * match its projectId and groupId. Both extras read as 0 when absent.
 */
package com.renrabex.sz.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renrabex.sz.bean.Screening;

class DataScreeningReceiver extends BroadcastReceiver {
    final DataFragment fragment;

    DataScreeningReceiver(DataFragment datafragment)
    {
        fragment = datafragment;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if(fragment.projectId == intent.getIntExtra("index", 0) && fragment.groupId == intent.getIntExtra("group_id", 0))
        {
            Screening screening = (Screening)intent.getSerializableExtra("s");
            fragment.currentProjectId = intent.getIntExtra("index", 0);
            fragment.selectedIndex = intent.getIntExtra("sort_id", 0);
            fragment.sortText = intent.getStringExtra("sort_name");
            // A sort_id of 2 filters with the Screening extra "s", and any other value, including
            // a missing one, sorts. For example, index 5, group_id 1, sort_id 2 sent to a fragment
            // with projectId 5 and groupId 1 calls loadFiltered.
            if(fragment.selectedIndex == 2)
                fragment.loadFiltered(screening);
            else
                fragment.loadSorted(screening);
        }
    }
}
