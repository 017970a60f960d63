// Stand-in for the image zoom attacher (ImageViewAttacher): fits the ImageView's drawable, zooms it on a pinch, pans it on a drag,
// and reports taps to an OnViewTapListener.
package image.zoom.view.attacher;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

public class ImageViewAttacher implements View.OnTouchListener {
	private final ImageView view;
	private final Matrix zoom = new Matrix();
	private final GestureDetector gestures;
	private final ScaleGestureDetector pinch;
	private OnViewTapListener tapListener;

	public ImageViewAttacher(ImageView imageView) {
		view = imageView;
		gestures = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				if (tapListener != null) tapListener.onViewTap(view, e.getX(), e.getY());
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				zoom.postTranslate(-dx, -dy);
				apply();
				return true;
			}
		});
		pinch = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				zoom.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				apply();
				return true;
			}
		});
		view.setOnTouchListener(this);
	}

	public void setOnViewTapListener(OnViewTapListener listener) {
		tapListener = listener;
	}

	/** Update: fits the current drawable again, dropping any zoom. */
	public void j() {
		zoom.reset();
		apply();
	}

	private void apply() {
		Drawable drawable = view.getDrawable();
		if (drawable == null || view.getWidth() == 0) return;
		Matrix matrix = new Matrix();
		matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
				new RectF(0, 0, view.getWidth(), view.getHeight()), Matrix.ScaleToFit.CENTER);
		matrix.postConcat(zoom);
		view.setScaleType(ImageView.ScaleType.MATRIX);
		view.setImageMatrix(matrix);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		pinch.onTouchEvent(event);
		if (!pinch.isInProgress()) gestures.onTouchEvent(event);
		return true;
	}
}
