/*
 * Handles location fixes on the start screen. A usable fix sets the address and picks region
 * settings from the city name. Once a city is known, it schedules NavigateTask 1.5 seconds later
 * and stops handling further fixes. The first fix also schedules LocationTimeoutTask at 2.5
 * seconds, which reports a failure if no city was set by then. A null fix only shows a
 * location-error toast.
 */
package com.renrabex.order;

import android.net.Uri;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.renrabex.sz.utils.ApiUrls;
import com.renrabex.sz.utils.AppUtils;
import com.renrabex.sz.utils.BaseApplication;

import java.util.Locale;
import java.util.Timer;

public class StartLocationListener
        implements BDLocationListener
{

    final StartActivity activity;

    public StartLocationListener(StartActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location)
    {
        if (location != null)
        {
            // locationEnabled gates all the work, so fixes that arrive after navigation was
            // scheduled are ignored.
            if (this.activity.locationEnabled)
            {
                BaseApplication.address = location.getAddrStr();
                if (location.getCity() != null)
                {
                    if ("香港特别行政区".equals(location.getCity()))
                    {
                        ApiUrls.defaultApiUrl = ApiUrls.hkApiUrl;
                        ApiUrls.defaultServiceAttentionUrl = ApiUrls.hkServiceAttentionUrl;
                        BaseApplication.cityName = "香港";
                        ApiUrls.phoneUri = Uri.parse("tel: 12345678");
                        ApiUrls.enabled = false;
                        AppUtils.setLocale(Locale.TRADITIONAL_CHINESE,this.activity);
                    }
                    else if (location.getCity().contains("市"))
                    {
                        // Strips the city suffix; for example, 深圳市 becomes 深圳. replace removes
                        // every 市 in the string, not only the last one.
                        BaseApplication.cityName = (location.getCity()).replace("市", "");
                        ApiUrls.phoneUri = Uri.parse("tel: 4000000000");
                        ApiUrls.enabled = true;
                        AppUtils.setLocale(Locale.SIMPLIFIED_CHINESE,this.activity);
                    }
                }

                if (null != BaseApplication.cityName)
                {
                    this.activity.locationEnabled = false;
                    (new Timer()).schedule(new NavigateTask(this), 1500L);
                }
                // isLocated is static, so the timeout is scheduled once per process rather than
                // once per start screen.
                if (!StartActivity.isLocated)
                {
                    StartActivity.isLocated = true;
                    (new Timer()).schedule(new LocationTimeoutTask(this), 2500L);
                }
            }
        }
        else {
            Toast.makeText(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.location_error), Toast.LENGTH_SHORT).show();
        }
    }

}
