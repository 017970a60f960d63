// Stand-in for the payment SDK: callbacks of a gateway request, on the main looper.
package com.minevio.pay.network;

public abstract class RequestCallback {
    public void onStart() {}

    public void onFailure(Object error) {}

    public void onFinish() {}

    public void onSuccess(Object result) {}
}
