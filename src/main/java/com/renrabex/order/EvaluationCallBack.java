/*
 * Reports the outcome of submitting an order evaluation. A failure only logs and shows a
 * network-error toast, leaving OrderEvaluationActivity open. A success shows a toast, closes the
 * activity and simulates a click on OrderFragment's static inOrderView.
 */
package com.renrabex.order;

import android.util.Log;
import android.widget.Toast;

import com.renrabex.sz.fragment.OrderFragment;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class EvaluationCallBack extends RequestCallBack<String>
{

	final OrderEvaluationActivity evaluationActivity;

	EvaluationCallBack(OrderEvaluationActivity activity)
	{
		super();
		evaluationActivity = activity;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1)
	{
		Log.i("cc", arg0+"");
		Log.i("cc", arg1+"");
		Toast.makeText(evaluationActivity,evaluationActivity.getString(R.string.netWorkEorr) ,
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(ResponseInfo<String> arg0)
	{

		Log.i("cc", arg0.result);
		Toast.makeText(evaluationActivity,evaluationActivity.getString(R.string.sucsscepj) ,
				Toast.LENGTH_SHORT).show();
		evaluationActivity.finish();
		// The click is made after finish, which only schedules the activity's teardown, so the
		// activity reference is still usable here.
		OrderFragment.inOrderView.performClick();
	}

}
