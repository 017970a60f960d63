// Stand-in for the PayPal SDK: what is to be paid.
package com.paypal.android.sdk.payments;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;

public class PayPalPayment implements Parcelable {
    public static final String PAYMENT_INTENT_SALE = "sale";

    private final BigDecimal amount;
    private final String currency, description, intent;

    /**
     * Nothing checks the amount or the currency here. The SDK offers isProcessable, and its
     * payment screen rejects a payment that fails it.
     */
    public PayPalPayment(BigDecimal amount, String currency, String description, String intent) {
        this.amount = amount;
        this.currency = currency;
        this.description = description;
        this.intent = intent;
    }

    public JSONObject toJSONObject() throws JSONException {
        return new JSONObject().put("amount", amount.toPlainString()).put("currency_code", currency)
                .put("short_description", description).put("intent", intent);
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(amount.toPlainString());
        dest.writeString(currency);
        dest.writeString(description);
        dest.writeString(intent);
    }

    public static final Creator<PayPalPayment> CREATOR = new Creator<PayPalPayment>() {
        @Override
        public PayPalPayment createFromParcel(Parcel in) {
            return new PayPalPayment(new BigDecimal(in.readString()), in.readString(), in.readString(),
                    in.readString());
        }

        @Override
        public PayPalPayment[] newArray(int size) { return new PayPalPayment[size]; }
    };
}
