/*
 * Opens the reviews screen of a bookmarked technician or store and checks what that screen shows,
 * using data seeded into the stub Store. openReviews is the shared path: it launches
 * BookmarkListActivity, waits for the first tab's toast, switches tab by clicking the label text,
 * clicks row 0, and launches the EvaluationActivity that the click started. groups reads each
 * rating group's header through the adapter, so it does not depend on layout. The bookmarked
 * people added after login decide which row the tab shows.
 */
package com.renrabex.order;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.renrabex.Flow;
import com.renrabex.start.AppRunner;
import com.renrabex.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.*;

@RunWith(AppRunner.class)
public class BeauticianReviewsTest {

    @Before
    public void newProcess() {
        Flow.reset();
    }

    /**
     * Depth-first search for a TextView whose text equals text exactly, clicking it. A match whose
     * performClick returns false lets the search go on to later siblings. The first click that
     * returns true ends the search.
     */
    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view.performClick();
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++)
                if (clickText(((android.view.ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    /** Taps the first bookmark of the given tab ("技师" or "门店") and returns the reviews screen it opens. */
    private static EvaluationActivity openReviews(String tab) {
        BookmarkListActivity bookmarks = Flow.launch(BookmarkListActivity.class);
        // the items tab loads first: the user has no item bookmarks, which the server's message tells
        assertTrue(Flow.until(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null));
        clickText(bookmarks.getWindow().getDecorView(), tab);
        // A one-element array lets the lambda hand the found list out, since a plain local
        // captured by it would have to be effectively final.
        ListView[] list = new ListView[1];
        // The list is searched again on every check, so one that appears only after the tab switch
        // is still found. Row 0 is clicked only once the adapter holds at least one row.
        assertTrue(Flow.until(() -> (list[0] = Flow.find(bookmarks.getWindow().getDecorView(), ListView.class)) != null
                && list[0].getAdapter() != null && list[0].getAdapter().getCount() > 0));
        // A null view and id 0 still reach the list's item-click listener for position 0.
        list[0].performItemClick(null, 0, 0);
        Intent next = Flow.started(bookmarks);
        assertEquals(EvaluationActivity.class.getName(), next.getComponent().getClassName());
        // Launching from the captured intent gives the reviews screen the extras that the bookmark
        // row put into it.
        EvaluationActivity reviews = Flow.launch(EvaluationActivity.class, next);
        assertTrue(Flow.until(() -> reviews.findViewById(R.id.expandableListView1) != null));
        return reviews;
    }

    /** The count shown on each rating group, five stars first. */
    private static String groups(EvaluationActivity reviews) {
        ExpandableListView list = reviews.findViewById(R.id.expandableListView1);
        StringBuilder counts = new StringBuilder();
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
            // A null convertView makes the adapter build a fresh header, so collapsed or unlaid
            // groups are read as well.
            View group = list.getExpandableListAdapter().getGroupView(g, false, null, list);
            counts.append(((TextView) group.findViewById(R.id.group_name)).getText())
                    .append(((TextView) group.findViewById(R.id.count)).getText()).append(' ');
        }
        // trim drops the space appended after the last group.
        return counts.toString().trim();
    }

    @Test
    public void tappingABookmarkedTechnicianShowsHerReviews() {
        Flow.login().people.add(101);
        EvaluationActivity reviews = openReviews("技师");
        assertEquals(Flow.string(R.string.customer_evaluation), ((TextView) reviews.findViewById(R.id.title)).getText().toString());
        ExpandableListView list = reviews.findViewById(R.id.expandableListView1);
        // With group 0 collapsed and group 1 expanded, the laid-out children are group 0's header,
        // group 1's header, then group 1's first review, which is why child 2 is read.
        list.expandGroup(1);
        list.layout(0, 0, 480, 1600);
        View row = list.getChildAt(2);
        assertEquals("小王", ((TextView) row.findViewById(R.id.evaluate_name)).getText().toString());
        assertEquals("服务很好", ((TextView) row.findViewById(R.id.evaluate_des)).getText().toString());
        assertEquals(1, ((android.widget.GridView) row.findViewById(R.id.evaluate_gridview)).getAdapter().getCount());
        reviews.findViewById(R.id.goback).performClick();
        assertTrue(reviews.isFinishing());
    }

    @Test
    public void aStoresReviewsAreGroupedByRatingFiveStarsFirst() {
        Store.Beautician store = new Store.Beautician();
        store.user_id = 9201;
        store.group_id = 2;
        store.user_name = "罗湖店";
        store.rating = "3";
        // Both the store and its four comments are added inside one lock on the store object. Code
        // that synchronizes on it therefore sees them together.
        synchronized (Flow.store()) {
            Flow.store().beauticians.add(store);
            for (int rating : new int[] {3, 1, 5, 3}) {
                Store.Comment c = new Store.Comment();
                c.beautician_id = 9201;
                c.rating = rating;
                c.body = "评价" + rating;
                Flow.store().comments.add(c);
            }
        }
        Flow.login().people.add(9201);
        // Ratings 3, 1, 5, 3 count as five:1, four:0, three:2, two:0, one:1, listed from five
        // stars down, with empty groups still shown.
        assertEquals("五星评价(1) 四星评价(0) 三星评价(2) 二星评价(0) 一星评价(1)", groups(openReviews("门店")));
    }
}
