/*
 * Loads the captcha image URL into the dialog's captchaPicture; CaptchaFetchCallback posts it with
 * runOnUiThread so the view is touched on the UI thread.
 */
package com.renrabex.sz.dialog;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 
 * @Description:	验证码图片加载线程
 */
class CaptchaImageLoadTask implements Runnable {

	private final String imageUrl;
	private final CaptchaFetchCallback owner; 
	
	CaptchaImageLoadTask(CaptchaFetchCallback owner, String url) {
		this.owner = owner;
		this.imageUrl = url;
	}
	
	@Override
	public void run() {
		
		ImageLoader.getInstance().displayImage(imageUrl, owner.dialog.captchaPicture);
		
	}

}
