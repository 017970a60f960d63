/*
 * Covers rating an order. Each test books an order with OrdersTest.order, opens the orders tab and
 * waits for the list. It then reaches OrderEvaluationActivity through a row's button or through
 * the order detail screen. Photos come from a media provider registered in the test, returned as
 * an album pick result, and the posted comment is found afterwards in the store by order id. The
 * @Before also clears static state in OrderallFragment and OrderdetailActivity, which would
 * otherwise outlive a test.
 */
package com.renrabex.order;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.renrabex.Flow;
import com.renrabex.start.AppRunner;
import com.renrabex.stubserver.Store;
import com.renrabex.sz.utils.ApiUrls;
import com.renrabex.sz.fragment.OrderallFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import static com.renrabex.order.OrdersTest.order;
import static com.renrabex.order.OrdersTest.row;
import static com.renrabex.Flow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppRunner.class)
@Config(qualifiers = "h6000dp")
public class OrderEvaluationTest {

    @Before
    public void newProcess() {
        Flow.reset();
        OrderallFragment.setListView(null);
        OrderdetailActivity.setLoaded(false);
    }

    /** The evaluation screen that the order's row button opens. */
    private static OrderEvaluationActivity evaluate(MainActivity main, Store.Order o) {
        // For the statuses used here, the row's cancel_order button opens the evaluation, started
        // from the main activity.
        row(o).findViewById(R.id.cancel_order).performClick();
        return Flow.launch(OrderEvaluationActivity.class, Flow.started(main));
    }

    private static void tap(Activity a, int... ids) {
        for (int id : ids) a.findViewById(id).performClick();
    }

    /** Taps the photo tile and the item of the menu it opens. */
    private static void menu(OrderEvaluationActivity e, int tile, int item) {
        tap(e, tile);
        ArrayList<View> items = new ArrayList<>();
        // The photo tile opens a dialog menu. Its entry is found by the string resource's text,
        // and the first match is tapped.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(items, Flow.string(item), View.FIND_VIEWS_WITH_TEXT);
        items.get(0).performClick();
    }

    /** Picks a picture for the photo tile from the album, as the gallery app would hand it back. */
    private static void pickPhoto(OrderEvaluationActivity e, int tile) throws IOException {
        // A blank PNG, 600 wide and 300 high, written to a temp file.
        File png = File.createTempFile("photo", ".png");
        ImageIO.write(new BufferedImage(600, 300, BufferedImage.TYPE_INT_RGB), "png", png);
        pickPhoto(e, tile, png);
    }

    private static void pickPhoto(OrderEvaluationActivity e, int tile, File png) {
        // The provider answers every query on the media authority with one row whose DATA column
        // is the file path, so resolving the picked URI gives the temp file.
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
                MatrixCursor c = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
                c.addRow(new Object[] {png.getPath()});
                return c;
            }
            public String getType(Uri u) { return "image/png"; }
            public Uri insert(Uri u, ContentValues v) { return null; }
            public int delete(Uri u, String s, String[] a) { return 0; }
            public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        });
        menu(e, tile, R.string.album);
        Intent pick = Flow.started(e);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The pick is answered with a content URI under the media authority registered above.
        shadowOf(e).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
    }

    private static Store.Comment comment(Store.Order o) {
        // Comments hold the order id as a string, so the numeric id is compared as text. The
        // result is null while the order has no comment.
        for (Store.Comment c : Flow.store().comments) if (String.valueOf(o.id).equals(c.order_id)) return c;
        return null;
    }

    @Test
    public void anOrderIsEvaluatedWithRatingsTextAndAPhoto() throws IOException {
        Flow.login();
        Store.Order o = order(2);
        MainActivity main = OrdersTest.ordersTab().get();
        OrdersTest.list(1);
        OrderEvaluationActivity e = evaluate(main, o);
        View screen = e.getWindow().getDecorView();
        assertEquals("李美丽", text(screen, R.id.name));
        // The order was booked with beautician 101, whose name and grade the screen shows.
        assertEquals("卓越", text(screen, R.id.dengji));
        pickPhoto(e, R.id.photo1);
        // Deleting tile 1's photo must leave photo1 null in the posted comment, while tile 3 keeps
        // its picture.
        menu(e, R.id.photo1, R.string.delete);
        pickPhoto(e, R.id.photo3);
        // As the asserts below show, emotion03 gives an overall rating of 4, and red 5, blue 4 and
        // yellow 3 become professional, communication and smile.
        tap(e, R.id.emotion03, R.id.redbutton5, R.id.bluebutton4, R.id.yellowbutton3);
        ((EditText) e.findViewById(R.id.body)).setText("手法很好");
        tap(e, R.id.confirm);
        assertTrue(Flow.toastShown(Flow.string(R.string.sucsscepj)));
        assertTrue(e.isFinishing());
        Store.Comment c = comment(o);
        assertEquals("手法很好", c.body);
        assertEquals(101, c.beautician_id);
        assertEquals(4, c.rating);
        assertEquals(5, c.professional);
        assertEquals(4, c.communication);
        assertEquals(3, c.smile);
        assertNull(c.photo1);
        assertNull(c.photo2);
        assertNotNull(c.photo3);
        // A submitted evaluation moves the order from status 2 to 3.
        assertEquals(3, o.order_status);
    }

    @Test
    public void aPhotoTakenWithTheCameraTurnedIsShownUpright() throws IOException {
        Flow.login();
        Store.Order o = order(2);
        MainActivity main = OrdersTest.ordersTab().get();
        OrdersTest.list(1);
        OrderEvaluationActivity e = evaluate(main, o);
        File jpg = File.createTempFile("photo", ".jpg");
        ImageIO.write(new BufferedImage(600, 300, BufferedImage.TYPE_INT_RGB), "jpg", jpg);
        ExifInterface exif = new ExifInterface(jpg.getPath());
        // Rotate 270 in the EXIF tag means the 600 by 300 picture must be turned to 300 by 600
        // when shown, so its height exceeds its width.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_270));
        exif.saveAttributes();
        pickPhoto(e, R.id.photo1, jpg);
        Bitmap shown = ((BitmapDrawable) e.photoView1.getDrawable()).getBitmap();
        assertTrue(shown.getHeight() > shown.getWidth());
    }

    @Test
    public void aSubmitAfterAFailedOneSendsThePhotoOnceAndWhole() throws IOException {
        Flow.login();
        Store.Order o = order(2);
        MainActivity main = OrdersTest.ordersTab().get();
        OrdersTest.list(1);
        OrderEvaluationActivity e = evaluate(main, o);
        pickPhoto(e, R.id.photo3);
        tap(e, R.id.emotion03, R.id.redbutton5, R.id.bluebutton4, R.id.yellowbutton3);
        ((EditText) e.findViewById(R.id.body)).setText("手法很好");
        String api = ApiUrls.defaultApiUrl;
        // Every API call now goes to a path that answers with an error page, so the first submit
        // ends with the network error toast.
        ApiUrls.defaultApiUrl = api + "/down"; // the server answers with an error page
        tap(e, R.id.confirm);
        assertTrue(Flow.toastShown(Flow.string(R.string.netWorkEorr)));
        // The URL is restored before the retry. The stored image is then looked up by the file
        // name at the end of photo3's URL and must be non-empty.
        ApiUrls.defaultApiUrl = api;
        tap(e, R.id.confirm);
        assertTrue(Flow.toastShown(Flow.string(R.string.sucsscepj)));
        String photo = comment(o).photo3;
        assertTrue(Flow.store().images.get(photo.substring(photo.lastIndexOf('/') + 1)).length > 0);
    }

    @Test
    public void submittingNeedsAllFourRatingsAndAComment() throws IOException {
        Flow.login();
        Store.Order o = order(2);
        MainActivity main = OrdersTest.ordersTab().get();
        OrdersTest.list(1);
        OrderdetailActivity d = OrdersTest.detail(main, o, R.string.order_status2);
        // From the detail screen the same button opens the evaluation and finishes the detail.
        tap(d, R.id.order_cancel);
        assertTrue(d.isFinishing());
        OrderEvaluationActivity e = Flow.launch(OrderEvaluationActivity.class, Flow.started(d));
        EditText body = e.findViewById(R.id.body);
        body.setText("好");
        // emotion00 with only red and blue leaves yellow unset, so the submit is refused with the
        // not-all toast.
        tap(e, R.id.emotion00, R.id.redbutton1, R.id.bluebutton1, R.id.confirm);
        assertTrue(Flow.toastShown(Flow.string(R.string.noallmsg)));
        tap(e, R.id.yellowbutton1);
        // With all four ratings but an empty comment, the submit posts nothing. The 500 ms run
        // gives any request time to reach the store before it is checked.
        body.setText("");
        tap(e, R.id.confirm);
        Flow.run(500);
        assertNull(comment(o));
        body.setText("好");
        tap(e, R.id.confirm);
        assertTrue(Flow.toastShown(Flow.string(R.string.sucsscepj)));
        // emotion00 is stored as rating 1.
        assertEquals(1, comment(o).rating);
    }

    @Test
    public void aFinishedServiceIsEvaluatedFromTheListOrItsDetail() throws IOException {
        Flow.login();
        // Two finished orders in status 5. The first is opened from its row and left through back
        // after a photo is picked; the second is opened from its detail.
        Store.Order first = order(5), second = order(5);
        MainActivity main = OrdersTest.ordersTab().get();
        OrdersTest.list(2);
        OrderEvaluationActivity e = evaluate(main, first);
        assertEquals("卓越", text(e.getWindow().getDecorView(), R.id.dengji));
        pickPhoto(e, R.id.photo1);
        // Leaving by back posts nothing, so the first order stays in status 5.
        tap(e, R.id.iv_login_goback);

        OrderdetailActivity d = OrdersTest.detail(main, second, R.string.order_status5);
        tap(d, R.id.order_cancel);
        e = Flow.launch(OrderEvaluationActivity.class, Flow.started(d));
        tap(e, R.id.emotion04, R.id.redbutton5, R.id.bluebutton5, R.id.yellowbutton5);
        ((EditText) e.findViewById(R.id.body)).setText("满意");
        tap(e, R.id.confirm);
        assertTrue(Flow.toastShown(Flow.string(R.string.sucsscepj)));
        assertEquals("满意", comment(second).body);
        // The photo picked on the first screen must not carry over into the second order's
        // comment.
        assertNull(comment(second).photo1);
        assertEquals(5, first.order_status);
    }
}
