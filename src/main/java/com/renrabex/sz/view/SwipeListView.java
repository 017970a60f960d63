/*
 * ListView whose rows can be dragged left to reveal a right-hand area rightViewWidth pixels wide
 * (150 by default). onInterceptTouchEvent records the down point and the touched row, keeps the
 * row touched before it, and takes over once the finger moves 5 px on both axes. onTouchEvent
 * fixes the direction once and moves the row with horizontal drags. On release it opens or closes
 * the row depending on how far it was dragged. Each open or close posts to a new ScrollHandler
 * that animates the row's scrollX. Header and footer rows do not swipe unless enabled.
 */
package com.renrabex.sz.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

public class SwipeListView extends ListView {

    /**
     * currentView is the row under the latest ACTION_DOWN; previousView is the row it replaced,
     * which may still be open.
     */
    private View previousView, currentView;
    /**
     * Both the scroll offset of an open row and the release threshold; a release more than half of
     * it to the left opens the row.
     */
    private int rightViewWidth = 150;
    private float downX, downY;
    /**
     * Set as soon as an open or close is posted, not when its animation ends.
     */
    private boolean rightViewOpen;
    private final int maxScroll = 100;
    private final int minScrollStep = 10;
    private boolean footerCanSwipe = false;
    private boolean headerCanSwipe = false;
    /**
     * Cleared on every ACTION_DOWN, so each gesture chooses its direction at most once.
     */
    private Boolean swipeDirection;// horizontal:true; vertical:false.

    public SwipeListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeListView(Context context) {
        super(context);
    }

    /**
     * Does nothing until a row has been touched; otherwise it clears the pressed state of both
     * that row and the list.
     */
    private void resetPressed() {

        if (currentView != null) {

            currentView.setPressed(false);
            this.setPressed(false);
            this.refreshDrawableState();
        }
    }

    /**
     * A null view is ignored; otherwise a new handler scrolls the view from its current scrollX to
     * rightViewWidth.
     */
    private void openRightView(View view) {
        if (view == null) return;
        final Message msg = new ScrollHandler(this).obtainMessage();
        msg.obj = view;
        msg.arg1 = view.getScrollX();
        msg.arg2 = rightViewWidth;
        msg.sendToTarget();
        rightViewOpen = true;

    }

    /**
     * True left of the revealed area; for example, width 1080 with rightViewWidth 150 means x <
     * 930.
     */
    private boolean isXInSwipeZone(float x) {
        return x < this.getWidth() - rightViewWidth;
    }

    /**
     * A direction is chosen only after more than 30 px along one axis and more than twice the
     * other axis. dx 40, dy 15 is horizontal; dx 40, dy 25 stays undecided and returns false.
     */
    private boolean resolveDirection(float x, float y) {
        if (Math.abs(x) > 30 && Math.abs(x) > Math.abs(y) * 2) {
            swipeDirection = true;
            return true;
        } else if (Math.abs(y) > 30 && Math.abs(y) > Math.abs(x) * 2) {
            swipeDirection = false;
            return true;
        }
        return false;
    }

    /**
     * Same as openRightView but scrolls back to 0.
     */
    private void closeRightView(View view) {
        if (view == null) return;
        final Message msg = new ScrollHandler(this).obtainMessage();
        msg.obj = view;
        msg.arg1 = view.getScrollX();
        msg.arg2 = 0;
        msg.sendToTarget();
        rightViewOpen = false;
    }

    /**
     * Footer rows fill the last getFooterViewsCount positions; pointToPosition gives −1 off any
     * row, which also passes this check.
     */
    private boolean isPositionSwipable(float x, float y) {

        return footerCanSwipe || pointToPosition((int) x, (int) y) < this.getCount() - this.getFooterViewsCount();
    }

    /**
     * Header rows fill positions below getHeaderViewsCount; a point off any row (negative
     * position) counts as swipable.
     */
    private boolean isSwipable(float downX, float downY) {
        if (!headerCanSwipe) {
            final int position = this.pointToPosition((int) downX, (int) downY);
            return position < 0 || position >= this.getHeaderViewsCount();
        }
        return true;
    }

    public int getRightViewWidth() {
        return rightViewWidth;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final float x = ev.getX();
        final float y = ev.getY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                swipeDirection = null;
                downX = x;
                downY = y;
                final int position = pointToPosition((int) downX, (int) downY);

                if (position >= 0) {
                    // getChildAt takes an index among the visible children, so the adapter
                    // position is offset by getFirstVisiblePosition.
                    final View currentView = getChildAt(position - getFirstVisiblePosition());
                    previousView = this.currentView;
                    this.currentView = currentView;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final float dX = x - downX;
                final float dY = y - downY;
                // The gesture is claimed only when dx and dy both reach 5 px; otherwise it
                // continues through the normal ListView interception.
                if (Math.abs(dX) >= 5 && Math.abs(dY) >= 5) {
                    return true; // intercept event to be processed in onTouchEvent.
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                // Closes the earlier open row when a different row was touched or the point lies
                // left of the revealed area.
                if (rightViewOpen && (previousView != currentView || isXInSwipeZone(x))) {
                    System.out.println("1---> hiddenRight");
                    closeRightView(previousView);
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                this.resetPressed();
                // An up seen here means the gesture was not taken over, so a plain tap closes the
                // touched row.
                closeRightView(currentView);
                break;
            }
        }
        return super.onInterceptTouchEvent(ev);

    }


    @SuppressWarnings("StatementWithEmptyBody")
    @SuppressLint({"ClickableViewAccessibility", "Recycle"})
    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        final float x = ev.getX();
        final float y = ev.getY();
        boolean isHandled = true;
        // Both checks use the down point, so where the gesture began decides whether it can swipe.
        if (isPositionSwipable(downX, downY) && isSwipable(downX, downY)) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE: {
                    final float dX = x - downX;
                    final float dY = y - downY;
                    // A direction chosen on an earlier move is reused; an undecided gesture falls
                    // through to the ListView.
                    if (swipeDirection != null || resolveDirection(dX, dY)) {
                        if (swipeDirection) {
                            if (rightViewOpen && previousView != currentView) {
                                closeRightView(previousView);
                            }

                            // An already open row continues from its open offset: with width 150,
                            // dX 40 gives −110 and a scrollX of 110.
                            final float deltaX = rightViewOpen && previousView == currentView ? dX - rightViewWidth : dX;
                            // Only offsets strictly between −rightViewWidth and 0 move the row, so
                            // it never scrolls right or past the revealed area.
                            if (deltaX < 0 && deltaX > -rightViewWidth && currentView != null) {
                                currentView.scrollTo((int) -deltaX, 0);
                            }
                            return isHandled;
                        } else {
                            // A vertical gesture closes the open row and leaves scrolling to the
                            // ListView.
                            if (rightViewOpen) {
                                closeRightView(previousView);
                            }
                        }
                    }

                    break;
                }
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP: {
                    this.resetPressed();
                    if (rightViewOpen) {
                        closeRightView(previousView);
                    }
                    // Undecided or vertical gestures end through the ListView's own handling after
                    // the break.
                    if (swipeDirection == null || !swipeDirection) {
                        break;
                    }

                    // 150 / 2 is 75: a release 80 px left of the down point opens the row, while
                    // one 70 px left closes it.
                    if (downX - x > rightViewWidth / 2) {
                        openRightView(currentView);
                    } else {
                        closeRightView(currentView);
                    }
                    // The ListView receives a copy of the event turned into ACTION_CANCEL, so a
                    // finished horizontal swipe does not end as a row click.
                    final MotionEvent e = MotionEvent.obtain(ev);
                    e.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(e);
                    e.recycle();
                    return isHandled;
                }
            }
            isHandled = super.onTouchEvent(ev);
        } else {
            isHandled = super.onTouchEvent(ev);
        }
        return isHandled;
    }

    public void setFooterViewCanSwipe(boolean footerCanSwipe) {
        this.footerCanSwipe = footerCanSwipe;
    }

    public void setHeaderViewCanSwipe(boolean headerCanSwipe) {
        this.headerCanSwipe = headerCanSwipe;
    }

    /**
     * The new width takes effect for later gestures and for open or close animations.
     */
    public void setRightViewWidth(int rightViewWidth) {
        this.rightViewWidth = rightViewWidth;
    }
}
