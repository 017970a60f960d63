/*
 * Handles the touch path for swipeable rows. dispatchTouchEvent records each down and closes any
 * other open row. On a move, startsSwipe decides whether the gesture is a sideways drag. Once it
 * is, onInterceptTouchEvent takes the gesture from the row's children, and onTouchEvent moves the
 * touched row's offset and snaps it open or shut on release. touchRow and openRow are shared by
 * these steps and by closeRow, which SwipeMenuAdapter also calls when it rebinds a row.
 */
package com.renrabex.sz.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView whose rows slide left to uncover the menu built by the SwipeMenuCreator; one row is
 * open at a time.
 */
public class SwipeMenuListView extends ListView {
	private SwipeMenuCreator menuCreator;
	private SwipeListener swipeListener;
	private SwipeMenuItemClickListener menuItemClickListener;
	private final int touchSlop;
	private float downX, downY;
	private int downOffset;
	private boolean swiping;
	/**
	 * touchRow is the row under the latest down, or null when the down is off the rows; openRow is
	 * the row last snapped open, and is cleared when it closes.
	 */
	private SwipeMenuLayout touchRow, openRow;

	public SwipeMenuListView(Context context) {
		this(context, null);
	}

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setMenuCreator(SwipeMenuCreator menuCreator) {
		this.menuCreator = menuCreator;
	}

	public void setOnSwipeListener(SwipeListener swipeListener) {
		this.swipeListener = swipeListener;
	}

	public void setOnMenuItemClickListener(SwipeMenuItemClickListener listener) {
		this.menuItemClickListener = listener;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Wrapping here makes every row from getChildAt a SwipeMenuLayout, which the touch code
		// depends on.
		super.setAdapter(adapter == null ? null : new SwipeMenuAdapter(adapter, this));
	}

	SwipeMenu createMenu() {
		SwipeMenu menu = new SwipeMenu();
		if (menuCreator != null) {
			menuCreator.createMenu(menu);
		}
		return menu;
	}

	void onMenuItemClick(SwipeMenuLayout row, int index) {
		// The position is read before closing, so the listener gets the row that was clicked.
		int position = row.position;
		closeRow(row);
		if (menuItemClickListener != null) {
			menuItemClickListener.onMenuItemClick(position, row.menu, index);
		}
	}

	void closeRow(SwipeMenuLayout row) {
		if (row.offset != 0) {
			row.setOffset(0);
		}
		// onSwipeClosed fires only for the row recorded as open, so closing a recycled or
		// half-dragged row reports nothing.
		if (row == openRow) {
			openRow = null;
			if (swipeListener != null) {
				swipeListener.onSwipeClosed(row.position);
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
			swiping = false;
			// pointToPosition gives -1 off any row, and getChildAt then returns null. Header and
			// footer views are not SwipeMenuLayouts. In both cases touchRow becomes null and no
			// swipe can start.
			Object row = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
			touchRow = row instanceof SwipeMenuLayout ? (SwipeMenuLayout) row : null;
			// Touching anywhere other than the open row closes it, which keeps at most one row
			// open.
			if (openRow != null && openRow != touchRow) {
				closeRow(openRow);
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return startsSwipe(ev) || super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!startsSwipe(ev)) {
			return super.onTouchEvent(ev);
		}
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_MOVE) {
			// Dragging left grows the offset from where the row stood when the swipe began; for
			// example, downOffset 0 and a finger 120 px left of the swipe start give offset 120.
			touchRow.setOffset(downOffset + (int) (downX - ev.getX()));
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			swiping = false;
			// Released past half the menu width it snaps fully open, otherwise shut; with a 300 px
			// menu, 160 opens it and 150 closes it.
			if (touchRow.offset > touchRow.menuWidth() / 2) {
				touchRow.setOffset(touchRow.menuWidth());
				if (openRow != touchRow) {
					openRow = touchRow;
					if (swipeListener != null) {
						swipeListener.onSwipeOpened(touchRow.position);
					}
				}
			} else {
				closeRow(touchRow);
			}
		}
		return true;
	}

	/** true while a sideways drag on a row is under way; it starts past the touch slop. */
	private boolean startsSwipe(MotionEvent ev) {
		// A swipe can only start on a move while a row is touched, so touchRow is non-null
		// whenever the swipe branch of onTouchEvent runs.
		if (!swiping && touchRow != null && ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
			float dx = Math.abs(ev.getX() - downX);
			// The drag must pass the touch slop and be more sideways than vertical, so vertical
			// list scrolling keeps working.
			if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
				swiping = true;
				downOffset = touchRow.offset;
				// Restarting from the current x keeps the row from jumping by the slop distance.
				downX = ev.getX();
				// A cancel sent through ListView's own handling ends its press or scroll tracking
				// before the swipe takes over.
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(cancel);
				cancel.recycle();
			}
		}
		return swiping;
	}
}
