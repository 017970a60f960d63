// Stand-in for the PayPal SDK: proof of an approved payment, given only after a test's approveNextPayment.
package com.paypal.android.sdk.payments;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentConfirmation implements Parcelable {
    private final String paymentId;
    private final PayPalPayment payment;

    PaymentConfirmation(String paymentId, PayPalPayment payment) {
        this.paymentId = paymentId;
        this.payment = payment;
    }

    public PayPalPayment getPayment() { return payment; }

    /** {"response":{"id":paymentId,"state":"approved"}} */
    public JSONObject toJSONObject() throws JSONException {
        // Gives only response id and state; the PayPal SDK's JSON also has client and
        // response_type parts and more response fields.
        return new JSONObject().put("response", new JSONObject().put("id", paymentId).put("state", "approved"));
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(paymentId);
        payment.writeToParcel(dest, flags);
    }

    public static final Creator<PaymentConfirmation> CREATOR = new Creator<PaymentConfirmation>() {
        @Override
        public PaymentConfirmation createFromParcel(Parcel in) {
            return new PaymentConfirmation(in.readString(), PayPalPayment.CREATOR.createFromParcel(in));
        }

        @Override
        public PaymentConfirmation[] newArray(int size) { return new PaymentConfirmation[size]; }
    };
}
