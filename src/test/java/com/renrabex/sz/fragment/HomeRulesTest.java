/*
 * Tests how the home screen, category detail lists and search react to the stub server's data and
 * failures. serverDown() points the static API URL at a failing path, and the @After method
 * restores it. This lets a test make the next request fail and then make the retry succeed. Tests
 * that change the shared stub store do it under the store's lock and undo it in finally.
 * forgetCachedReplies() is called around those changes so replies cached by HttpUtils cannot hide
 * or outlive them. shown() finds the error or empty page by its visible text.
 */
package com.renrabex.sz.fragment;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrabex.Flow;
import com.renrabex.order.DetailActivity;
import com.renrabex.order.MainActivity;
import com.renrabex.order.R;
import com.renrabex.order.SearchActivity;
import com.renrabex.start.AppRunner;
import com.renrabex.stubserver.Store;
import com.renrabex.sz.utils.ApiUrls;
import com.renrabex.sz.utils.BaseApplication;
import com.lidroid.xutils.HttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The loads, sort/filter URLs and search results that jobs 4-7 rest on. */
@RunWith(AppRunner.class)
public class HomeRulesTest {

    @Before
    public void newProcess() {
        Flow.reset();
        // filterHidden is a static, so it is set again before each test along with Flow's reset.
        BaseApplication.filterHidden = true;
    }

    @After
    public void serverBack() {
        // The URL is a static, so without this reset a test that called serverDown() would make
        // every later test fail.
        ApiUrls.defaultApiUrl = ApiUrls.cnApiUrl;
    }

    private static void serverDown() {
        // Requests to this path on the stub server fail, which drives the app's error page.
        ApiUrls.defaultApiUrl = ApiUrls.serverUrl + "/down/api";
    }

    /** The visible text view showing the given string, or null. */
    private static TextView shown(View root, int text) {
        // Depth-first search that returns the first matching view. Views that are not shown are
        // skipped, so a hidden error page with the same text does not count.
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().equals(Flow.string(text)))
            return (TextView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = shown(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    @Test
    public void aFailedHomeLoadShowsTheErrorPageAndATapOnItLoadsAgain() {
        serverDown();
        MainActivity main = Flow.launch(MainActivity.class);
        View root = main.getWindow().getDecorView();
        assertTrue(Flow.until(() -> shown(root, R.string.netWorkEorr) != null));
        assertNull(main.findViewById(R.id.main_project1));
        serverBack();
        // Tapping the error text retries the load, and that retry now reaches the restored server.
        shown(root, R.string.netWorkEorr).performClick();
        assertTrue(Flow.until(() -> main.findViewById(R.id.main_project1) != null));
        assertEquals("美甲", ((TextView) main.findViewById(R.id.main_project1)).getText().toString());
    }

    /** The app's in-memory cache of GET replies forgets them, as a new process would. */
    private static void forgetCachedReplies() {
        try {
            // HttpUtils keeps GET replies in a private static map, so reflection is the only way
            // to clear it. Any reflection failure is turned into a test failure.
            Field cache = HttpUtils.class.getDeclaredField("CACHE");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void withoutBannersHomeShowsItsCategories() {
        // The banners are copied before clearing so the finally block can put them back, keeping
        // the shared store unchanged for other tests.
        List<Map<String, String>> banners = new ArrayList<>(Flow.store().banners);
        synchronized (Flow.store()) {
            Flow.store().banners.clear();
        }
        forgetCachedReplies();
        try {
            MainActivity main = Flow.launch(MainActivity.class);
            assertTrue(Flow.until(() -> main.findViewById(R.id.main_project1) != null));
            assertEquals("美甲", ((TextView) main.findViewById(R.id.main_project1)).getText().toString());
            // An empty banner list must leave the dot indicator without children. Flow.run(6100)
            // lets timed work run with no banners, so a failure there would surface in this test.
            assertEquals(0, ((ViewGroup) main.findViewById(R.id.point_container)).getChildCount());
            Flow.run(6100);
        } finally {
            synchronized (Flow.store()) {
                Flow.store().banners.addAll(banners);
            }
            forgetCachedReplies();
        }
    }

    @Test
    public void withThreeCategoriesTheFourthTileOpensNothing() {
        // Giving category 4 parent 99 takes it off the top level and leaves three home categories.
        // The finally block restores parent 0.
        Store.Category hair = Flow.store().categories.stream().filter(c -> c.category_id == 4).findFirst().get();
        synchronized (Flow.store()) {
            hair.parent_id = 99;
        }
        forgetCachedReplies();
        try {
            MainActivity main = Flow.launch(MainActivity.class);
            assertTrue(Flow.until(() -> main.findViewById(R.id.rela_type4) != null));
            assertEquals("美体", ((TextView) main.findViewById(R.id.main_project3)).getText().toString());
            // Down and up touch events are sent instead of a click, because the tile is driven by
            // its touch handling. The fourth tile must then start nothing.
            HomeTest.touch(main.findViewById(R.id.rela_type4), MotionEvent.ACTION_DOWN);
            HomeTest.touch(main.findViewById(R.id.rela_type4), MotionEvent.ACTION_UP);
            Flow.run(500);
            assertNull(shadowOf(main).getNextStartedActivity());
        } finally {
            synchronized (Flow.store()) {
                hair.parent_id = 0;
            }
            forgetCachedReplies();
        }
    }

    @Test
    public void aVisitedCategoryOpensFromTheCacheAndAFailedItemLoadShowsTheErrorPage() {
        // The first visit loads the category tabs. With the server down, a second visit still
        // shows the tab "SPA" at index 1, which comes from cached replies, while the item load
        // shows the error page.
        DetailActivity first = HomeTest.openCategory(R.id.rela_type3);
        assertTrue(Flow.until(() -> HomeTest.rows(first).equals(Collections.singletonList("全身精油按摩"))));
        serverDown();
        Intent again = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("category_id", 3);
        DetailActivity detail = Flow.launch(DetailActivity.class, again);
        View root = detail.getWindow().getDecorView();
        assertTrue(Flow.until(() -> shown(root, R.string.netWorkEorr) != null));
        ViewGroup tabs = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.indicator)).getChildAt(0);
        assertEquals("SPA", ((TextView) tabs.getChildAt(1)).getText().toString());
        serverBack();
        shown(root, R.string.netWorkEorr).performClick();
        assertTrue(Flow.until(() -> HomeTest.rows(detail).equals(Collections.singletonList("全身精油按摩"))));
    }

    @Test
    public void aSubCategoryWithoutItemsShowsTheEmptyPageAndToast() {
        // Category 971 under parent 97 has no items, so opening 97 must toast and show the empty
        // page with the tab indicator hidden. It is removed again in finally.
        Store.Category empty = new Store.Category();
        empty.category_id = 971;
        empty.parent_id = 97;
        empty.name = "空";
        synchronized (Flow.store()) {
            Flow.store().categories.add(empty);
        }
        try {
            Intent open = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("category_id", 97);
            DetailActivity detail = Flow.launch(DetailActivity.class, open);
            assertTrue(Flow.toastShown(Flow.string(R.string.no_data)));
            assertTrue(Flow.until(() -> shown(detail.getWindow().getDecorView(), R.string.no_data) != null));
            assertEquals(View.GONE, detail.findViewById(R.id.indicator).getVisibility());
        } finally {
            synchronized (Flow.store()) {
                Flow.store().categories.remove(empty);
            }
        }
    }

    @Test
    public void aFilterAddsThePriceToTheListUrlAndASortAfterItKeepsIt() {
        DetailActivity detail = HomeTest.openCategory(R.id.rela_type1);
        assertTrue(Flow.until(() -> HomeTest.rows(detail).size() == 3));
        ProjectFragment projects = (ProjectFragment) detail.getSupportFragmentManager().getFragments().get(0);
        HomeTest.pick(detail, R.id.Screening, R.id.btn_price1);
        assertTrue(Flow.until(() -> HomeTest.rows(detail).equals(Collections.singletonList("经典手部美甲"))));
        // The first price button adds price_from/0/price_to/100 to the list URL for category 11,
        // leaving one row. A sort picked afterwards keeps that filter and the single row.
        assertEquals(ApiUrls.cnApiUrl + "/Beauty_category_item/list/category_id/11/price_from/0/price_to/100",
                projects.currentFragment.currentUrl);
        HomeTest.pick(detail, R.id.price_sort, R.id.tv_sort1);
        Flow.run(1000);
        assertEquals(Collections.singletonList("经典手部美甲"), HomeTest.rows(detail));
        HomeTest.pick(detail, R.id.Screening, R.id.btn_price3);
        assertTrue(Flow.until(() -> HomeTest.rows(detail).equals(Collections.singletonList("彩绘美甲"))));
        // Picking the third price button replaces the range with 300 to 500 rather than adding a
        // second range.
        assertTrue(projects.currentFragment.currentUrl.endsWith("/category_id/11/price_from/300/price_to/500"));
    }

    @Test
    public void theMiddlePriceButtonFiltersTheRangeBetweenItsNeighboursAndAnEmptyRangeSaysSo() {
        DetailActivity detail = HomeTest.openCategory(R.id.rela_type2);
        assertTrue(Flow.until(() -> HomeTest.rows(detail).size() == 2));
        ProjectFragment projects = (ProjectFragment) detail.getSupportFragmentManager().getFragments().get(0);
        HomeTest.pick(detail, R.id.Screening, R.id.btn_price2);
        // The middle button uses 100 to 300, the range between its neighbours. Here it still
        // leaves two rows, and the third button then finds no items, which toasts and empties the
        // list.
        assertTrue(Flow.until(() -> projects.currentFragment.currentUrl.endsWith("/price_from/100/price_to/300")));
        assertTrue(Flow.until(() -> HomeTest.rows(detail).size() == 2));
        HomeTest.pick(detail, R.id.Screening, R.id.btn_price3);
        assertTrue(Flow.toastShown(Flow.string(R.string.no_data)));
        assertTrue(Flow.until(() -> HomeTest.rows(detail).isEmpty()));
    }

    @Test
    public void aSortPickedWhileTheItemsFailedToLoadClosesTheMenu() {
        DetailActivity first = HomeTest.openCategory(R.id.rela_type3);
        assertTrue(Flow.until(() -> HomeTest.rows(first).equals(Collections.singletonList("全身精油按摩"))));
        serverDown();
        Intent again = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("category_id", 3);
        DetailActivity detail = Flow.launch(DetailActivity.class, again);
        assertTrue(Flow.until(() -> shown(detail.getWindow().getDecorView(), R.string.netWorkEorr) != null));
        // While the item load has failed, choosing a sort must still close the sort menu.
        HomeTest.pick(detail, R.id.price_sort, R.id.tv_sort1);
        assertEquals(View.GONE, detail.findViewById(R.id.project_sort).getVisibility());
    }

    @Test
    public void aSearchWithoutMatchesToastsAndAFailedSearchShowsTheErrorPage() {
        SearchActivity search = Flow.launch(SearchActivity.class);
        HomeTest.search(search, "不存在的项目");
        // A search with no matches toasts and shows the empty page inside search_frame. With the
        // server down, a later search shows the error page in the same frame.
        assertTrue(Flow.toastShown(Flow.string(R.string.result_empty)));
        assertTrue(Flow.until(() -> shown(search.findViewById(R.id.search_frame), R.string.no_data) != null));
        serverDown();
        HomeTest.search(search, "美甲");
        assertTrue(Flow.until(() -> shown(search.findViewById(R.id.search_frame), R.string.netWorkEorr) != null));
    }
}
