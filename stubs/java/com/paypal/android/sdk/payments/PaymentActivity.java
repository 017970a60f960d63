// Stand-in for the PayPal SDK's payment screen: returns RESULT_CANCELED unless a test called approveNextPayment.
package com.paypal.android.sdk.payments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentActivity extends Activity {
    public static final String EXTRA_PAYMENT = "paypal_payment";
    public static final String EXTRA_RESULT_CONFIRMATION = "paypal_result_confirmation";
    public static final int RESULT_EXTRAS_INVALID = 2;

    private static String approvedPaymentId;

    /** For tests: the next valid payment is approved with this id (RESULT_OK with a PaymentConfirmation). */
    public static void approveNextPayment(String paymentId) { approvedPaymentId = paymentId; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PayPalPayment payment = getIntent().getParcelableExtra(EXTRA_PAYMENT);
        PayPalConfiguration config = getIntent().getParcelableExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION);
        if (payment == null || config == null || config.clientId == null) {
            setResult(RESULT_EXTRAS_INVALID);
        } else if (approvedPaymentId == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT_CONFIRMATION,
                    new PaymentConfirmation(approvedPaymentId, payment)));
            approvedPaymentId = null;
        }
        finish();
    }
}
