/*
 * Splash screen that sets up a location client and push-notification lifecycle hooks. onCreate
 * builds and configures the client, onResume starts it and onPause stops it. The static
 * isForeground flag is true between those two calls. The first-run flag is read from preferences
 * under isfirst.
 */
package com.renrabex.order;

import android.os.Bundle;
import android.os.Handler;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mobstat.StatService;
import com.renrabex.sz.utils.BaseApplication;
import com.renrabex.sz.utils.PrefsUtils;

public class StartActivity extends BaseActivity {

	BaseApplication app;
	public Handler handler = new NetworkErrorHandler(this);
	private LocationClient locationClient = null;
	private BDLocationListener locationListener = new StartLocationListener(this);
	boolean locationEnabled = true;
	public static boolean isLocated;

	private void initLocation() {
		LocationClientOption option = new LocationClientOption();
		// Uses battery-saving mode and bd09ll coordinates. A scan span of 1000 ms makes the
		// listener receive repeated fixes while the client is started. Address, location
		// description and nearby point lists are also requested.
		option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);// 设置定位模式
		option.setCoorType("bd09ll");
		option.setScanSpan(1000);
		option.setIsNeedAddress(true);
		option.setOpenGps(true);
		option.setLocationNotify(true);
		option.setIsNeedLocationDescribe(true);
		option.setIsNeedLocationPoiList(true);
		option.setIgnoreKillProcess(false);
		option.SetIgnoreCacheException(false);
		option.setEnableSimulateGps(false);
		locationClient.setLocOption(option);
	}

	int firstRunFlag;
	private PrefsUtils prefsHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleBarVisible(false);
		setFullScreen();
		setContentView(R.layout.activity_start);
		StatService.setLogSenderDelayed(0);
		prefsHelper = new PrefsUtils();
		app = (BaseApplication) getApplication();

		// The client must exist before onResume, which starts it.
		locationClient = new LocationClient(getApplicationContext()); // 声明LocationClient类
		
		//注册监听函数
		locationClient.registerLocationListener(locationListener);
		
		initLocation();
		
		// 0 is the default when no value has been stored yet, as on a fresh install.
		firstRunFlag = prefsHelper.getInt(StartActivity.this, "isfirst", 0);
	}

	@Override
    public void onPause() {
        locationClient.stop();
		// isForeground is static, so other code can read it without a reference to this screen.
		isForeground = false;
        JPushInterface.onPause(this);
        super.onPause();
    }

	@Override
	public void onResume() {
		isForeground = true;
		locationClient.start();
		JPushInterface.onResume(this);
		super.onResume();
	}
	
	public static boolean isForeground;

}
