/*
 * Walks booking flows against the stub server: item page, booking form, time picker, confirmation
 * with coupon and insurance, then payment by Alipay, WeChat or PayPal. The helpers chain into one
 * path. buy opens the form, pickTime and pick choose a free slot, and clickBuy yields the
 * confirmation intent. confirm runs all of these, and chooseCoupon and pay act on the confirmation
 * screen. Each screen is launched from the intent its predecessor started, and results return
 * through receiveResult with the child's result code and intent. Setup fixes the region to town 1
 * with 30 loaded dates, and the static region and flag fields that tests change are put back
 * afterwards.
 */
package com.renrabex.order;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.minevio.pay.activity.PayPlugin;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.renrabex.Flow;
import com.renrabex.start.AppRunner;
import com.renrabex.stubserver.Store;
import com.renrabex.sz.utils.ApiUrls;
import com.renrabex.sz.utils.BaseApplication;
import com.tencent.mm.sdk.modelbase.BaseResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 12-15: book an item, confirm the order with coupon and insurance, pay by Alipay, WeChat or PayPal. */
@RunWith(AppRunner.class)
public class BookingTest {
    /**
     * The logged-in user from setup. Coupons, addresses and orders seeded here are tied to its
     * user_id, and pay checks the created order against it.
     */
    private Store.User user;

    /** A new process in Shenzhen (town 1) with the dates the item list prepares, and a logged-in user. */
    @Before
    public void newProcess() {
        Flow.reset();
        user = Flow.login();
        BaseApplication.cityName = "深圳";
        BaseApplication.townId = 1;
        // The flag is cleared before preloadDates. The wait then requires all 30 dates, because
        // tests index fullDates directly (0 for today, 1 for the next day).
        BaseApplication.datesLoaded = false;
        BaseApplication.preloadDates();
        assertTrue(Flow.until(() -> BaseApplication.fullDates.size() == 30));
    }

    @After
    public void clearRegionAndFlags() {
        // These fields are static, so values a test sets would otherwise outlive that test.
        ApiUrls.defaultApiUrl = ApiUrls.cnApiUrl;
        BaseApplication.cityName = null;
        BaseApplication.townId = 0;
        BaseApplication.showOrders = false;
    }

    @Test
    public void inStoreBookingTakesTheChosenStoreAndAFreeSlotToTheConfirmation() {
        BuyActivity buy = buy(R.id.shop_buy);
        buy.findViewById(R.id.customer_address).performClick();
        ListView stores = buy.findViewById(R.id.shop_data);
        assertTrue(Flow.until(() -> stores.getAdapter() != null));
        assertEquals(2, stores.getAdapter().getCount());
        // Row 1 is the second of the town's two stores. The wait covers addressView being updated
        // after the click.
        shadowOf(stores).performItemClick(1);
        assertTrue(Flow.until(() -> buy.addressView.getText().toString().equals("南山店")));
        String time = pickTime(buy, 1);
        Intent next = clickBuy(buy);
        assertEquals(OrderconfirmActivity.class.getName(), next.getComponent().getClassName());
        // Choosing day tab 1 in pickTime makes the date extra the second entry of fullDates.
        assertEquals(BaseApplication.fullDates.get(1), next.getStringExtra("date"));
        assertEquals(time, next.getStringExtra("time"));
        assertEquals("南山店", next.getStringExtra("tv_address"));
        // The in-store price is 100; the home visit below gives 120 for the same item.
        assertEquals("100", next.getStringExtra("final_price"));
        assertEquals(202, ((com.renrabex.sz.bean.GsonParseBean.ProjectDetailBean.ProjectDetail)
                next.getSerializableExtra("project")).user_id);
    }

    @Test
    public void homeVisitNeedsAnAddressFromTheAddressBook() {
        Store.Address a = new Store.Address();
        a.id = "9" + user.user_id;
        a.customer_id = user.user_id;
        // The saved form name&address is expected back as name, space, address in tv_address, as
        // asserted further down.
        a.customer_address = "张三&深圳市福田区中心路8号";
        a.latitude = "22.54";
        a.longitude = "114.06";
        a.status = "2";
        Flow.store().addresses.add(a);
        BuyActivity buy = buy(R.id.home_buy);
        pickTime(buy, 0);
        // Without an address no screen is started, so getNextStartedActivity gives null and only
        // the toast appears.
        assertNull(clickBuy(buy));
        assertTrue(Flow.toastShown(Flow.string(R.string.choose_address)));

        buy.findViewById(R.id.customer_address).performClick();
        Intent choose = Flow.started(buy);
        assertTrue(choose.getBooleanExtra("choose_address", false));
        CommAddressActivity book = Flow.launch(CommAddressActivity.class, choose);
        ListView list = Flow.find(book.getWindow().getDecorView(), ListView.class);
        assertTrue(Flow.until(() -> list.getAdapter().getCount() == 1));
        shadowOf(list).performItemClick(0);
        // The address book's result is delivered by hand, as its launch was separate from the
        // booking form.
        shadowOf(buy).receiveResult(choose, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        Intent next = clickBuy(buy);
        assertEquals("张三 深圳市福田区中心路8号", next.getStringExtra("tv_address"));
        assertEquals("120", next.getStringExtra("final_price"));
    }

    @Test
    public void buyWithoutATimeIsRefused() {
        BuyActivity buy = buy(R.id.shop_buy);
        assertNull(clickBuy(buy));
        assertTrue(Flow.toastShown(Flow.string(R.string.choose_time)));
    }

    @Test
    public void aTakenSlotCannotBeConfirmed() {
        Store.Order taken = new Store.Order();
        taken.beautician_id = 101;
        taken.customer_id = user.user_id;
        // Books today's 11:00 for beautician 101, so that slot comes back with status 1.
        taken.booking_time = BaseApplication.fullDates.get(0) + " 11:00";
        Flow.store().orders.add(taken);
        BuyActivity buy = buy(R.id.home_buy);
        buy.findViewById(R.id.timelayout).performClick();
        DateTimeActivity times = Flow.launch(DateTimeActivity.class, Flow.started(buy));
        GridView grid = grid(times);
        assertEquals("11:00", times.timeSlots.get(1).time);
        assertEquals(1, times.timeSlots.get(1).status);
        // Selecting the taken slot and tapping confirm leaves the picker open. pick then skips
        // status 1 and finishes with a free time.
        shadowOf(grid).performItemClick(1);
        tap(times.sureButton);
        assertFalse(times.isFinishing());
        String free = pick(times);
        assertTrue(times.isFinishing());
        assertEquals(free, shadowOf(times).getResultIntent().getStringExtra("time"));
    }

    @Test
    public void couponAndInsuranceGoIntoTheCreatedOrder() {
        Store.Coupon coupon = coupon("30");
        OrderconfirmActivity confirm = confirm(R.id.shop_buy);
        TextView pay = confirm.findViewById(R.id.pay_money);
        assertEquals(Flow.string(R.string.Price_symbol) + "100", pay.getText().toString());
        chooseCoupon(confirm, 1);
        // With the 30 coupon the pay amount is 100 - 30 = 70.0, shown as a decimal.
        assertEquals(Flow.string(R.string.Price_symbol) + "70.0", pay.getText().toString());
        confirm.findViewById(R.id.btn_Insurance).performClick();
        ((EditText) confirm.findViewById(R.id.name_input)).setText("张三");
        ((EditText) confirm.findViewById(R.id.number_input)).setText("440301199001011234");
        Store.Order o = pay(confirm);
        assertEquals(100, o.total, 0);
        assertEquals(70, o.grand_total, 0);
        assertEquals(coupon.coupon_no, o.coupon_id);
        // The coupon was seeded with status 1, and using it in an order moves it to 2.
        assertEquals("2", coupon.status);
        assertEquals("张三", o.insurance_name);
        assertEquals("440301199001011234", o.insurance_id_number);
        assertEquals(o.id + "", confirm.orderNo);
    }

    @Test
    public void aCouponWorthMoreThanThePriceIsRefused() {
        // 150 exceeds the price of 100, so selecting it shows a toast and leaves the coupon list
        // open.
        coupon("150");
        OrderconfirmActivity confirm = confirm(R.id.shop_buy);
        CouponsActivity coupons = chooseCoupon(confirm, 1);
        assertTrue(Flow.toastShown(Flow.string(R.string.tishi)));
        assertFalse(coupons.isFinishing());
    }

    @Test
    public void insuranceWithoutAnIdNumberIsRefused() {
        OrderconfirmActivity confirm = confirm(R.id.shop_buy);
        int orders = Flow.store().orders.size();
        confirm.findViewById(R.id.btn_Insurance).performClick();
        ((EditText) confirm.findViewById(R.id.name_input)).setText("张三");
        confirm.findViewById(R.id.btn_pay).performClick();
        assertTrue(Flow.toastShown(Flow.string(R.string.perfect_personal_information)));
        // Running the clock for 500 ms gives any request time to land, so the unchanged order
        // count shows none was sent.
        Flow.run(500);
        assertEquals(orders, Flow.store().orders.size());
    }

    @Test
    public void alipayThatTheGatewayApprovesMarksTheOrderPaidAndClosesTheScreens() {
        OrderconfirmActivity confirm = confirm(R.id.shop_buy);
        // Approval is armed before paying, so the payment started by the pay button is the one
        // that succeeds.
        PayPlugin.approveNextPayment();
        Store.Order o = pay(confirm);
        assertTrue(Flow.until(confirm::isFinishing));
        assertTrue(o.paid);
        assertEquals(1, o.order_status);
        assertTrue(BaseApplication.showOrders);
    }

    @Test
    public void weChatPaymentIsConfirmedThroughTheEntryScreens() {
        OrderconfirmActivity confirm = confirm(R.id.shop_buy);
        confirm.findViewById(R.id.wx_layout).performClick();
        PayPlugin.approveNextPayment();
        Store.Order o = pay(confirm);
        Intent fromWeChat = Flow.started(confirm);
        // After a WeChat payment the confirmation screen starts the payment plugin's entry screen
        // rather than finishing at once.
        assertEquals(com.minevio.pay.wxapi.WXPayEntryActivity.class.getName(), fromWeChat.getComponent().getClassName());
        Activity entry = Flow.launch(com.minevio.pay.wxapi.WXPayEntryActivity.class, fromWeChat);
        assertTrue(Flow.until(confirm::isFinishing));
        assertEquals(1, o.order_status);
        // An errCode 0 answer reaching the app's own entry screen closes it once the order is
        // paid.
        assertTrue(Flow.until(weChatPaid(0)::isFinishing));
        assertTrue(entry.isFinishing());
    }

    @Test
    public void theWeChatEntryScreenClosesAfterACancelledPayment() {
        OrderconfirmActivity confirm = confirm(R.id.shop_buy);
        confirm.findViewById(R.id.wx_layout).performClick();
        // Nothing is approved here, so the plugin's entry screen closes while the confirmation
        // stays open.
        pay(confirm);
        Intent fromWeChat = Flow.started(confirm);
        assertEquals(com.minevio.pay.wxapi.WXPayEntryActivity.class.getName(), fromWeChat.getComponent().getClassName());
        Activity entry = Flow.launch(com.minevio.pay.wxapi.WXPayEntryActivity.class, fromWeChat);
        assertTrue(Flow.until(entry::isFinishing));
        assertFalse(confirm.isFinishing());
    }

    @Test
    public void aBookingScreenThatIsClosedIsNoLongerKeptByTheApp() {
        ActivityController<ProjectDetailActivity> item = Robolectric.buildActivity(ProjectDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProjectDetailActivity.class).putExtra("id", 1001)).setup();
        // The private activities list is read by reflection, so the test sees which screens the
        // application holds.
        List<?> kept = (List<?>) OrdersTest.field(BaseApplication.instance, "activities");
        assertTrue(kept.contains(item.get()));
        item.get().findViewById(R.id.goback).performClick();
        assertTrue(item.get().isFinishing());
        // Only after pause, stop and destroy is the screen expected to leave the list; finishing
        // alone is not checked against it.
        item.pause().stop().destroy();
        assertFalse(kept.contains(item.get()));
    }

    @Test
    public void anUnpaidAnswerLeavesTheOrderUnpaid() {
        OrderconfirmActivity confirm = confirm(R.id.shop_buy);
        Store.Order o = pay(confirm);
        Flow.run(1000);
        // Even an errCode 0 answer leaves paid false and order_status 0 when no approval was
        // armed, and neither screen closes.
        Activity wx = weChatPaid(0);
        Flow.run(1000);
        assertFalse(o.paid);
        assertEquals(0, o.order_status);
        assertFalse(confirm.isFinishing());
        assertFalse(wx.isFinishing());
    }

    @Test
    public void payPalInHongKongPaysTheDiscountedPriceWhenTheTestApprovesIt() {
        BaseApplication.cityName = "香港";
        BaseApplication.townId = 3;
        ApiUrls.defaultApiUrl = ApiUrls.hkApiUrl;
        coupon("30");
        OrderconfirmActivity confirm = confirm(R.id.shop_buy);
        // In the Hong Kong region the Alipay option is hidden.
        assertEquals(View.GONE, confirm.findViewById(R.id.zfb_layout).getVisibility());
        chooseCoupon(confirm, 1);
        PaymentActivity.approveNextPayment("PAY-" + user.user_id);
        Store.Order o = pay(confirm);
        // The order goes to the first store of town 3, and the coupon again takes 100 down to 70.
        assertEquals("銅鑼灣店", o.beautician);
        assertEquals(70, o.grand_total, 0);
        Intent toPayPal = Flow.started(confirm);
        PaymentActivity payPal = Flow.launch(PaymentActivity.class, toPayPal);
        // The PayPal screen's result is fed back by hand; the success toast, paid flag and closing
        // depend on it.
        shadowOf(confirm).receiveResult(toPayPal, shadowOf(payPal).getResultCode(), shadowOf(payPal).getResultIntent());
        assertTrue(Flow.toastShown(Flow.string(R.string.pay_success)));
        assertTrue(o.paid);
        assertTrue(confirm.isFinishing());
    }

    /** Item 1001's page, then its in-store (shop_buy) or home (home_buy) button. */
    private static BuyActivity buy(int button) {
        ProjectDetailActivity detail = Flow.launch(ProjectDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProjectDetailActivity.class).putExtra("id", 1001));
        assertTrue(Flow.until(() -> detail.findViewById(button) != null));
        detail.findViewById(button).performClick();
        // The booking form is launched from the intent the button click started, carrying the
        // item's extras.
        return Flow.launch(BuyActivity.class, Flow.started(detail));
    }

    /** The booking form filled in (the town's first store, or a saved address) up to the confirmation screen. */
    private OrderconfirmActivity confirm(int button) {
        BuyActivity buy = buy(button);
        buy.findViewById(R.id.customer_address).performClick();
        ListView stores = buy.findViewById(R.id.shop_data);
        assertTrue(Flow.until(() -> stores.getAdapter() != null));
        // Row 0 of shop_data is always taken here, whatever button was passed.
        shadowOf(stores).performItemClick(0);
        pickTime(buy, 0);
        return Flow.launch(OrderconfirmActivity.class, clickBuy(buy));
    }

    /** The time row, the day's tab (0 today), its first free slot and the confirm button; the time chosen. */
    private static String pickTime(BuyActivity buy, int day) {
        buy.findViewById(R.id.timelayout).performClick();
        Intent request = Flow.started(buy);
        DateTimeActivity times = Flow.launch(DateTimeActivity.class, request);
        // grid waits until the picker is built, so the day tab exists before it is clicked; tab
        // index equals day.
        if (day > 0) {
            grid(times);
            times.dateLayout.getChildAt(day).performClick();
        }
        String time = pick(times);
        // The picker's result goes back to the form, which then holds the date and time that
        // clickBuy passes on.
        shadowOf(buy).receiveResult(request, shadowOf(times).getResultCode(), shadowOf(times).getResultIntent());
        return time;
    }

    private static String pick(DateTimeActivity times) {
        GridView grid = grid(times);
        int free = 0;
        while (times.timeSlots.get(free).status == 1) free++;
        shadowOf(grid).performItemClick(free);
        // A real tap is used, so a confirm button that is not clickable leaves the choice unsent.
        tap(times.sureButton);
        return times.timeSlots.get(free).time;
    }

    private static GridView grid(DateTimeActivity times) {
        GridView[] grid = new GridView[1];
        assertTrue(Flow.until(() -> (grid[0] = Flow.find(times.getWindow().getDecorView(), GridView.class)) != null));
        return grid[0];
    }

    private static Intent clickBuy(BuyActivity buy) {
        buy.findViewById(R.id.buy).performClick();
        // getNextStartedActivity returns null when nothing was started, which the refusal tests
        // assert.
        return shadowOf(buy).getNextStartedActivity();
    }

    /** The coupon row, then the coupon list's row, the result going back to the confirmation screen. */
    private static CouponsActivity chooseCoupon(OrderconfirmActivity confirm, int row) {
        confirm.findViewById(R.id.counps).performClick();
        Intent request = Flow.started(confirm);
        CouponsActivity coupons = Flow.launch(CouponsActivity.class, request);
        ListView list = coupons.findViewById(android.R.id.list);
        // More than 2 means the header, the footer and at least one coupon, so row 1 is the first
        // coupon.
        assertTrue(Flow.until(() -> list.getCount() > 2));
        shadowOf(list).performItemClick(row);
        // A refused coupon leaves the list open with no result, so a result is delivered only for
        // a finished list.
        if (coupons.isFinishing())
            shadowOf(confirm).receiveResult(request, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        return coupons;
    }

    private Store.Coupon coupon(String value) {
        Store.Coupon c = new Store.Coupon();
        // Gives an id such as C30-<user_id>, unique per value and user, used as both id and coupon
        // number.
        c.id = c.coupon_no = "C" + value + "-" + user.user_id;
        c.value = value;
        c.customer_id = user.user_id;
        c.status = "1";
        c.title = "券";
        // The validity range spans the present, so the coupon is listed as usable.
        c.start_date = "2020-01-01";
        c.expiry_date = "2099-12-31";
        Flow.store().coupons.add(c);
        return c;
    }

    /** The pay button; the order the server created for it. */
    private Store.Order pay(OrderconfirmActivity confirm) {
        // The new order is expected at index before. This assumes no other order is stored between
        // the click and the wait.
        int before = Flow.store().orders.size();
        confirm.findViewById(R.id.btn_pay).performClick();
        // Both the stored order and the screen's orderNo must exist, because later assertions
        // compare the two.
        assertTrue(Flow.until(() -> Flow.store().orders.size() > before && confirm.orderNo != null));
        Store.Order o = Flow.store().orders.get(before);
        assertEquals(user.user_id, o.customer_id);
        return o;
    }

    /** WeChat's answer (errCode) to a payment, as it reaches the app's own entry screen. */
    private static Activity weChatPaid(int errCode) {
        return Flow.launch(com.renrabex.sz.wxapi.WXPayEntryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.renrabex.sz.wxapi.WXPayEntryActivity.class)
                        .putExtra(BaseResp.EXTRA_TYPE, 5).putExtra(BaseResp.EXTRA_ERR_CODE, errCode));
    }

    /** A finger down and up on the view, as a user's tap (a view that is not clickable ignores it). */
    private static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        // Down and up at (1,1), 50 ms apart. Running the clock afterwards lets the click that the
        // view posts on release run.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        Flow.run(200);
    }
}
