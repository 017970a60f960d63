/*
 * Handles taps on the beautician list. The tapped row's user id is written into the buying
 * screen's project detail, and the adapter is told which row to mark as selected.
 */
package com.renrabex.order;

import android.view.View;
import android.widget.AdapterView;

import com.renrabex.sz.bean.GsonParseBean.Beautician;

import java.util.List;

class BeauticianClickListener
        implements AdapterView.OnItemClickListener
{

    final BeauticianListCallback callback;
    final List beauticians;
    final BeauticianAdapter adapter;

    BeauticianClickListener(BeauticianListCallback callback,
            List beauticians,
            BeauticianAdapter adapter)
    {
        this.callback = callback;
        this.beauticians = beauticians;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The position indexes the same list object the adapter was built over, so the stored id
        // belongs to the row that was tapped.
        this.callback.activity.projectDetail.user_id = ((Beautician) this.beauticians.get(position)).user_id;
        this.adapter.setSelectedPosition(position);
    }

}
