/*
 * Robolectric tests that walk the home screen, a category's item lists, its sort and filter menus
 * and the item search. Each test launches an activity through Flow and waits with Flow.until for
 * views that may not exist yet. It then drives them by clicks or hand-built touch events and
 * checks the next screen through the intent that Flow.started returns. The static helpers chain
 * together: openCategory taps a home tile and launches the DetailActivity it asked for, and rows
 * reads item names from the RecyclerView that list finds in the current sub-category page.
 */
package com.renrabex.sz.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renrabex.Flow;
import com.renrabex.order.DetailActivity;
import com.renrabex.order.MainActivity;
import com.renrabex.order.ProjectDetailActivity;
import com.renrabex.order.R;
import com.renrabex.order.SearchActivity;
import com.renrabex.start.AppRunner;
import com.renrabex.sz.utils.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.renrabex.Flow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 4-7: home, a category's items, sort and filter, search. */
@RunWith(AppRunner.class)
public class HomeTest {

    /**
     * JUnit runs this before every test, so each one starts after Flow.reset() and with
     * filterHidden true, whatever an earlier test changed.
     */
    @Before
    public void newProcess() {
        Flow.reset();
        // filterHidden is a static field, so it outlives a test and must be set again here rather
        // than left as the last test set it.
        BaseApplication.filterHidden = true;
    }

    @Test
    public void homeShowsCategoriesAndAScrollingBannerAndATileOpensItsCategory() {
        MainActivity main = Flow.launch(MainActivity.class);
        // The tile may not exist right after launch, so the test waits for it before reading its
        // texts; assertTrue fails the test if Flow.until gives false.
        assertTrue(Flow.until(() -> main.findViewById(R.id.main_project2) != null));
        assertEquals("美容", text(main, R.id.main_project2));
        assertEquals("Facial", text(main, R.id.deputy_project2));
        assertEquals(3, ((ViewGroup) main.findViewById(R.id.point_container)).getChildCount());
        ViewPager banner = main.findViewById(R.id.pager);
        int first = banner.getCurrentItem();
        // A finger held on the banner must stop its paging: 6100 ms of Flow.run with the touch
        // still down leaves the page unchanged. Only after ACTION_UP does another 6100 ms move it
        // exactly one page, from first to first + 1.
        touch(banner, MotionEvent.ACTION_DOWN);
        Flow.run(6100);
        assertEquals(first, banner.getCurrentItem());
        touch(banner, MotionEvent.ACTION_UP);
        Flow.run(6100);
        assertEquals(first + 1, banner.getCurrentItem());

        // The tile is tapped with a raw DOWN then UP pair. The intent it starts must name
        // DetailActivity, carry category_id 2 and carry the tile's title 美容 as main_category_name.
        touch(main.findViewById(R.id.rela_type2), MotionEvent.ACTION_DOWN);
        touch(main.findViewById(R.id.rela_type2), MotionEvent.ACTION_UP);
        Intent next = Flow.started(main);
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("category_id", 0));
        assertEquals("美容", next.getStringExtra("main_category_name"));
    }

    @Test
    public void aCategoryShowsEachSubCategorysItemsAndARowOpensTheItem() {
        DetailActivity detail = openCategory(R.id.rela_type1);
        assertEquals("美甲", text(detail, R.id.main_category_name));
        assertTrue(Flow.until(() -> rows(detail).equals(Arrays.asList("经典手部美甲", "法式美甲", "彩绘美甲"))));
        // The indicator's first child holds the tab views, so getChildAt(1) is the second
        // sub-category tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.indicator)).getChildAt(0);
        assertEquals("足部美甲", ((TextView) tabs.getChildAt(1)).getText().toString());
        tabs.getChildAt(1).performClick();
        assertTrue(Flow.until(() -> rows(detail).equals(Arrays.asList("足部护理美甲"))));
        // list reads the RecyclerView of the page now selected, so after the tab switch row 0 is
        // 足部护理美甲, and its click must start ProjectDetailActivity with id 1004 and type 1.
        list(detail).getChildAt(0).performClick();
        Intent next = Flow.started(detail);
        assertEquals(ProjectDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1004, next.getIntExtra("id", 0));
        assertEquals(1, next.getIntExtra("type", 0));
    }

    @Test
    public void sortAndFilterReloadTheShownSubCategory() {
        DetailActivity detail = openCategory(R.id.rela_type1);
        assertTrue(Flow.until(() -> rows(detail).size() == 3));
        // The second option of the comprehensive menu reorders the three rows, and the button
        // takes the picked option's text as its label.
        pick(detail, R.id.Comprehensive_sort, R.id.tv_sort2);
        assertTrue(Flow.until(() -> rows(detail).equals(Arrays.asList("彩绘美甲", "经典手部美甲", "法式美甲"))));
        assertEquals(Flow.string(R.string.Sales_is_preferred), text(detail, R.id.Comprehensive_sort));
        // A price pick replaces the sales order and puts the comprehensive button back to its
        // default label, so only one sort button shows a choice at a time.
        pick(detail, R.id.price_sort, R.id.tv_sort1);
        assertTrue(Flow.until(() -> rows(detail).equals(Arrays.asList("彩绘美甲", "法式美甲", "经典手部美甲"))));
        assertEquals(Flow.string(R.string.price_ranking_hight), text(detail, R.id.price_sort));
        assertEquals(Flow.string(R.string.Comprehensive_sort), text(detail, R.id.Comprehensive_sort));
        // The filter option btn_price2 brings back the order first shown. Afterwards the menu
        // panel project_sort must be hidden again, after pick has checked that it was visible.
        pick(detail, R.id.Screening, R.id.btn_price2);
        assertTrue(Flow.until(() -> rows(detail).equals(Arrays.asList("经典手部美甲", "法式美甲", "彩绘美甲"))));
        assertEquals(View.GONE, detail.findViewById(R.id.project_sort).getVisibility());

        ViewGroup tabs = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.indicator)).getChildAt(0);
        // Switching to the second tab must show that sub-category's single row with the
        // comprehensive button still at its default label.
        tabs.getChildAt(1).performClick();
        assertTrue(Flow.until(() -> rows(detail).equals(Arrays.asList("足部护理美甲"))));
        assertEquals(Flow.string(R.string.Comprehensive_sort), text(detail, R.id.Comprehensive_sort));
    }

    @Test
    public void searchFindsItemsByNameAndARowOpensTheItem() {
        DetailActivity detail = openCategory(R.id.rela_type1);
        // The search button only starts an intent; the test reads it through Flow.started and
        // launches it as a SearchActivity.
        detail.findViewById(R.id.search).performClick();
        SearchActivity search = Flow.launch(SearchActivity.class, Flow.started(detail));
        InputMethodManager keyboard = (InputMethodManager) search.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The soft keyboard must come up by itself once the search screen opens, without any tap
        // on the field.
        assertTrue(Flow.until(() -> shadowOf(keyboard).isSoftInputVisible()));
        search(search, "美甲");
        View frame = search.findViewById(R.id.search_frame);
        // Results show as a ListView somewhere under search_frame, so the wait lasts until one
        // exists and holds 4 entries for 美甲.
        assertTrue(Flow.until(() -> Flow.find(frame, ListView.class) != null && Flow.find(frame, ListView.class).getCount() == 4));
        // The entry at position 1 must open item 1002 with type 1.
        shadowOf(Flow.find(frame, ListView.class)).performItemClick(1);
        Intent next = Flow.started(search);
        assertEquals(ProjectDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1002, next.getIntExtra("id", 0));
        assertEquals(1, next.getIntExtra("type", 0));
    }

    @Test
    public void searchResultsStayWhenTheScreenIsTurned() {
        DetailActivity detail = openCategory(R.id.rela_type1);
        detail.findViewById(R.id.search).performClick();
        // The activity is built through an ActivityController instead of Flow.launch so that the
        // test can call recreate, which destroys and rebuilds the activity as a screen turn does.
        ActivityController<SearchActivity> search = Robolectric.buildActivity(SearchActivity.class, Flow.started(detail)).setup();
        search(search.get(), "美甲");
        assertTrue(Flow.until(() -> Flow.find(search.get().findViewById(R.id.search_frame), ListView.class) != null));
        search.recreate();
        // After recreate, get() returns the new instance: the typed query must survive in
        // search_content, and the result list must appear again.
        assertEquals("美甲", text(search.get(), R.id.search_content));
        assertTrue(Flow.until(() -> Flow.find(search.get().findViewById(R.id.search_frame), ListView.class) != null));
    }

    /** Home, a tap on the given tile, and the category screen it opens. */
    static DetailActivity openCategory(int tile) {
        // Each call launches a fresh MainActivity and taps the tile only once it exists, so the
        // intent read afterwards is the one that tile started.
        MainActivity main = Flow.launch(MainActivity.class);
        assertTrue(Flow.until(() -> main.findViewById(tile) != null));
        touch(main.findViewById(tile), MotionEvent.ACTION_DOWN);
        touch(main.findViewById(tile), MotionEvent.ACTION_UP);
        return Flow.launch(DetailActivity.class, Flow.started(main));
    }

    /** Types the text and presses the keyboard's search key. */
    static void search(SearchActivity search, String text) {
        EditText edit = search.findViewById(R.id.search_content);
        edit.setText(text);
        // TextView.onEditorAction calls the listener set with setOnEditorActionListener, so no
        // keyboard is needed; the text is set first so that it is in the field when the action
        // runs.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Opens a sort button's menu and picks an option in it. */
    static void pick(DetailActivity detail, int button, int option) {
        // project_sort must be visible between the two clicks, so every pick also proves that the
        // button opened its menu.
        detail.findViewById(button).performClick();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.project_sort).getVisibility());
        detail.findViewById(option).performClick();
    }

    /**
     * Throws if the category screen has no fragments yet, or if the first is not a
     * ProjectFragment; it returns null while no sub-category page has a view.
     */
    static RecyclerView list(DetailActivity detail) {
        ProjectFragment projects = (ProjectFragment) detail.getSupportFragmentManager().getFragments().get(0);
        View page = projects.currentFragment == null ? null : projects.currentFragment.getView();
        return page == null ? null : (RecyclerView) page.findViewById(R.id.detail_listview);
    }

    /** Item names shown by the selected sub-category's list, when that list can be seen. */
    static List<String> rows(DetailActivity detail) {
        // An empty result stands for "not shown yet", so a Flow.until comparison against expected
        // names keeps failing until the page is visible.
        List<String> names = new ArrayList<>();
        RecyclerView list = list(detail);
        // Only laid-out children are read, so rows scrolled out of the RecyclerView are not
        // counted.
        if (list == null || !list.isShown()) return names;
        for (int i = 0; i < list.getChildCount(); i++)
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.project_name)).getText().toString());
        return names;
    }

    static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // (10, 10) is in the view's own coordinates, so the touch lands near its top-left corner,
        // and down time and event time are the same instant.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
    }
}
