/*
 * Builds three centred text pages in code, places the enter button on the last one, and shows them
 * in a ViewPager. Entering stores the first-run flag, then opens the main screen and closes this
 * one.
 */
package com.renrabex.order;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrabex.sz.utils.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * First-run guide: a pager whose last page has the enter button; entering stores "isfirst" = 1 so
 * later starts go straight to MainActivity.
 */
public class GuideActivity extends BaseActivity implements View.OnClickListener {
	List<View> pages = new ArrayList<View>();
	/**
	 * Page views are kept by position. A position that was never stored returns null.
	 */
	final PageHelper pageHelper = new PageHelper();

	/** The page views the pager holds, by position. */
	static class PageHelper {
		private final SparseArray<View> views = new SparseArray<View>();

		View getPage(int position) {
			return views.get(position);
		}

		void putPage(View page, int position) {
			views.put(position, page);
		}
	}

	@Override
	protected void initViews() {
		// There is one page per string, in this order.
		int[] texts = { R.string.app_name, R.string.Home_service, R.string.To_store_service };
		for (int text : texts) {
			LinearLayout page = new LinearLayout(this);
			page.setOrientation(LinearLayout.VERTICAL);
			page.setGravity(Gravity.CENTER);
			TextView textView = new TextView(this);
			textView.setText(text);
			page.addView(textView);
			pages.add(page);
		}
		Button intoButton = new Button(this);
		intoButton.setId(R.id.btn_into);
		intoButton.setText("立即体验");
		((LinearLayout) pages.get(pages.size() - 1)).addView(intoButton);
		ViewPager pager = new ViewPager(this);
		pager.setAdapter(new GuidePagerAdapter(this));
		setContentView(pager);
	}

	@Override
	public void onClick(View v) {
		// The flag is saved before moving on, and finish removes this screen so Back does not
		// return to it.
		PrefsUtils.saveInt(this, "isfirst", 1);
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}
}
