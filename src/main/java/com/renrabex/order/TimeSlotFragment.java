/*
 * Loads and shows the bookable times for the beautician and date chosen in DateTimeActivity.
 * loadData posts beautician_id and date to orderTimetablePath and parses the reply into
 * FindAppointmenTime. It stores the result in activity.timeSlots and reports error, empty or
 * success to BaseFragment's loading flow. createView then builds a five-column grid over a new
 * TimeSlotAdapter and defaults selectedTime to the first slot. All state is shared through fields
 * on the activity.
 */
package com.renrabex.order;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.GridView;

import com.renrabex.sz.bean.GsonParseBean;
import com.renrabex.sz.fragment.BaseFragment;
import com.renrabex.sz.utils.ApiUrls;
import com.renrabex.sz.utils.AppUtils;
import com.renrabex.sz.utils.BaseApplication;
import com.renrabex.sz.utils.JsonUtils;
import com.renrabex.sz.view.LoadingPage.LoadResult;
import com.lidroid.xutils.http.RequestParams;

public class TimeSlotFragment extends BaseFragment {

    final DateTimeActivity activity;

    TimeSlotFragment(DateTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public View createView() {

        // The grid is built with the application context rather than the activity.
        GridView gridView = new GridView(BaseApplication.instance);
        gridView.setNumColumns(5);
        // The adapter is stored on the activity so TimeItemClickListener can change its selection.
        activity.timeSlotAdapter = new TimeSlotAdapter(activity);
        gridView.setAdapter(activity.timeSlotAdapter);
        // Reads index 0, so timeSlots must be non-empty here; loadData reports empty when it is.
        activity.selectedTime = activity.timeSlots.get(0).time;
        // Item taps go to the activity's shared listener, not to one created here.
        gridView.setOnItemClickListener(activity.itemClickListener);
        return gridView;
    }

    @Override
    protected LoadResult loadData() {
        RequestParams params = new RequestParams();
        // Concatenating with "" turns userId into text whatever its type, e.g. 12 becomes "12".
        params.addBodyParameter("beautician_id", "" + activity.userId);
        params.addBodyParameter("date", activity.selectedDate);
        new JsonUtils();
        String json = AppUtils.postRequest(ApiUrls.getDefaultApiUrl()
                + ApiUrls.orderTimetablePath, params);
        Log.i("aa", json + "\u670d\u52a1\u65f6\u95f4" + activity.userId + "/" + activity.selectedDate);

        LoadResult loadResult;
        if (json == null) {
            // A null response sends message 1 to the shared main handler, and an empty list sends
            // message 0.
            AppUtils.mainHandler.sendEmptyMessage(1);
            loadResult = LoadResult.error;
        } else {
            try {
                activity.appointmentTimes = JsonUtils.parseJson(json,
                        GsonParseBean.FindAppointmenTime.class);
                activity.timeSlots = activity.appointmentTimes.result;
                // A missing result field leaves timeSlots null, so size() throws and the catch
                // below handles it.
                if (activity.timeSlots.size() == 0) {
                    AppUtils.mainHandler.sendEmptyMessage(0);
                    loadResult = LoadResult.empty;
                } else {
                    loadResult = LoadResult.success;
                }
            } catch (Exception e) {
                Log.i("aa", e.getMessage() + "/" + json);
                // Any parse or read failure returns null instead of one of the LoadResult values.
                loadResult = null;
            }
        }

        return loadResult;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The loading state is shown before the base class continues its setup.
        showLoading();
        super.onActivityCreated(savedInstanceState);
    }
}
