/*
 * Receives the beautician list reply for the buying screen. On failure it only shows a
 * network-error toast. On success it parses the JSON and stores the bean on the activity. It then
 * builds an adapter over the bean's result list and adds a BeauticianClickListener that shares
 * that list and adapter. Finally it turns the arrow and clears the fetch flag.
 */
package com.renrabex.order;

import android.widget.Toast;

import com.renrabex.sz.bean.GsonParseBean.Beautician;
import com.renrabex.sz.bean.GsonParseBean.FindBeauticianByProject;
import com.renrabex.sz.utils.JsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

/**
 * 获取美容师列表数据
 */
class BeauticianListCallback
        extends RequestCallBack<String>
{

    final BuyActivity activity;

    BeauticianListCallback(BuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException arg0, String arg1)
    {
        Toast.makeText(this.activity,
                this.activity.getResources().getString(R.string.netWorkEorr),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;
        this.activity.beauticianData = JsonUtils.parseJson(result, FindBeauticianByProject.class);

        List<Beautician> beauticians = (this.activity.beauticianData).result;

        BeauticianAdapter adapter = new BeauticianAdapter(this.activity, this.activity, beauticians);

        this.activity.beauticianList.setAdapter(adapter);
        this.activity.beauticianList.setOnItemClickListener(new BeauticianClickListener(this, beauticians, adapter));

        this.activity.arrowImage.setRotation(90.0F);
        // This flag is cleared only after the list is filled, because onFailure leaves it
        // untouched and a failed request keeps it set.
        this.activity.needsFetch = false;
    }

}
