/*
 * Receives the project detail requested by OrderdetailActivity.fetchProjectDetail for a status-0
 * order. It stores the parsed bean and its result in the activity, where EditOrderClickListener
 * later reads projectDetail. Failures are only logged.
 */
package com.renrabex.order;

import android.util.Log;

import com.renrabex.sz.bean.GsonParseBean;
import com.renrabex.sz.utils.JsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class ProjectDetailCallBack extends RequestCallBack<String> {

    final OrderdetailActivity activity;

    ProjectDetailCallBack(OrderdetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException arg0, String arg1) {
        Log.i("cc", "Failure");
        Log.i("cc", "" + arg0.getMessage());
        Log.i("cc", "" + arg1);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;//处理后台返回来的json格式
        Log.i("cc", "resultimport=" + result);
        JsonUtils json = new JsonUtils();
        activity.projectDetailBean = json.parseJson(result, GsonParseBean.ProjectDetailBean.class);
        // Until this reply arrives, a pay click passes whatever projectDetail held before.
        activity.projectDetail = activity.projectDetailBean.result;
    }
}
