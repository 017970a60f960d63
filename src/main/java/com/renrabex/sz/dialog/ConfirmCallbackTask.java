/*
 * Runs the owning confirm listener's onConfirm callback once the delayed post from its click
 * fires.
 */
package com.renrabex.sz.dialog;

/**
 * 
 * @Description:	确定操作回调任务
 */
class ConfirmCallbackTask implements Runnable {
	final ConfirmClickListener owner;
    ConfirmCallbackTask(ConfirmClickListener owner) {
    	this.owner = owner;
    }
	@Override
	public void run() {
		owner.listener.onConfirm();
	}
}
