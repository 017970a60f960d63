/*
 * Activity that receives WeChat SDK callbacks. Each incoming intent, whether at creation or on
 * reuse, is passed to the SDK, which calls back onReq or onResp. For a pay response, success
 * updates the status of the application's last order through AppUtils, while any other result
 * closes the activity. The activity registers itself with the application on create and
 * unregisters on destroy.
 */
package com.renrabex.sz.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.renrabex.sz.utils.AppUtils;
import com.renrabex.sz.utils.BaseApplication;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI wxApi;
	private BaseApplication app;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		wxApi.handleIntent(getIntent(), this);
		
		app = (BaseApplication) getApplication();
		app.registerActivity(this);
	}

	@Override
	protected void onDestroy() {
		app.unregisterActivity(this);
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so that later getIntent calls return the newest one.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {
		// 5: WeChat pay response
		if (resp.getType() == 5) {
			Log.i("devlog", "onResp-->" + resp.errCode);
			if(resp.errCode == 0){
				Log.i("aa","微信支付成功"+app+"/"+app.lastOrderNo);
				
                app = (BaseApplication) getApplication();
                Log.i("aa","微信支付成功2"+app);
				AppUtils.updateOrderStatus(app, app.lastOrderNo);
			}else{
				// Only non-zero result codes finish the activity here.
				this.finish();
			}
		}
	}
}
