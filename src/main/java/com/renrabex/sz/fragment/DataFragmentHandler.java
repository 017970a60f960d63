/*
 * Handles UI messages for the data fragment. A what of 0 stops the refresh spinner and redraws the
 * adapter, 1 shows a short "loading" toast, and any other code is ignored. DataLoadThread sends 0
 * after storing new projects.
 */
package com.renrabex.sz.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class DataFragmentHandler extends Handler {
    final DataFragment fragment;

    DataFragmentHandler(DataFragment datafragment)
    {
        fragment = datafragment;
    }

    @Override
    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        switch(message.what)
        {
        default:
            return;

        case 0:
            fragment.refreshLayout.setRefreshing(false);
            fragment.adapter.notifyDataSetChanged();
            return;

        case 1:
            Toast.makeText(fragment.getActivity(), "loading", Toast.LENGTH_SHORT).show();
            break;
        }
    }
}
