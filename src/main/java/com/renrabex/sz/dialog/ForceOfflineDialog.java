/*
 * Shows a forced-offline notice as a text popup over a transparent activity. initViews sets no
 * content view of its own. It builds the message from string resources plus the current time and
 * opens a DialogUtils text dialog whose buttons report to ForceOfflineListener.
 */
package com.renrabex.sz.dialog;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.renrabex.order.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 被迫下线对话框
 * 
 */
public class ForceOfflineDialog extends RoundDialog {
    
	Timer timer;
	TimerTask timerTask;
	
	
	/**
	 * Cancels and clears the task and timer fields; the null checks make a repeat call do nothing.
	 */
	final void cancelTimers() {
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
		if (timer != null) {
			timer.cancel();
			timer.purge();
			timer = null;
		}
	}
	
    @SuppressLint("SimpleDateFormat")
    @Override
    protected void initViews() {
        String currentTime = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss").format(new Date(System.currentTimeMillis()));
        String content = getResources().getString(R.string.offline_tip2) + currentTime;
        content += getResources().getString(R.string.offline_tip3);
    	DialogUtils.showTextDialog(this, getResources().getString(R.string.offline_tip1), content, 
    			new ForceOfflineListener(this));
    	
    }

    @Override
    protected void bindListeners() {
    }

    @Override
    public void onAttachedToWindow() {
        // Overrides the base sizing without calling super, so only the transparent background is
        // set.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

}
