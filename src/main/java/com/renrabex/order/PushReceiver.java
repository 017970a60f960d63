/*
 * Turns each received broadcast into a PushBean, adds it to MyInfoActivity's list and raises the
 * unread count. A message whose title equals the offline_tip1 string also starts
 * ForceOfflineDialog.
 */
package com.renrabex.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.renrabex.sz.bean.PushBean;
import com.renrabex.sz.dialog.ForceOfflineDialog;

/**
 * JPush custom messages: each is kept for MyInfoActivity; one titled offline_tip1 (log-in elsewhere) opens
 * ForceOfflineDialog.
 */
public class PushReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		PushBean message = new PushBean();
		message.title = intent.getStringExtra(JPushInterface.EXTRA_TITLE);
		message.content = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
		MyInfoActivity.messages.add(message);
		// The -1 "none" value counts as 0 here, so -1 becomes 1 and 3 becomes 4.
		MyInfoActivity.infoCount = Math.max(MyInfoActivity.infoCount, 0) + 1;
		// The comparison calls equals on the resource string, so a null title simply does not
		// match.
		if (context.getString(R.string.offline_tip1).equals(message.title)) {
			// A receiver has no activity task of its own, so the new-task flag is needed to start
			// the dialog.
			context.startActivity(new Intent(context, ForceOfflineDialog.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}
	}
}
