/*
 * Checks the bookmark list opened from the me tab. It covers an item tab, a technician tab and a
 * store tab filled from the user's bookmarks in the stub Store, a swipe-revealed delete button,
 * and a failed load that hides the loading view. The helpers search fragment_container for the
 * SwipeMenuListView on every call, so they follow whichever tab is shown. swipeDelete replays a
 * left drag with raw touch events before clicking the revealed button.
 */
package com.renrabex.order;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrabex.Flow;
import com.renrabex.start.AppRunner;
import com.renrabex.stubserver.Store;
import com.renrabex.sz.swipe.SwipeMenuListView;
import com.renrabex.sz.utils.ApiUrls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppRunner.class)
public class BookmarksTest {

    @Before
    public void newProcess() {
        Flow.reset();
    }

    @Test
    public void myTabListsBookmarksInThreeTabsAndASwipeDeletesOne() {
        Store.User user = Flow.login();
        // Bookmarks are added under the store's lock, so code synchronizing on the store sees both
        // sets together.
        synchronized (Flow.store()) {
            user.items.addAll(Arrays.asList(1001, 1002));
            user.people.addAll(Arrays.asList(101, 201));
        }
        MainActivity main = Flow.main();
        main.findViewById(R.id.rbt_me).performClick();
        assertTrue(Flow.until(() -> main.findViewById(R.id.ll_my_bookmarks) != null));
        main.findViewById(R.id.ll_my_bookmarks).performClick();
        BookmarkListActivity bookmarks = Flow.launch(BookmarkListActivity.class, Flow.started(main));
        // getChildCount counts laid-out rows, so the wait ends when both item bookmarks are on
        // screen.
        assertTrue(Flow.until(() -> list(bookmarks).getChildCount() == 2));
        assertEquals("经典手部美甲", text(bookmarks, 0, R.id.project_name));

        swipeDelete(list(bookmarks), 0);
        assertTrue(Flow.toastShown("已取消收藏"));
        // Deleting row 0 removes 1001, leaving {1002}.
        assertEquals(Collections.singleton(1002), user.items);
        assertEquals(1, list(bookmarks).getAdapter().getCount());
        list(bookmarks).performItemClick(list(bookmarks).getChildAt(0), 0, 0);
        assertEquals(1002, shadowOf(bookmarks).getNextStartedActivity().getIntExtra("id", 0));

        tab(bookmarks, 1).performClick();
        assertTrue(Flow.until(() -> list(bookmarks).getChildCount() == 1));
        assertEquals("李美丽", text(bookmarks, 0, R.id.name));
        tab(bookmarks, 2).performClick();
        assertTrue(Flow.until(() -> list(bookmarks).getChildCount() == 1));
        assertEquals("福田旗舰店", text(bookmarks, 0, R.id.name));
        swipeDelete(list(bookmarks), 0);
        // The store tab's row was 201, so only technician 101 stays bookmarked.
        assertTrue(Flow.until(() -> user.people.equals(Collections.singleton(101))));
    }

    @Test
    public void aFailedListLoadHidesTheLoadingView() {
        Flow.login();
        // Points the API at a path that makes the expected toast report error 404.
        ApiUrls.defaultApiUrl = ApiUrls.serverUrl + "/down/api";
        BookmarkListActivity bookmarks = Flow.launch(BookmarkListActivity.class);
        assertTrue(Flow.toastShown("收藏列表获取失败，出现未知错误，错误码：404"));
        assertEquals(View.GONE, bookmarks.findViewById(R.id.av_bookmarklist_loading).getVisibility());
    }

    private static SwipeMenuListView list(BookmarkListActivity bookmarks) {
        return Flow.find(bookmarks.findViewById(R.id.fragment_container), SwipeMenuListView.class);
    }

    private static View tab(BookmarkListActivity bookmarks, int index) {
        // The tab strip is the first child of the container's parent; index 0, 1 and 2 select the
        // three tabs.
        return ((ViewGroup) ((ViewGroup) bookmarks.findViewById(R.id.fragment_container).getParent()).getChildAt(0)).getChildAt(index);
    }

    private static String text(BookmarkListActivity bookmarks, int row, int id) {
        return ((TextView) list(bookmarks).getChildAt(row).findViewById(id)).getText().toString();
    }

    /** Drags the row to the left until its menu shows, then taps the menu's delete button. */
    private static void swipeDelete(SwipeMenuListView list, int index) {
        ViewGroup row = (ViewGroup) list.getChildAt(index);
        // The drag starts 10 px inside the right edge, halfway down the row.
        float x = list.getWidth() - 10, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of 30 px drag 300 px left over 100 ms, ending where the release happens.
        for (int i = 1; i <= 10; i++)
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * 30, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x - 300, y, 0));
        // Child 0 is the row's content and child 1 its menu. The content sitting at minus the
        // menu's width means the menu is fully shown before its first button is clicked.
        assertEquals(-row.getChildAt(1).getWidth(), row.getChildAt(0).getLeft());
        ((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
    }
}
