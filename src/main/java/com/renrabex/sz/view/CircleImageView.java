/*
 * Gives two routes to a round picture, usable separately. As a view, onDraw clips every frame to a
 * circle. As a Universal Image Loader BitmapDisplayer, display makes a new square bitmap holding
 * the largest centred circle of the loaded bitmap and hands it to the target view.
 */
package com.renrabex.sz.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * 圆形图片: an ImageView clipped to a circle, and the image loader displayer that crops a bitmap
 * to a circle.
 */
public class CircleImageView extends ImageView implements BitmapDisplayer {

	private final Path clip = new Path();

	public CircleImageView(Context context) {
		super(context);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		clip.reset();
		// The radius is half the smaller side, so a non-square view shows a centred circle.
		clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
		canvas.clipPath(clip);
		super.onDraw(canvas);
	}

	@Override
	public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		// A new ARGB_8888 bitmap starts fully transparent, so the corners outside the circle stay
		// clear.
		Bitmap circle = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		Matrix matrix = new Matrix();
		// Centres the source on the square: a 400x300 bitmap gives size 300 and a shift of (-50,
		// 0), so its middle 300 columns are used.
		matrix.setTranslate((size - bitmap.getWidth()) / 2f, (size - bitmap.getHeight()) / 2f);
		shader.setLocalMatrix(matrix);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(shader);
		new Canvas(circle).drawCircle(size / 2f, size / 2f, size / 2f, paint);
		imageAware.setImageBitmap(circle);
	}
}
