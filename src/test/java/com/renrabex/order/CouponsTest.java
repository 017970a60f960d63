/*
 * Exercises coupons in the stub Store: the me tab's list with usable and expired tabs,
 * pull-to-refresh, code exchange through ExchangeCouponsDialog, and choosing a coupon on the order
 * confirmation. coupon() seeds a coupon whose id and coupon_no are the code. An empty owner leaves
 * it unassigned until someone exchanges it. The list helpers go through the
 * PullToRefreshListView's inner ListView, whose adapter also holds a header and a footer, so
 * coupon row i is adapter position i + 1.
 */
package com.renrabex.order;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renrabex.Flow;
import com.renrabex.start.AppRunner;
import com.renrabex.stubserver.Store;
import com.renrabex.sz.bean.GsonParseBean;
import com.renrabex.sz.dialog.ExchangeCouponsDialog;
import com.renrabex.sz.utils.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppRunner.class)
public class CouponsTest {

    /**
     * Captured when the instance is built; JUnit builds one per test, so each test's city change
     * is undone afterwards.
     */
    private final String city = BaseApplication.cityName;

    @Before
    public void newProcess() {
        Flow.reset();
    }

    @After
    public void restoreLocation() {
        BaseApplication.cityName = city;
    }

    @Test
    public void myTabListsUsableAndExpiredCouponsAndExchangesACode() {
        Store.User user = Flow.login();
        // U is usable, E expired and G has no owner, so at first only U shows in the usable tab.
        coupon(user.user_id, "U" + user.user_id, "10", "2099-12-31");
        coupon(user.user_id, "E" + user.user_id, "20", "2019-12-31");
        Store.Coupon gift = coupon("", "G" + user.user_id, "50", "2099-12-31");
        MainActivity main = Flow.main();
        main.findViewById(R.id.rbt_me).performClick();
        assertTrue(Flow.until(() -> main.findViewById(R.id.ll_my_coupons) != null));
        main.findViewById(R.id.ll_my_coupons).performClick();
        CouponsActivity coupons = Flow.launch(CouponsActivity.class, Flow.started(main));
        assertTrue(Flow.until(() -> rows(coupons) == 1));
        assertEquals("¥10", text(coupons, 0, R.id.tv_item_coupons_value));
        coupon(user.user_id, "V" + user.user_id, "15", "2099-12-31");
        ((PullToRefreshListView) coupons.findViewById(R.id.lv_coupons)).setRefreshing();
        assertTrue(Flow.until(() -> rows(coupons) == 2));

        coupons.findViewById(R.id.tv_coupons_assign).performClick();
        Intent exchange = Flow.started(coupons);
        ExchangeCouponsDialog dialog = exchange(exchange, gift.coupon_no);
        assertTrue(Flow.until(dialog::isFinishing));
        // The dialog's result is delivered to the list, which then shows the exchanged coupon as
        // its third row.
        shadowOf(coupons).receiveResult(exchange, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        assertTrue(Flow.toastShown("优惠券兑换成功"));
        assertEquals(3, rows(coupons));
        assertEquals("¥50", text(coupons, 2, R.id.tv_item_coupons_value));
        // Exchanging assigns the gift to the user who entered its code.
        assertEquals(user.user_id, gift.customer_id);

        coupons.findViewById(R.id.tv_coupons_invalid).performClick();
        // The invalid tab lists only E, marked overdue.
        assertTrue(Flow.until(() -> rows(coupons) == 1));
        assertEquals("2019-12-31", text(coupons, 0, R.id.tv_item_coupons_end_date));
        assertEquals(View.VISIBLE, row(coupons, 0).findViewById(R.id.iv_coupons_overdue).getVisibility());
    }

    @Test
    public void anUnknownOrAlreadyAssignedCodeIsRefused() {
        String code = "ONCE" + Flow.login().user_id;
        Store.Coupon once = coupon("", code, "20", "2099-12-31");
        ExchangeCouponsDialog first = exchange(new Intent(), code);
        assertTrue(Flow.until(first::isFinishing));
        String owner = once.customer_id;

        // A second login makes another user, for whom the used code must be refused like an
        // unknown one.
        Flow.login();
        for (String tried : new String[] {"NOSUCH", code}) {
            // Toasts are cleared so the check sees this attempt's toast, not the previous one.
            ShadowToast.reset();
            ExchangeCouponsDialog dialog = exchange(new Intent(), tried);
            assertTrue(Flow.toastShown("兑换码无效或已被使用"));
            assertFalse(dialog.isFinishing());
        }
        // The refused attempt left the coupon with its first owner.
        assertEquals(owner, once.customer_id);
    }

    @Test
    public void anOrderTakesOnlyACouponWorthLessThanItsPrice() {
        BaseApplication.cityName = "深圳";
        Store.User user = Flow.login();
        coupon(user.user_id, "P" + user.user_id, "100", "2099-12-31");
        coupon(user.user_id, "Q" + user.user_id, "30", "2099-12-31");
        GsonParseBean.ProjectDetailBean.ProjectDetail item = new GsonParseBean.ProjectDetailBean.ProjectDetail();
        item.id = 1001;
        item.name = "经典手部美甲";
        // The confirmation is opened directly with the extras the booking form would pass, with a
        // price of 100.
        Intent order = new Intent().putExtra("project", item).putExtra("date", "2030-01-02")
                .putExtra("time", "10:00").putExtra("tv_address", "福田旗舰店").putExtra("final_price", "100");
        OrderconfirmActivity confirm = Flow.launch(OrderconfirmActivity.class, order);
        confirm.findViewById(R.id.counps).performClick();
        Intent select = Flow.started(confirm);
        CouponsActivity coupons = Flow.launch(CouponsActivity.class, select);
        assertTrue(Flow.until(() -> rows(coupons) == 2));

        // Row 1 is the 100 coupon, equal to the price, and it is refused. Row 2 is the 30 coupon,
        // which gives 100 - 30 = 70.0.
        shadowOf(list(coupons)).performItemClick(1);
        assertTrue(Flow.toastShown(Flow.string(R.string.tishi)));
        assertFalse(coupons.isFinishing());
        shadowOf(list(coupons)).performItemClick(2);
        assertTrue(coupons.isFinishing());
        shadowOf(confirm).receiveResult(select, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        assertEquals("¥70.0", ((TextView) confirm.findViewById(R.id.pay_money)).getText().toString());
    }

    private static Store.Coupon coupon(String owner, String code, String value, String expiry) {
        Store.Coupon c = new Store.Coupon();
        c.id = c.coupon_no = code;
        c.title = "券" + value;
        c.value = value;
        c.customer_id = owner;
        c.start_date = "2019-01-01";
        c.expiry_date = expiry;
        c.status = "1";
        // Unused bookkeeping fields are set to empty strings rather than left null.
        c.create_time = c.create_by = c.update_time = c.update_by = "";
        // Added under the store's lock, as the other seeded data is.
        synchronized (Flow.store()) {
            Flow.store().coupons.add(c);
        }
        return c;
    }

    private static ExchangeCouponsDialog exchange(Intent intent, String code) {
        ExchangeCouponsDialog dialog = Flow.launch(ExchangeCouponsDialog.class, intent);
        ((EditText) dialog.findViewById(R.id.et_exchange_input)).setText(code);
        dialog.findViewById(R.id.iv_exchange_enter).performClick();
        return dialog;
    }

    private static ListView list(CouponsActivity coupons) {
        return ((PullToRefreshListView) coupons.findViewById(R.id.lv_coupons)).getRefreshableView();
    }

    /** Coupon rows, without the list's loading header and footer. */
    private static int rows(CouponsActivity coupons) {
        return list(coupons).getAdapter().getCount() - 2;
    }

    private static View row(CouponsActivity coupons, int index) {
        ListView list = list(coupons);
        // A null convertView builds a detached row for the coupon at index, after the header.
        return list.getAdapter().getView(index + 1, null, list);
    }

    private static String text(CouponsActivity coupons, int index, int id) {
        return ((TextView) row(coupons, index).findViewById(id)).getText().toString();
    }
}
