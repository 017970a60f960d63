// Stand-in for PullToRefresh's OnRefreshListener2 (obfuscated m): a() on a pull from the start, b() on a pull from the end.
package com.handmark.pulltorefresh.library;

import android.view.View;

public interface m<V extends View> {
	void a(PullToRefreshBase<V> refreshView);

	void b(PullToRefreshBase<V> refreshView);
}
