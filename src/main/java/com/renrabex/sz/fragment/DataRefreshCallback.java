/*
 * Handles a refresh reply the same way as the initial load. It parses the reply into
 * FindProjectByDeputyBean, stores the bean and its result list on the fragment, then calls
 * updateList(). On failure it sends empty message 1 to AppUtils.mainHandler.
 */
package com.renrabex.sz.fragment;

import com.renrabex.sz.bean.GsonParseBean;
import com.renrabex.sz.utils.AppUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class DataRefreshCallback extends RequestCallBack<String> {
    final DataFragment fragment;

    DataRefreshCallback(DataFragment datafragment)
    {
        fragment = datafragment;
    }

    @Override
    public void onFailure(HttpException httpexception, String s)
    {
        AppUtils.mainHandler.sendEmptyMessage(1);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseinfo)
    {
        // No state is kept here, and the parsed results go straight into the fragment's fields.
        fragment.projectResult = fragment.jsonParser.parseJson(responseinfo.result, GsonParseBean.FindProjectByDeputyBean.class);
        fragment.projects = fragment.projectResult.result;
        fragment.updateList();
    }
}
