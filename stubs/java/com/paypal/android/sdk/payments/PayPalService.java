// Stand-in for the PayPal SDK: its background service, which has nothing to do here.
package com.paypal.android.sdk.payments;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PayPalService extends Service {
    public static final String EXTRA_PAYPAL_CONFIGURATION = "paypal_configuration";

    /**
     * This service does no work here, unlike the SDK's, which carries out the network side of
     * payments.
     */
    @Override
    public IBinder onBind(Intent intent) { return null; }
}
