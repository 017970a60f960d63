/*
 * Sends one message with what 0 to the OrderFragment's handler from its own thread and does
 * nothing else.
 */
package com.renrabex.sz.fragment;

import android.os.Message;

public class SelectTabThread extends Thread {

	final OrderFragment fragment;

	public SelectTabThread(OrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		Message message = new Message();
		message.what = 0;
		fragment.handler.sendMessage(message);
	}

}
