/*
 * Row wrapper built by SwipeMenuAdapter. Its constructor turns each menu item into an ImageView,
 * placed left to right in a LinearLayout. Sliding works by changing offset: setOffset clamps it,
 * and onLayout applies it by shifting the content left and bringing the menu in from the right
 * edge. SwipeMenuListView drives offset from touches and receives the button clicks.
 */
package com.renrabex.sz.swipe;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * One row: the adapter's view, and the menu buttons to its right, uncovered by offset pixels.
 */
class SwipeMenuLayout extends ViewGroup implements View.OnClickListener {
	final View content;
	final SwipeMenu menu;
	final SwipeMenuListView list;
	private final LinearLayout menuView;
	int position, offset;

	SwipeMenuLayout(View content, SwipeMenu menu, SwipeMenuListView list) {
		super(content.getContext());
		this.content = content;
		this.menu = menu;
		this.list = list;
		menuView = new LinearLayout(getContext());
		for (int i = 0; i < menu.getMenuItems().size(); i++) {
			SwipeMenuItem item = menu.getMenuItems().get(i);
			ImageView button = new ImageView(getContext());
			button.setBackground(item.background);
			button.setImageDrawable(item.icon);
			button.setScaleType(ImageView.ScaleType.CENTER);
			// The tag holds the item's index, which onClick passes to the list as the clicked
			// button.
			button.setTag(i);
			button.setOnClickListener(this);
			menuView.addView(button, new LinearLayout.LayoutParams(item.width, LayoutParams.MATCH_PARENT));
		}
		ViewGroup.LayoutParams lp = content.getLayoutParams();
		// The content keeps the height from its own layout params, and falls back to wrap_content
		// when it has none.
		addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, lp == null ? LayoutParams.WRAP_CONTENT : lp.height));
		addView(menuView);
	}

	int menuWidth() {
		return menuView.getMeasuredWidth();
	}

	void setOffset(int offset) {
		// Clamped to 0..menuWidth, so a drag past either end stops there. Before the first measure
		// menuWidth is 0, so every offset becomes 0. Layout is applied at once instead of
		// requesting a new layout pass.
		this.offset = Math.max(0, Math.min(offset, menuWidth()));
		onLayout(false, getLeft(), getTop(), getRight(), getBottom());
	}

	@Override
	public void onClick(View v) {
		list.onMenuItemClick(this, (Integer) v.getTag());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChild(content, widthMeasureSpec, heightMeasureSpec);
		int height = content.getMeasuredHeight();
		// An unbounded width makes the menu as wide as its buttons' widths added up; its height is
		// forced to the content's height.
		menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		setMeasuredDimension(resolveSize(content.getMeasuredWidth(), widthMeasureSpec), height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		content.layout(-offset, 0, width - offset, b - t);
		// Example: width 1080, menu 300 and offset 300 put the content at -300..780 and the menu
		// at 780..1080; offset 0 leaves the menu just past the right edge.
		menuView.layout(width - offset, 0, width - offset + menuWidth(), b - t);
	}
}
