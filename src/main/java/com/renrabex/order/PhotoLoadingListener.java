/*
 * Universal Image Loader listener that shows a placeholder while a photo loads and then the loaded
 * bitmap. The last successful bitmap is kept in a field, so a later failed load shows it again.
 */
package com.renrabex.order;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.util.LogUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;

final class PhotoLoadingListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

	final ImageView imageView;
	/**
	 * Stays null until the first load completes.
	 */
	Bitmap bitmap;

	PhotoLoadingListener(ImageView imageView) {
		this.imageView = imageView;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		LogUtils.d("loadPhoto starting");
		imageView.setImageResource(R.drawable.loading_photo);
		LogUtils.d("loadPhoto loading");
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		imageView.setImageBitmap(loadedImage);
		bitmap = loadedImage;
		LogUtils.d("loadPhoto Complete");
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// shows the last successfully loaded bitmap, if any
		imageView.setImageBitmap(bitmap);
	}
}
