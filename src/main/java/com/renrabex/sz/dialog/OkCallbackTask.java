/*
 * Calls onConfirm on the OK listener's callback, so OK and confirm share one handler method.
 */
package com.renrabex.sz.dialog;

/**
 * 
 * @Description:	OK按钮点击后的回调任务
 */
class OkCallbackTask implements Runnable {
	final OkClickListener owner;
    OkCallbackTask(OkClickListener owner) {
    	this.owner = owner;
    }
	@Override
	public void run() {
		owner.listener.onConfirm();
	}
}
