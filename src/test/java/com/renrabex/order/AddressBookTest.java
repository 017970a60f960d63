/*
 * Robolectric tests that walk the address book, address editor, place search and city chooser
 * screens against a stub server store. Addresses are seeded straight into Flow.store() with the
 * address helper, screens are opened with Flow.launch, and each result an activity sets is passed
 * back to its caller by hand with receiveResult. Flow.until waits for list loads and searches, and
 * Flow.toastShown checks user feedback. The shared BaseApplication city and town are overwritten
 * for each test and put back afterwards.
 */
package com.renrabex.order;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renrabex.Flow;
import com.renrabex.start.AppRunner;
import com.renrabex.stubserver.Store;
import com.renrabex.sz.bean.GsonParseBean;
import com.renrabex.sz.utils.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppRunner.class)
public class AddressBookTest {

    private final String city = BaseApplication.cityName;
    private final int town = BaseApplication.townId;

    @Before
    public void newProcess() {
        Flow.reset();
        // Pinning the city makes the place searches and the city list start from the same known
        // city in every test.
        BaseApplication.cityName = "深圳";
    }

    @After
    public void restoreLocation() {
        BaseApplication.cityName = city;
        BaseApplication.townId = town;
    }

    @Test
    public void myTabAddressBookSetsTheDefaultEditsAndDeletes() {
        Store.User user = Flow.login();
        // Status "2" marks the default address: row 0 shows the default tick for this one, and
        // choosing another row moves "2" to it and sets this one to "0".
        Store.Address home = address(user, "1", "家&深圳市福田区福华路 1号", "2");
        Store.Address work = address(user, "2", "公司&深圳市南山区科技园 2号", "0");
        MainActivity main = Flow.main();
        main.findViewById(R.id.rbt_me).performClick();
        assertTrue(Flow.until(() -> main.findViewById(R.id.ll_my_comm_address) != null));
        main.findViewById(R.id.ll_my_comm_address).performClick();
        // Flow.started(main) gives the intent the My tab fired, so the book opens exactly as that
        // click would open it.
        CommAddressActivity book = Flow.launch(CommAddressActivity.class, Flow.started(main));
        ListView list = Flow.find(book.getWindow().getDecorView(), ListView.class);
        assertTrue(Flow.until(() -> list.getChildCount() == 2));
        assertEquals("家", text(list, 0, R.id.tv_item_address_name));
        assertTrue(isDefault(list, 0));

        // When the book is opened from the My tab, a row click sets that row as default rather
        // than returning it. Compare the booking test, where the same click finishes the book.
        shadowOf(list).performItemClick(1);
        assertTrue(Flow.toastShown("默认地址设置成功"));
        assertEquals("2", work.status);
        assertEquals("0", home.status);

        list.getChildAt(0).findViewById(R.id.iv_my_edit).performClick();
        Intent edit = Flow.started(book);
        AddAddressActivity editor = Flow.launch(AddAddressActivity.class, edit);
        // The stored text is "name&detail". The location field shows the detail without its last
        // space-separated part, so "深圳市福田区福华路 1号" shows "深圳市福田区福华路".
        assertEquals("深圳市福田区福华路", ((TextView) editor.findViewById(R.id.tv_address_location)).getText().toString());
        ((EditText) editor.findViewById(R.id.et_address_detailed)).setText("8号");
        editor.findViewById(R.id.tv_set_address_save).performClick();
        assertTrue(Flow.until(editor::isFinishing));
        // The editor's result reaches the book only through this call, and the book's reload
        // depends on it.
        shadowOf(book).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        // The new detail "8号" is joined back onto the location, giving "深圳市福田区福华路 8号". Row 0 is
        // still the home address, and the tick stays on row 1 from the earlier default change.
        assertTrue(Flow.until(() -> list.getChildCount() == 2 && "深圳市福田区福华路 8号".equals(text(list, 0, R.id.tv_item_address_detail))));
        assertEquals("家&深圳市福田区福华路 8号", home.customer_address);
        assertTrue(isDefault(list, 1));

        list.getChildAt(0).findViewById(R.id.rl_item_delete).performClick();
        assertTrue(Flow.toastShown("删除成功"));
        assertEquals(1, list.getAdapter().getCount());
        // Deletion is checked in two places: the adapter count and the store itself.
        assertFalse(Flow.store().addresses.contains(home));
    }

    @Test
    public void deletingTheDefaultAddressMakesAnotherTheDefault() {
        Store.User user = Flow.login();
        address(user, "1", "家&深圳市福田区福华路 1号", "2");
        Store.Address work = address(user, "2", "公司&深圳市南山区科技园 2号", "0");
        CommAddressActivity book = Flow.launch(CommAddressActivity.class);
        ListView list = Flow.find(book.getWindow().getDecorView(), ListView.class);
        assertTrue(Flow.until(() -> list.getChildCount() == 2));
        // Row 0 is the default (status "2"). Deleting it must pass status "2" to the remaining
        // address.
        list.getChildAt(0).findViewById(R.id.rl_item_delete).performClick();
        assertTrue(Flow.toastShown("删除成功"));
        assertEquals("2", work.status);

        // A fresh book loads from the store again, which proves the new default is saved on the
        // store and not only shown in the old list.
        CommAddressActivity again = Flow.launch(CommAddressActivity.class);
        ListView reloaded = Flow.find(again.getWindow().getDecorView(), ListView.class);
        assertTrue(Flow.until(() -> reloaded.getChildCount() == 1));
        assertTrue(isDefault(reloaded, 0));
    }

    @Test
    public void aRowThatShowedAnAddressOutOfRangeShowsTheNextOneInItsOwnColours() {
        Store.User user = Flow.login();
        // Status "1" is neither the default "2" nor the plain "0" used elsewhere. The row showing
        // it is given its own colours.
        address(user, "1", "旧家&深圳市罗湖区东门路 1号", "1");
        address(user, "2", "公司&深圳市南山区科技园 2号", "2");
        CommAddressActivity book = Flow.launch(CommAddressActivity.class);
        ListView list = Flow.find(book.getWindow().getDecorView(), ListView.class);
        assertTrue(Flow.until(() -> list.getChildCount() == 2));
        list.getChildAt(0).findViewById(R.id.rl_item_delete).performClick();
        assertTrue(Flow.toastShown("删除成功"));
        // After the delete, the row view left at position 0 now shows "公司".
        assertTrue(Flow.until(() -> list.getChildCount() == 1 && "公司".equals(text(list, 0, R.id.tv_item_address_name))));
        // A freshly inflated item_address with no parent supplies the layout's own text colours.
        // The recycled row must match them, so colours set for the deleted address must not stay
        // on the view.
        View fresh = View.inflate(book, R.layout.item_address, null);
        for (int id : new int[] {R.id.tv_item_address_name, R.id.tv_item_address_detail})
            assertEquals(((TextView) fresh.findViewById(id)).getCurrentTextColor(),
                    ((TextView) list.getChildAt(0).findViewById(id)).getCurrentTextColor());
    }

    @Test
    public void aHomeVisitBookingTakesTheAddressChosenFromTheBook() {
        address(Flow.login(), "1", "家&深圳市福田区福华路 1号", "2");
        GsonParseBean.ProjectDetailBean.ProjectDetail item = new GsonParseBean.ProjectDetailBean.ProjectDetail();
        item.id = 1001;
        item.name = "经典手部美甲";
        item.sale_price = "120";
        // The "project" and "type" extras with type 2 open the booking screen in the mode the test
        // name calls a home visit.
        BuyActivity buy = Flow.launch(BuyActivity.class, new Intent().putExtra("project", item).putExtra("type", 2));
        buy.findViewById(R.id.customer_address).performClick();
        Intent choose = Flow.started(buy);
        CommAddressActivity book = Flow.launch(CommAddressActivity.class, choose);
        ListView list = Flow.find(book.getWindow().getDecorView(), ListView.class);
        assertTrue(Flow.until(() -> list.getChildCount() == 1));
        shadowOf(list).performItemClick(0);
        assertTrue(book.isFinishing());
        shadowOf(buy).receiveResult(choose, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        // The name and detail from "家&..." come back joined with a space instead of "&".
        assertEquals("家 深圳市福田区福华路 1号", ((TextView) buy.findViewById(R.id.tv_address)).getText().toString());
    }

    @Test
    public void aNewAddressTakesAPlaceFoundInTheCity() {
        Store.User user = Flow.login();
        CommAddressActivity book = Flow.launch(CommAddressActivity.class);
        // The TextView that Flow.find returns in the book is the control that opens the add
        // screen.
        Flow.find(book.getWindow().getDecorView(), TextView.class).performClick();
        Intent add = Flow.started(book);
        AddAddressActivity editor = Flow.launch(AddAddressActivity.class, add);
        ((EditText) editor.findViewById(R.id.et_address_detailed)).setText("3栋");
        editor.findViewById(R.id.tv_set_address_save).performClick();
        // Saving with only the detailed field filled, and no place chosen, is refused with the
        // detailed_address_tip1 toast.
        assertTrue(Flow.toastShown(Flow.string(R.string.detailed_address_tip1)));

        SearchAddressActivity search = searchScreen(editor);
        ListView results = search.findViewById(R.id.lv_search_address_search);
        ((EditText) search.findViewById(R.id.et_search_address)).setText("公园");
        assertTrue(Flow.until(() -> results.getChildCount() == 1));
        assertEquals("深圳湾公园", text(results, 0, R.id.tv_search_addr_result));
        shadowOf(results).performItemClick(0);
        // searchScreen only peeked at the search request, so it is still queued and is taken here
        // to match the search screen's result.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent,
                shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals("深圳市南山区滨海大道", ((TextView) editor.findViewById(R.id.tv_address_location)).getText().toString());

        editor.findViewById(R.id.tv_set_address_save).performClick();
        assertTrue(Flow.toastShown("地址已保存"));
        Store.Address added = Flow.store().addresses.get(Flow.store().addresses.size() - 1);
        assertEquals(user.user_id, added.customer_id);
        // The saved text is "place name&location detail". As this user's only address, it is
        // stored as the default, status "2".
        assertEquals("深圳湾公园&深圳市南山区滨海大道 3栋", added.customer_address);
        // This shows a first address is made the default with no step from the user.
        assertEquals("2", added.status);
        shadowOf(book).receiveResult(add, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        ListView list = Flow.find(book.getWindow().getDecorView(), ListView.class);
        assertTrue(Flow.until(() -> list.getChildCount() == 1));
        assertEquals("深圳湾公园", text(list, 0, R.id.tv_item_address_name));
    }

    @Test
    public void aPlaceSearchWithNoMatchSaysSoOrNamesTheCitiesThatHaveOne() {
        Flow.login();
        SearchAddressActivity search = searchScreen(addScreen(Flow.launch(CommAddressActivity.class)));
        View fail = search.findViewById(R.id.tv_search_address_fail);
        TextView otherCity = search.findViewById(R.id.tv_search_address_other_city);
        ((EditText) search.findViewById(R.id.et_search_address)).setText("无此地方");
        assertTrue(Flow.until(() -> fail.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, search.findViewById(R.id.lv_search_address_search).getVisibility());
        ((EditText) search.findViewById(R.id.et_search_address)).setText("广州塔");
        assertTrue(Flow.until(() -> otherCity.getVisibility() == View.VISIBLE));
        // A match found only outside the current city lists each city that has one, followed by
        // "、".
        assertEquals("在广州市、找到结果", otherCity.getText().toString());
        assertEquals(View.GONE, fail.getVisibility());
    }

    @Test
    public void aChosenCitySetsTheTownAndWhereThePlaceSearchLooks() {
        Flow.login();
        AddAddressActivity editor = addScreen(Flow.launch(CommAddressActivity.class));
        editor.findViewById(R.id.tv_address_city).performClick();
        Intent chooseCity = Flow.started(editor);
        ChooseCityActivity cities = Flow.launch(ChooseCityActivity.class, chooseCity);
        ListView list = cities.findViewById(R.id.choose_city_listView);
        // The list holds three cities. Row 0, the current city, carries the selected mark.
        assertTrue(Flow.until(() -> list.getChildCount() == 3));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.city_selected).getVisibility());
        assertEquals(View.INVISIBLE, cities.findViewById(R.id.iv_location).getVisibility());
        assertEquals("广州", text(list, 1, R.id.city_name));
        shadowOf(list).performItemClick(1);
        assertTrue(cities.isFinishing());
        // Choosing a city sets the shared townId at once, before its result reaches the editor.
        assertEquals(2, BaseApplication.townId);
        shadowOf(editor).receiveResult(chooseCity, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        assertEquals("广州", ((TextView) editor.findViewById(R.id.tv_address_city)).getText().toString());

        SearchAddressActivity search = searchScreen(editor);
        ListView results = search.findViewById(R.id.lv_search_address_search);
        ((EditText) search.findViewById(R.id.et_search_address)).setText("天河");
        assertTrue(Flow.until(() -> results.getChildCount() == 1));
        // The search now finds "天河城", a place in the chosen city, which shows the search follows
        // that choice.
        assertEquals("天河城", text(results, 0, R.id.tv_search_addr_result));
    }

    /**
     * Builds an address and adds it to the store for the given user. The id is user_id followed by
     * the given suffix, and the coordinates are blank.
     */
    private static Store.Address address(Store.User user, String id, String text, String status) {
        Store.Address a = new Store.Address();
        a.id = user.user_id + id;
        a.customer_id = user.user_id;
        a.customer_address = text;
        a.latitude = a.longitude = "";
        a.status = status;
        // The add is made while holding the store's lock, so it is serialized with any other code
        // that locks the same object.
        synchronized (Flow.store()) {
            Flow.store().addresses.add(a);
        }
        return a;
    }

    private static AddAddressActivity addScreen(CommAddressActivity book) {
        Flow.find(book.getWindow().getDecorView(), TextView.class).performClick();
        return Flow.launch(AddAddressActivity.class, Flow.started(book));
    }

    private static SearchAddressActivity searchScreen(AddAddressActivity editor) {
        editor.findViewById(R.id.ll_address_selected).performClick();
        // peek leaves the request on the queue, so a caller such as
        // aNewAddressTakesAPlaceFoundInTheCity can later take it with
        // getNextStartedActivityForResult.
        Intent search = shadowOf(editor).peekNextStartedActivityForResult().intent;
        return Flow.launch(SearchAddressActivity.class, search);
    }

    private static boolean isDefault(ListView list, int row) {
        ImageView icon = list.getChildAt(row).findViewById(R.id.iv_item_selected);
        // The default tick is recognised by the resource its drawable was created from, not by
        // visibility.
        return shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.itemlist_button_on;
    }

    /**
     * getChildAt counts visible child views, so row is a position on screen rather than an adapter
     * index.
     */
    private static String text(ListView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }
}
