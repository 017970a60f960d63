/*
 * Handles a project list reply. It parses the reply into FindProjectByDeputyBean, stores the bean
 * and its result list on the fragment, then calls updateList(). On failure it only sends empty
 * message 1 to AppUtils.mainHandler.
 */
package com.renrabex.sz.fragment;

import com.renrabex.sz.bean.GsonParseBean;
import com.renrabex.sz.utils.AppUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class DataLoadCallback extends RequestCallBack<String> {
    final DataFragment fragment;

    DataLoadCallback(DataFragment datafragment)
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
        // The reply string goes straight to the fragment's parser, with no resultCode check here.
        fragment.projectResult = fragment.jsonParser.parseJson(responseinfo.result, GsonParseBean.FindProjectByDeputyBean.class);
        fragment.projects = fragment.projectResult.result;
        fragment.updateList();
    }
}
