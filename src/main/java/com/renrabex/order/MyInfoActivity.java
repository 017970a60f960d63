/*
 * Lists the push messages kept in a static list in memory, with a no-data text when the list is
 * empty. Opening the screen resets the unread count.
 */
package com.renrabex.order;

import android.widget.ListView;
import android.widget.TextView;

import com.renrabex.sz.adapter.NotificationListAdapter;
import com.renrabex.sz.bean.PushBean;

import java.util.ArrayList;
import java.util.List;

/**
 * My messages: the push messages received while the app runs.
 */
public class MyInfoActivity extends BaseActivity {
	/** Messages not yet seen here; -1 means none. */
	public static int infoCount = -1;
	/**
	 * PushReceiver fills this static list and the adapter reads the same list, so it grows for as
	 * long as the process lives.
	 */
	static final List<PushBean> messages = new ArrayList<PushBean>();

	@Override
	protected void initViews() {
		ListView listView = new ListView(this);
		TextView emptyView = new TextView(this);
		emptyView.setText(R.string.no_data);
		listView.setEmptyView(emptyView);
		listView.setAdapter(new NotificationListAdapter(this, messages));
		setContentView(listView);
		// Showing the list counts as reading every message.
		infoCount = -1;
	}
}
