/*
 * Picks an unused coupon against a payment amount, read from the "price" argument into
 * fragment.amount. An amount of -1 disables picking. If the coupon value is at or above the
 * amount, the tishi message is shown. A lower value returns price and coupon_id with RESULT_OK and
 * finishes the activity.
 */
package com.renrabex.sz.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.renrabex.order.R;
import com.renrabex.sz.bean.CouponsBean;

 class NoUseCouponsItemClickListener implements AdapterView.OnItemClickListener {
     final CouponsNoUseFragment fragment;

     NoUseCouponsItemClickListener(CouponsNoUseFragment couponsnouesfragment)
     {
         fragment = couponsnouesfragment;
    }

     @Override
     public void onItemClick(AdapterView<?> adapterview, View view, int position, long id)
     {
         // list positions are offset by one from the adapter data
         CouponsBean coupon = fragment.adapter.getCoupons().get(position - 1);
         // coupon.value must be numeric text. Double.parseDouble throws NumberFormatException
         // otherwise, and NullPointerException on null.
         Double price = Double.parseDouble(coupon.value);
         String coupon_id = coupon.coupon_no;

         Bundle arguments = fragment.getArguments();
         // A missing "price" key reads as 0.0, so any non-negative coupon value then only shows
         // the message. Example: with an amount of 50, a value of "20" returns 20.0, while "50"
         // shows the message.
         fragment.amount = Double.valueOf(arguments.getDouble("price"));
         if(fragment.amount.doubleValue() != -1d){
             if(price >= fragment.amount){
                 Toast.makeText(fragment.getActivity(), fragment.getActivity().getResources().getString(R.string.tishi), Toast.LENGTH_SHORT).show();
             }else{
                 Log.i("aa", String.valueOf(fragment.amount)+"price");
                 Intent intent1 = new Intent();
                 intent1.putExtra("price", price);
                 intent1.putExtra("coupon_id", coupon_id);
                 fragment.getActivity().setResult(Activity.RESULT_OK, intent1);
                 fragment.getActivity().finish();
             }
         }

     }
 }
