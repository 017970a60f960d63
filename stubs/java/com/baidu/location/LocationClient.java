// Stand-in for Baidu's location client (the device): after start() it reports a fix on the main looper.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    // One fix now, then one every scan span (>= 1000 ms) until stop().
    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            BDLocation fix = currentFix();
            for (BDLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(fix);
            if (option.scanSpan >= 1000) handler.postDelayed(this, option.scanSpan);
        }
    };

    /**
     * The context is ignored, unlike Baidu's client, which needs it to reach the device's location
     * service.
     */
    public LocationClient(Context context) {}

    public void registerLocationListener(BDLocationListener listener) { listeners.add(listener); }

    public void setLocOption(LocationClientOption option) { this.option = option; }

    public void start() {
        if (started) return;
        started = true;
        handler.post(deliver);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(deliver);
    }

    // From system properties baidu.city/.address/.lat/.lon (default Shenzhen; an empty baidu.city gives a
    // fix without a city); baidu.fix=none reports a null location.
    private static BDLocation currentFix() {
        if ("none".equals(System.getProperty("baidu.fix"))) return null;
        String city = System.getProperty("baidu.city", "深圳市");
        return new BDLocation(Double.parseDouble(System.getProperty("baidu.lat", "22.5431")),
                Double.parseDouble(System.getProperty("baidu.lon", "114.0579")),
                city.isEmpty() ? null : city,
                System.getProperty("baidu.address", "广东省深圳市福田区福华一路"));
    }
}
