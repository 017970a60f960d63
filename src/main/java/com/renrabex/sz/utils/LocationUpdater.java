/*
 * Receives Baidu location results, copies latitude and longitude into BaseApplication's static
 * fields, then clears the application's locationPending flag. A null result is ignored, so the
 * last known coordinates stay in place.
 */
package com.renrabex.sz.utils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

public class LocationUpdater implements BDLocationListener {

    final BaseApplication app;

    /**
     * 构造函数
     * @param app 应用实例
     */
    public LocationUpdater(BaseApplication app) {
        super();
        this.app = app;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location != null) {
            BaseApplication.latitude = location.getLatitude();
            BaseApplication.longitude = location.getLongitude();
            if (app.locationPending) {
                app.locationPending = false;
            }
        }
    }

}
