/*
 * Tests the orders tab and the order detail screen against the local server, and provides the
 * helpers the evaluation tests share. order books a real order through the create endpoint, then
 * sets its status directly in the store. ordersTab builds MainActivity and taps the second tab,
 * and list waits for the pull-to-refresh list to show an exact count. row and detail find an order
 * by the id text in its row. Since the helpers read OrderallFragment's static list view, ordersTab
 * must run first, and the @Before clears that static between tests.
 */
package com.renrabex.order;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renrabex.Flow;
import com.renrabex.start.AppRunner;
import com.renrabex.stubserver.Store;
import com.renrabex.sz.bean.GsonParseBean;
import com.renrabex.sz.fragment.OrderFragment;
import com.renrabex.sz.fragment.OrderallFragment;
import com.renrabex.sz.utils.ApiUrls;
import com.renrabex.sz.utils.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import static com.renrabex.Flow.text;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppRunner.class)
@Config(qualifiers = "h6000dp")
public class OrdersTest {
    /**
     * Counts the booking slots already tried. It is static and never reset, so each call starts
     * from a slot that no earlier call in this JVM has used.
     */
    private static int slot;

    @Before
    public void newProcess() {
        Flow.reset();
        OrderallFragment.setListView(null);
        OrderdetailActivity.setLoaded(false);
    }

    /** A new order of the logged-in user at a free time, made through E11 and given the status through the store. */
    static Store.Order order(int status) throws IOException {
        // The empty body makes the loop run at least once. It moves to the next slot while the
        // answer lacks an id, and stops after 2000 slots.
        String body = "";
        while (!body.contains("\"id\"") && slot < 2000) {
            int n = slot++;
            // Slot n becomes a day, hour and quarter: 36 slots a day and 4 per hour, for hours 9
            // to 17. Slot 5 gives day 01 at 1015, and slot 37 gives day 02 at 0915.
            String form = String.format("token=%s&item_id=1001&beautician_id=101&address=A&date=2031-01-%02d&time=%02d%02d",
                    LoginActivity.token, 1 + n / 36, 9 + n % 36 / 4, n % 4 * 15);
            // The form is posted straight to the server, not through the app, with the current
            // login's token, so Flow.login must come first.
            HttpURLConnection c = (HttpURLConnection) new URL(AppRunner.server.base() + "/cn/api/order/create").openConnection();
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(UTF_8));
            }
            // Reading the input stream sends the request. For an HTTP error status getInputStream
            // throws, which fails the test.
            body = new String(c.getInputStream().readAllBytes(), UTF_8);
        }
        // The id is cut from the JSON body with a regex, and the order is taken from the store so
        // its status can be set directly; the app sees the change only when it reloads.
        Store.Order o = Flow.store().order(Integer.parseInt(body.replaceAll(".*\"id\":\"(\\d+)\".*", "$1")));
        o.order_status = status;
        return o;
    }

    /** The main screen with the orders tab opened. */
    static ActivityController<MainActivity> ordersTab() {
        // setup runs the activity up to resumed, and homeShown waits for the home screen before
        // the second bottom button is tapped.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Flow.homeShown(main.get());
        Flow.find(main.get().getWindow().getDecorView(), RadioGroup.class).getChildAt(1).performClick();
        return main;
    }

    /** The orders list once it shows the given number of orders. */
    static ListView list(int orders) {
        // The list has two rows beyond the orders, so orders + 2 is compared; for 3 orders the
        // count must be 5.
        assertTrue(Flow.until(() -> OrderallFragment.getListView() != null && OrderallFragment.getListView().isShown()
                && OrderallFragment.getListView().getRefreshableView().getCount() == orders + 2));
        return OrderallFragment.getListView().getRefreshableView();
    }

    /** The row of the order once the list shows it. */
    static View row(Store.Order o) {
        View[] row = new View[1];
        // The result of Flow.until is ignored, so a missing row comes back as null here instead of
        // failing, and callers assert on it.
        Flow.until(() -> (row[0] = rowNow(o)) != null);
        return row[0];
    }

    /** The shown row of the order, null when none. */
    static View rowNow(Store.Order o) {
        // Only laid-out children are searched, not the whole adapter, so an order that is not yet
        // loaded gives null.
        ListView list = OrderallFragment.getListView().getRefreshableView();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView id = list.getChildAt(i).findViewById(R.id.order_id);
            if (id != null && id.getText().toString().equals(String.valueOf(o.id))) return list.getChildAt(i);
        }
        return null;
    }

    /**
     * A drag from y 600 up to 400 within 100 ms pulls the list up, which asks for the next page.
     */
    private static void pullUp() {
        View v = OrderallFragment.getListView();
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 400, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    static boolean shown(View v, int id) {
        return v.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Taps the row of the order and opens the detail screen it starts, once it shows the status. */
    static OrderdetailActivity detail(MainActivity main, Store.Order o, int statusText) {
        View row = row(o);
        ListView list = OrderallFragment.getListView().getRefreshableView();
        // performItemClick needs the row's adapter position, which counts the rows before it. The
        // detail is then launched from the intent the tap started.
        list.performItemClick(row, list.getPositionForView(row), 0);
        OrderdetailActivity d = Flow.launch(OrderdetailActivity.class, Flow.started(main));
        assertTrue(Flow.until(() -> text(d.getWindow().getDecorView(), R.id.order_status).equals(Flow.string(statusText))));
        return d;
    }

    /** Taps the given button of the latest confirm dialog. */
    static void dialog(int button) {
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    /**
     * Reads a private field by reflection. Any failure becomes an AssertionError, so the test
     * fails with the cause.
     */
    static Object field(Object o, String name) {
        try {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void ordersTabListsByTabAndRefreshesDown() throws IOException {
        Flow.login();
        // With statuses 3, 4 and 1, the default tab lists all three. The in-order and evaluated
        // tabs list one each, the evaluated one being the status 3 order.
        Store.Order done = order(3);
        order(4);
        order(1);
        ordersTab();
        list(3);
        OrderFragment.inOrderView.performClick();
        list(1);
        OrderFragment.evaluatedOrderView.performClick();
        list(1);
        assertTrue(row(done) != null);
        Store.Order late = order(3);
        // An order added after the tab loaded appears only after a pull-down refresh.
        OrderallFragment.getListView().setRefreshing();
        list(2);
        assertTrue(row(late) != null);
    }

    @Test
    public void pullingUpAddsTheNextPageUntilTheLastOne() throws IOException {
        Flow.login();
        Store.Order oldest = order(1);
        // Twelve orders against a first page of ten, so the oldest order is absent until the first
        // pull-up.
        for (int i = 0; i < 11; i++) order(1);
        ordersTab();
        list(10);
        assertEquals(null, rowNow(oldest));
        pullUp();
        list(12);
        assertTrue(row(oldest) != null);
        // A pull past the last page adds nothing, and a refresh goes back to the first ten.
        pullUp();
        Flow.run(1000);
        list(12);
        OrderallFragment.getListView().setRefreshing();
        list(10);
    }

    @Test
    public void aFailedPullUpEndsAndTheNextPullAsksForTheSamePage() throws IOException {
        Flow.login();
        Store.Order oldest = order(1);
        for (int i = 0; i < 11; i++) order(1);
        ordersTab();
        list(10);
        // The API base now points at a failing path. The pull-up must end without moving the page,
        // so the next pull after restoring asks for page two again and reaches 12.
        ApiUrls.defaultApiUrl = ApiUrls.serverUrl + "/down/api";
        pullUp();
        Flow.run(1000);
        ApiUrls.defaultApiUrl = ApiUrls.cnApiUrl;
        pullUp();
        list(12);
        assertTrue(row(oldest) != null);
    }

    @Test
    public void aPullAfterTheSessionEndedEndsAndTheNextOneLoads() throws IOException {
        Flow.login();
        order(1);
        ordersTab();
        list(1);
        String token = LoginActivity.token;
        // Without a token the refresh must end instead of loading. After the token is restored and
        // an order added, the next refresh must show both orders.
        LoginActivity.token = null;
        OrderallFragment.getListView().setRefreshing();
        Flow.run(1000);
        LoginActivity.token = token;
        order(1);
        OrderallFragment.getListView().setRefreshing();
        list(2);
    }

    @Test
    public void withoutALoginTheOrdersTabAsksForOneAndLoadsAfterIt() throws IOException {
        MainActivity main = ordersTab().get();
        // Without a login the tab starts LoginActivity. Returning RESULT_OK after logging in makes
        // the tab load the list.
        Intent login = Flow.started(main);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        Flow.login();
        order(0);
        shadowOf(main).receiveResult(login, Activity.RESULT_OK, null);
        list(1);
    }

    @Test
    public void eachStatusShowsItsOwnButtons() throws IOException {
        Flow.login();
        Store.Order[] orders = new Store.Order[7];
        // One order for each status from 0 to 6. Status 6 has no entry in the arrays below and is
        // checked separately.
        for (int s = 0; s < 7; s++) orders[s] = order(s);
        ordersTab();
        list(7);
        int[] status = {R.string.order_status0, R.string.order_status1, R.string.order_status2, R.string.order_status3,
                R.string.order_status4, R.string.order_status5};
        int[] button = {R.string.cancel_order1, R.string.cancel_order1, R.string.cancel_order2, R.string.cancel_order3,
                R.string.cancel_order4, R.string.cancel_order5};
        for (int s = 0; s < 6; s++) {
            View row = row(orders[s]);
            assertEquals(Flow.string(status[s]), text(row, R.id.order_status));
            // Only status 0 shows the pay button.
            assertEquals(s == 0, shown(row, R.id.order_pay));
            assertEquals(Flow.string(button[s]), text(row, R.id.cancel_order));
        }
        assertEquals("客户已确认", text(row(orders[6]), R.id.order_status));
        // Status 6 shows neither the pay button nor the action button.
        assertFalse(shown(row(orders[6]), R.id.order_pay) || shown(row(orders[6]), R.id.cancel_order));
    }

    @Test
    public void tappingAnOrderOpensItsDetail() throws IOException {
        Flow.login();
        Store.Order o = order(1);
        MainActivity main = ordersTab().get();
        list(1);
        View d = detail(main, o, R.string.order_status1).getWindow().getDecorView();
        assertEquals(o.booking_time, text(d, R.id.booking_time));
        assertEquals("A", text(d, R.id.booking_address));
        assertEquals(o.phone, text(d, R.id.phone));
        assertEquals("经典手部美甲", text(d, R.id.beautician_item));
        // The item's sale price of 120 appears as the grand total in float form.
        assertEquals("120.0", text(d, R.id.grand_total));
        assertFalse(shown(d, R.id.order_pay));
        assertEquals(Flow.string(R.string.cancel_order1), text(d, R.id.order_cancel));
    }

    @Test
    public void anUnpaidOrderIsPaidLaterFromTheListOrItsDetail() throws IOException {
        Flow.login();
        Store.Order o = order(0);
        MainActivity main = ordersTab().get();
        list(1);
        Object adapter = ((HeaderViewListAdapter) OrderallFragment.getListView().getRefreshableView().getAdapter()).getWrappedAdapter();
        // The row's pay action uses the item detail the adapter loads into its projectDetail
        // field, so the test waits for that first.
        assertTrue(Flow.until(() -> field(adapter, "projectDetail") != null));
        row(o).findViewById(R.id.order_pay).performClick();
        Intent repay = Flow.started(main);
        assertEquals(String.valueOf(o.id), repay.getStringExtra("orderNo"));
        BaseApplication.cityName = "深圳";
        View confirm = Flow.launch(OrderconfirmActivity.class, repay).getWindow().getDecorView();
        assertEquals(o.booking_time, text(confirm, R.id.time_tv));
        assertTrue(text(confirm, R.id.pay_money).endsWith("120.0"));

        OrderdetailActivity d = detail(main, o, R.string.order_status0);
        assertTrue(Flow.until(() -> d.projectDetail != null));
        d.findViewById(R.id.order_pay).performClick();
        repay = Flow.started(d);
        assertEquals(String.valueOf(o.id), repay.getStringExtra("orderNo"));
        // From the detail screen the repay intent also carries the loaded item.
        assertEquals(1001, ((GsonParseBean.ProjectDetailBean.ProjectDetail) repay.getSerializableExtra("project")).id);
        confirm = Flow.launch(OrderconfirmActivity.class, repay).getWindow().getDecorView();
        assertEquals(o.booking_time, text(confirm, R.id.time_tv));
        assertTrue(text(confirm, R.id.pay_money).endsWith("120.0"));
    }

    @Test
    public void anOrderIsCancelledFromTheListOrItsDetail() throws IOException {
        Flow.login();
        Store.Order unpaid = order(0), paid = order(1);
        MainActivity main = ordersTab().get();
        list(2);
        row(unpaid).findViewById(R.id.cancel_order).performClick();
        // For an unpaid order the confirm dialog shows the level1 text. choose confirms it, and
        // about_more dismisses it, as the detail path shows.
        assertEquals(Flow.string(R.string.level1), text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.level));
        dialog(R.id.choose);
        assertTrue(Flow.toastShown("订单取消成功"));
        assertTrue(Flow.until(() -> rowNow(unpaid) != null && text(rowNow(unpaid), R.id.order_status).equals(Flow.string(R.string.order_status4))));
        assertEquals(4, unpaid.order_status);

        OrderdetailActivity d = detail(main, paid, R.string.order_status1);
        d.findViewById(R.id.order_cancel).performClick();
        dialog(R.id.about_more);
        assertEquals(1, paid.order_status);
        d.findViewById(R.id.order_cancel).performClick();
        dialog(R.id.choose);
        assertTrue(Flow.until(() -> text(d.getWindow().getDecorView(), R.id.order_status).equals(Flow.string(R.string.order_status4))));
        assertEquals(4, paid.order_status);
    }

    @Test
    public void aCancelTheServerRefusesIsNotShownAsDone() throws IOException {
        Flow.login();
        Store.Order o = order(1);
        MainActivity main = ordersTab().get();
        list(1);
        row(o).findViewById(R.id.cancel_order).performClick();
        // The status changes in the store after the dialog opens, so the server refuses the
        // cancel. The row must reload as status 2, with no success toast.
        o.order_status = 2;
        dialog(R.id.choose);
        assertTrue(Flow.toastShown("订单不可取消"));
        assertFalse(ShadowToast.showedToast("订单取消成功"));
        assertTrue(Flow.until(() -> rowNow(o) != null && text(rowNow(o), R.id.order_status).equals(Flow.string(R.string.order_status2))));

        o.order_status = 1;
        OrderdetailActivity d = detail(main, o, R.string.order_status1);
        d.findViewById(R.id.order_cancel).performClick();
        o.order_status = 2;
        // Clears earlier toasts, so the checks below see only this attempt.
        ShadowToast.reset();
        dialog(R.id.choose);
        assertTrue(Flow.until(() -> text(d.getWindow().getDecorView(), R.id.order_status).equals(Flow.string(R.string.order_status2))));
        assertTrue(Flow.toastShown("订单不可取消"));
        assertFalse(ShadowToast.showedToast("订单取消成功"));
    }

    @Test
    public void aCancelledOrderIsDeletedFromTheListOrItsDetail() throws IOException {
        Flow.login();
        order(1);
        Store.Order first = order(4), second = order(4);
        ActivityController<MainActivity> tab = ordersTab();
        MainActivity main = tab.get();
        list(3);
        row(first).findViewById(R.id.cancel_order).performClick();
        // The first dialog is dismissed and the order stays. The second shows the level2 text and
        // confirms the delete.
        dialog(R.id.about_more);
        row(first).findViewById(R.id.cancel_order).performClick();
        assertEquals(Flow.string(R.string.level2), text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.level));
        dialog(R.id.choose);
        assertTrue(Flow.toastShown("订单删除成功"));
        list(2);
        assertEquals(null, Flow.store().order(first.id));

        OrderdetailActivity d = detail(main, second, R.string.order_status4);
        d.findViewById(R.id.order_cancel).performClick();
        dialog(R.id.choose);
        assertTrue(d.isFinishing());
        assertTrue(Flow.until(() -> Flow.store().order(second.id) == null));
        // The detail finishes after deleting. Pausing and resuming the main activity reloads the
        // list, which must then show the one remaining order.
        tab.pause().resume();
        list(1);
    }

    @Test
    public void aDeleteThatFailsOrIsRefusedIsNotShownAsDone() throws IOException {
        Flow.login();
        Store.Order o = order(4);
        MainActivity main = ordersTab().get();
        list(1);
        String path = ApiUrls.deleteOrderPath;
        // The server does not serve this delete path, so the request fails with the failed toast.
        // The path is restored right after the tap.
        ApiUrls.deleteOrderPath = "/order/gone";
        row(o).findViewById(R.id.cancel_order).performClick();
        dialog(R.id.choose);
        ApiUrls.deleteOrderPath = path;
        assertTrue(Flow.toastShown("订单删除失败"));
        row(o).findViewById(R.id.cancel_order).performClick();
        o.order_status = 2;
        dialog(R.id.choose);
        assertTrue(Flow.toastShown("订单不可删除"));
        assertFalse(ShadowToast.showedToast("订单删除成功"));
        assertTrue(Flow.until(() -> rowNow(o) != null && text(rowNow(o), R.id.order_status).equals(Flow.string(R.string.order_status2))));

        o.order_status = 4;
        OrderdetailActivity d = detail(main, o, R.string.order_status4);
        d.findViewById(R.id.order_cancel).performClick();
        o.order_status = 2;
        dialog(R.id.choose);
        // Three toasts in all: failed, refused from the list, and refused from the detail. None of
        // them is the success toast, and the order stays in the store.
        assertTrue(Flow.until(() -> ShadowToast.shownToastCount() == 3));
        assertFalse(ShadowToast.showedToast("订单删除成功"));
        assertEquals(o, Flow.store().order(o.id));
    }

    @Test
    public void aCompletedOrderReopensItsItem() throws IOException {
        Flow.login();
        Store.Order o = order(3);
        MainActivity main = ordersTab().get();
        list(1);
        row(o).findViewById(R.id.cancel_order).performClick();
        Intent item = Flow.started(main);
        assertEquals(ProjectDetailActivity.class.getName(), item.getComponent().getClassName());
        // A completed order's action reopens its item with the extras a list row uses, plus the
        // booked beautician 101 as user_id.
        assertEquals(1001, item.getIntExtra("id", 0));
        assertEquals(1, item.getIntExtra("type", 0));
        assertEquals(101, item.getIntExtra("user_id", 0));

        OrderdetailActivity d = detail(main, o, R.string.order_status3);
        d.findViewById(R.id.order_cancel).performClick();
        Intent again = Flow.started(d);
        // Both paths must build identical extras, compared through the Bundle's string form.
        assertEquals(item.getExtras().toString(), again.getExtras().toString());
    }
}
