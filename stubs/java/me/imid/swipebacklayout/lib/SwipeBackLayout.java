// Stand-in for SwipeBackLayout: holds an activity's content; a drag from the left edge moves the content along,
// and releasing it past 30% of the width finishes the activity. Listeners (SwipeListener) hear of each step.
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeBackLayout extends FrameLayout {
	/**
	 * Only the left edge and two states exist here; the library also has EDGE_RIGHT, EDGE_BOTTOM
	 * and STATE_SETTLING.
	 */
	public static final int EDGE_LEFT = 1, STATE_IDLE = 0, STATE_DRAGGING = 1;
	/**
	 * The library's default value, but fixed here.
	 */
	private static final float THRESHOLD = 0.3f;
	private final List<SwipeListener> listeners = new ArrayList<>();
	private final int edgeSize, touchSlop;
	private Activity activity;
	private View content;
	private boolean tracking, over;
	private float downX;

	public SwipeBackLayout(Context context) {
		super(context);
		edgeSize = (int) (20 * getResources().getDisplayMetrics().density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/** Moves the activity's window content into this layout. */
	public void attachToActivity(Activity activity) {
		this.activity = activity;
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		content = decor.getChildAt(0);
		decor.removeView(content);
		addView(content);
		decor.addView(this);
	}

	public void addSwipeListener(SwipeListener listener) {
		listeners.add(listener);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			tracking = content != null && event.getX() < edgeSize;
			over = false;
			downX = event.getX();
			if (tracking) for (SwipeListener listener : listeners) listener.onEdgeTouch(EDGE_LEFT);
		}
		return tracking && event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getX() - downX > touchSlop;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!tracking) return false;
		float percent = Math.max(0, event.getX() - downX) / getWidth();
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_MOVE:
				content.setTranslationX(percent * getWidth());
				for (SwipeListener listener : listeners) listener.onScrollStateChange(STATE_DRAGGING, percent);
				if (!over && percent >= THRESHOLD) {
					over = true;
					for (SwipeListener listener : listeners) listener.onScrollOverThreshold();
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				tracking = false;
				// Only the position decides here, whereas the library also closes on a rightward
				// fling and animates the content to its end instead of jumping there.
				boolean close = event.getActionMasked() == MotionEvent.ACTION_UP && percent >= THRESHOLD;
				content.setTranslationX(close ? getWidth() : 0);
				for (SwipeListener listener : listeners) listener.onScrollStateChange(STATE_IDLE, close ? 1 : 0);
				if (close) activity.finish();
				break;
		}
		return true;
	}

	public interface SwipeListener {
		/** The drag went past the distance that closes the screen. */
		void onScrollOverThreshold();

		/** A drag started at the given edge (EDGE_LEFT). */
		void onEdgeTouch(int edgeFlag);

		/** The drag state (STATE_IDLE or STATE_DRAGGING) and the fraction of the width dragged. */
		void onScrollStateChange(int state, float scrollPercent);
	}
}
