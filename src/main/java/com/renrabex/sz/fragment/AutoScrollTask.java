/*
 * Advances MainFragment's banner pager one page every 6000 ms on the main thread. run calls start
 * again at its end, so the cycle repeats until stop cancels the pending task.
 */
package com.renrabex.sz.fragment;

import com.renrabex.sz.utils.AppUtils;

/**
 * 自动滚动任务
 * 
 */
class AutoScrollTask implements Runnable {
	final MainFragment fragment;
	private boolean scheduled;
	AutoScrollTask(MainFragment fragment){
		this.fragment = fragment;
		scheduled = false;
	}
	public void start(){
		AppUtils.runOnMainDelayed(this, 6000);
		scheduled = true;
	}
	public void stop(){
		AppUtils.cancelMainTask(this);
		scheduled = false;
	}
	public boolean isRunning(){
		return scheduled;
	}
	@Override
	public void run() {
		int current = fragment.viewPager.getCurrentItem()+1;
		fragment.viewPager.setCurrentItem(current);
		start();
	}

}
