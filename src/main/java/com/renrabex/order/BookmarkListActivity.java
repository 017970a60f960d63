/*
 * Shows the user's bookmarks as three tabs above one fragment container. Tab i matches
 * fragments[i] and names[i]. A click colours the chosen tab and swaps its fragment into the
 * container, and the first tab is chosen as soon as the views are built.
 */
package com.renrabex.order;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrabex.sz.fragment.BookmarkProjectFragment;
import com.renrabex.sz.fragment.BookmarkRecruitmentFragment;
import com.renrabex.sz.fragment.BookmarkStoreFragment;

/**
 * My bookmarks, in three tabs: items, technicians and stores.
 */
public class BookmarkListActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * The three fragments are created once with the activity and reused on every tab switch. Their
	 * order has to match the tab names.
	 */
	private final Fragment[] fragments = { new BookmarkProjectFragment(),
			new BookmarkRecruitmentFragment(), new BookmarkStoreFragment() };
	private final TextView[] tabs = new TextView[3];

	@Override
	protected void initViews() {
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout tabRow = new LinearLayout(this);
		String[] names = { "项目", "技师", "门店" };
		for (int i = 0; i < tabs.length; i++) {
			tabs[i] = new TextView(this);
			tabs[i].setText(names[i]);
			tabs[i].setGravity(Gravity.CENTER);
			tabs[i].setOnClickListener(this);
			// A width of 0 with weight 1 gives all three tabs equal width.
			tabRow.addView(tabs[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
		layout.addView(tabRow);
		FrameLayout container = new FrameLayout(this);
		// The container needs this id so that replace in onClick can find it.
		container.setId(R.id.fragment_container);
		layout.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(layout);
		// Selects the first tab in the same way a user click would.
		onClick(tabs[0]);
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < tabs.length; i++) {
			// The tapped tab turns orange and the others turn black. Tapping the current tab again
			// replaces its fragment with itself.
			tabs[i].setTextColor(tabs[i] == v ? getResources().getColor(R.color.normal_orange_color) : Color.BLACK);
			if (tabs[i] == v) {
				getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragments[i]).commit();
			}
		}
	}
}
