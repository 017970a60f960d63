/*
 * Runs the owning cancel listener's onCancel callback when the delayed post from its click fires.
 */
package com.renrabex.sz.dialog;

/**
 * 
 * @Description:	取消回调任务
 */
class CancelCallbackTask implements Runnable {
	final CancelClickListener owner;
    CancelCallbackTask(CancelClickListener owner) {
    	this.owner = owner;
    }
	@Override
	public void run() {
		owner.listener.onCancel();
	}
}
