/*
 * Posts a payment to the server off the UI thread and reports the outcome on the UI thread. The
 * constructor builds the ProgressDialog and onPreExecute shows it. doInBackground delegates to
 * postPayment, and onPostExecute passes the parsed reply to onPaymentResult. That method dismisses
 * the dialog and then either sets BaseApplication.paymentSucceeded and calls finishAllActivities,
 * or shows an error toast. postPayment returns null on any failure, so I/O, HTTP and JSON errors
 * all end in the server error toast.
 */
package com.renrabex.order;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.renrabex.sz.utils.ApiUrls;
import com.renrabex.sz.utils.BaseApplication;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentTask extends AsyncTask<Void, Void, JSONObject> {
    private String data;
    private String orderId;
    private double amount;
    private String currency;
    private ProgressDialog progressDialog;
    final OrderconfirmActivity activity;

    /**
     * Runs on the background thread. It sends data, order_id, amount and currency as a URL-encoded
     * form and parses the response body as JSON. Any exception, including a non-JSON body, is
     * printed and null is returned.
     */
    protected JSONObject postPayment(Void... params) {
        JSONObject content = null;
        try {
            HttpClient hc = new DefaultHttpClient();
            HttpPost post = new HttpPost(ApiUrls.getDefaultApiUrl() + ApiUrls.paypalPaymentPath);
            List<NameValuePair> valuePairs = new ArrayList<>(4);
            valuePairs.add(new BasicNameValuePair("data", data));
            valuePairs.add(new BasicNameValuePair("order_id", orderId));
            // amount goes as Java's double text, e.g. 12.5 becomes "12.5" and 10 becomes "10.0".
            valuePairs.add(new BasicNameValuePair("amount", amount + ""));
            valuePairs.add(new BasicNameValuePair("currency", currency));
            post.setEntity(new UrlEncodedFormEntity(valuePairs));
            HttpResponse res = hc.execute(post);
            String contentstr = EntityUtils.toString(res.getEntity());
            Log.i("aa", data + "/" + orderId + "/" + amount + "/" + currency);
            Log.i("aa", contentstr + "content");
            System.out.println("content: " + contentstr);
            content = new JSONObject(contentstr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * Runs on the UI thread. Only a resultCode of 0 counts as success. A null result, any other
     * code, or a missing resultCode shows the server error toast.
     */
    protected void onPaymentResult(JSONObject result) {
        // isShowing guards against dismissing a dialog that is no longer on screen.
        if (progressDialog.isShowing())
            progressDialog.dismiss();
        try {
            // a null result means the request failed
            if (result != null && result.getInt("resultCode") == 0) {
                Toast.makeText(activity.getApplicationContext(),
                        activity.getResources().getString(R.string.pay_success), Toast.LENGTH_SHORT).show();
                BaseApplication.paymentSucceeded = true;
                activity.app.finishAllActivities();
            } else
                Toast.makeText(activity.getApplicationContext(),
                        activity.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            // getInt also throws when resultCode is present but not numeric; that gets the same
            // toast.
            Toast.makeText(activity.getApplicationContext(),
                    activity.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs off the UI thread, so postPayment must not touch views.
     */
    protected JSONObject doInBackground(Void... params) {
        return postPayment(params);
    }

    @Override
    protected void onPostExecute(JSONObject jsonObject) {
        onPaymentResult(jsonObject);
    }

    @Override
    protected void onPreExecute() {
        // Runs on the UI thread before doInBackground; the dialog stays up until onPaymentResult.
        progressDialog.setMessage("请稍等...");
        progressDialog.show();
    }


    /**
     * The activity must be a live screen, because the ProgressDialog is created here with it as
     * context.
     */
    public PaymentTask(OrderconfirmActivity activity, String data, String orderId, double amount, String currency) {
        super();
        progressDialog = new ProgressDialog(activity);
        this.activity = activity;
        this.data = data;
        this.orderId = orderId;
        this.amount = amount;
        this.currency = currency;
    }
}
