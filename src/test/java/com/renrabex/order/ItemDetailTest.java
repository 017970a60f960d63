/*
 * Drives the item detail screen through the app against the local server. Each test opens
 * ProjectDetailActivity through open, which waits until the name view has text, then taps buttons
 * and follows the intent Flow.started reports into the next activity. The notes page, gallery, buy
 * screen and WeChat entry are launched from those intents, so what they show depends on the extras
 * the detail screen put in. Tests that need a token call Flow.login before the tap that checks it.
 */
package com.renrabex.order;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrabex.Flow;
import com.renrabex.start.AppRunner;
import com.renrabex.stubserver.Store;
import com.renrabex.sz.view.SharePopupWindow;

import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.net.URL;
import java.util.Scanner;

import static com.renrabex.Flow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 8-11: item detail, step photos, sharing and bookmarking, from the detail screen the item lists open. */
@RunWith(AppRunner.class)
public class ItemDetailTest {

    /**
     * Runs before each test, so every test begins from Flow.reset and any login it needs is made
     * inside the test itself.
     */
    @Before
    public void newProcess() {
        Flow.reset();
    }

    /** The detail screen as a list row opens it (type, id; user_id when a beautician is given), once loaded. */
    static ProjectDetailActivity open(int id, int beautician) {
        // The extras match what an item list row sends: type is always 1 here, and id picks the
        // item in the server's store.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectDetailActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("id", id);
        // -1 means no beautician. In that case user_id is left out rather than sent as -1, so the
        // plain item loads; ItemRulesTest passes 202 to load that beautician's offer.
        if (beautician != -1) intent.putExtra("user_id", beautician);
        ProjectDetailActivity detail = Flow.launch(ProjectDetailActivity.class, intent);
        // The detail loads asynchronously, and the name view getting text marks the response as
        // arrived. The assert fails the test if Flow.until gives up before that.
        assertTrue(Flow.until(() -> detail.nameView != null && detail.nameView.getText().length() > 0));
        return detail;
    }

    @Test
    public void itemDetailShowsPricesAndStepsOpensServiceNotesAndBuys() throws Exception {
        ProjectDetailActivity detail = open(1001, -1);
        // Item 1001 in the store has shop price 100, sale price 120, 60 minutes and two steps. The
        // container holds one child per step, so child 1 is the second step.
        assertEquals("经典手部美甲", text(detail.getWindow().getDecorView(), R.id.title));
        assertEquals("¥100", detail.shopPriceView.getText().toString());
        assertEquals("¥120", detail.salePriceView.getText().toString());
        assertEquals("60分钟", detail.consumeTimeView.getText().toString());
        assertEquals("服务流程(2步)", detail.serviceStepsTitle.getText().toString());
        assertEquals(2, detail.serviceContainer.getChildCount());
        assertEquals("上色", text(detail.serviceContainer.getChildAt(1), R.id.server_content_title));

        // The notes link starts AboutUsActivity, which is launched from the started intent so its
        // title and URL come from the extras the detail set.
        detail.findViewById(R.id.decription).performClick();
        Intent notes = Flow.started(detail);
        AboutUsActivity about = Flow.launch(AboutUsActivity.class, notes);
        WebView web = Flow.find(about.getWindow().getDecorView(), WebView.class);
        assertEquals(Flow.string(R.string.service_description), Flow.find(about.getWindow().getDecorView(), TextView.class).getText().toString());
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url.endsWith("/cn/service_attention"));
        // The page is read straight from the server to prove that the URL the web view loaded
        // serves the notes text. The \A delimiter makes the whole stream one token.
        assertTrue(new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next().contains("服务须知"));
        // Robolectric's WebView loads nothing itself, so the progress callback is driven by hand;
        // reaching 100 is what hides the bar.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, about.progressBar.getVisibility());

        // Logging in only now means everything above ran without a token. Buying needs one, and
        // without it the tap goes to LoginActivity instead, as ItemRulesTest checks.
        Flow.login();
        detail.findViewById(R.id.shop_buy).performClick();
        Intent buy = Flow.started(detail);
        assertEquals(BuyActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals(1, buy.getIntExtra("type", 0));
        // The whole loaded ProjectDetail travels as a Serializable extra, checked here by its id.
        assertEquals(1001, ((com.renrabex.sz.bean.GsonParseBean.ProjectDetailBean.ProjectDetail) buy.getSerializableExtra("project")).id);
    }

    @Test
    public void stepPhotoOpensFullScreenGalleryThatPagesAndClosesOnTap() {
        ProjectDetailActivity detail = open(1001, -1);
        // Tapping the second step's photo opens the gallery at that step, which is why the
        // indicator reads 2/2 before any paging.
        detail.serviceContainer.getChildAt(1).findViewById(R.id.service_content_image).performClick();
        GalleryActivity gallery = Flow.launch(GalleryActivity.class, Flow.started(detail));
        assertEquals("2/2", gallery.indicatorView.getText().toString());
        assertEquals("上色", gallery.nameView.getText().toString());
        // Paging back to 0 must refresh the indicator, name and detail text from the first step.
        gallery.viewPager.setCurrentItem(0);
        assertEquals("1/2", gallery.indicatorView.getText().toString());
        assertEquals("清洁修剪指甲", gallery.detailView.getText().toString());

        // The pager keeps neighbouring fragments alive, so the visible page is found by its
        // user-visible hint rather than by its position in the list.
        View page = gallery.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getUserVisibleHint()).findFirst().get().getView();
        ImageView image = (ImageView) page.findViewById(R.id.image);
        // The photo loaded from the server: the bar is gone and the zoom attacher fitted it.
        assertTrue(Flow.until(() -> page.findViewById(R.id.loading).getVisibility() == View.GONE
                && image.getScaleType() == ImageView.ScaleType.MATRIX));
        // A down and an up at the same point 40 ms apart make a tap on the zoomable image, and
        // that tap finishes the gallery.
        long t = SystemClock.uptimeMillis();
        image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 20, 20, 0));
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void galleryOfAnItemWithoutStepsOpensWithNoPages() {
        ProjectDetailActivity detail = open(2002, -1);
        // Item 2002 has no steps. The gallery gets the loaded detail directly with index 0, an
        // index past any page, and must build an empty pager instead of failing.
        Intent intent = new Intent(detail, GalleryActivity.class).putExtra("index", 0).putExtra("work", detail.detail);
        GalleryActivity gallery = Flow.launch(GalleryActivity.class, intent);
        assertEquals(0, gallery.viewPager.getAdapter().getCount());
    }

    @Test
    public void galleryOpenedWithoutAnItemShowsNoPages() {
        // With no extras there is no work item at all, and the adapter must still exist with zero
        // pages.
        GalleryActivity gallery = Flow.launch(GalleryActivity.class);
        assertEquals(0, gallery.viewPager.getAdapter().getCount());
    }

    @Test
    public void shareToWechatReportsNoClientAndWechatMessagesReachTheApp() throws Exception {
        ProjectDetailActivity detail = open(1001, -1);
        // Tapping the top image shows the share popup. The popup is a private field, so it is read
        // by reflection.
        detail.topImage.performClick();
        java.lang.reflect.Field field = ProjectDetailActivity.class.getDeclaredField("shareDialog");
        field.setAccessible(true);
        SharePopupWindow share = (SharePopupWindow) field.get(detail);
        assertTrue(share.isShowing());
        // The window is dimmed to half alpha while the popup shows, and closing the popup must put
        // alpha back to 1.
        assertEquals(0.5f, detail.getWindow().getAttributes().alpha, 0);
        // The share icon is downloaded in the background to a file, and the WeChat tap is only
        // tried once that file has bytes.
        assertTrue(Flow.until(() -> share.iconPath != null && new File(share.iconPath).length() > 0));

        share.getContentView().findViewById(R.id.icon_wechat).performClick();
        assertTrue(!share.isShowing());
        assertEquals(1f, detail.getWindow().getAttributes().alpha, 0);
        // The share ends in an error that the detail logs asynchronously under tag aa with a
        // message beginning 出错, so the test polls the log instead of checking at once.
        assertTrue(Flow.until(() -> ShadowLog.getLogsForTag("aa").stream().anyMatch(l -> l.msg.startsWith("出错"))));

        // EXTRA_EXT_INFO carries a message's text into WXEntryActivity, which must show that text
        // as a toast.
        Intent fromWechat = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class);
        fromWechat.putExtra(WechatHandlerActivity.EXTRA_EXT_INFO, "来自微信");
        Flow.launch(WXEntryActivity.class, fromWechat);
        assertTrue(Flow.toastShown("来自微信"));
        // Launched with no extras, the entry activity starts StartActivity instead.
        WXEntryActivity request = Flow.launch(WXEntryActivity.class);
        assertEquals(StartActivity.class.getName(), Flow.started(request).getComponent().getClassName());
    }

    @Test
    public void aShareIconThatFailedToDownloadIsFetchedAtTheNextShare() throws Exception {
        // Pointing the store's item at a file that does not exist makes the icon download fail on
        // the first share.
        Store.Item item = Flow.store().items.stream().filter(i -> i.id == 1001).findFirst().get();
        String file = item.file;
        item.file = file + ".missing";
        // The finally restores the file name even if the first share throws, so the second open
        // sees the real icon.
        try {
            open(1001, -1).topImage.performClick();
            // This gives the failing download time to finish before the name is restored; without
            // the wait, the fetch could still find the real file.
            Flow.run(1000);
        } finally {
            item.file = file;
        }
        // A fresh detail and share must fetch the icon again rather than keep the failed, empty
        // file.
        ProjectDetailActivity detail = open(1001, -1);
        detail.topImage.performClick();
        java.lang.reflect.Field field = ProjectDetailActivity.class.getDeclaredField("shareDialog");
        field.setAccessible(true);
        SharePopupWindow share = (SharePopupWindow) field.get(detail);
        assertTrue(Flow.until(() -> share.iconPath != null && new File(share.iconPath).length() > 0));
    }

    @Test
    public void bookmarkAnItemStoresItAndShowsTheServersMessage() {
        // Flow.login returns the store's user, so the bookmark is checked on the server's side as
        // well as through the toast.
        Store.User user = Flow.login();
        ProjectDetailActivity detail = open(1001, -1);
        detail.findViewById(R.id.collection_layout).performClick();
        assertTrue(Flow.toastShown("收藏成功"));
        assertTrue(user.items.contains(1001));
        // A second tap on the same item gets the server's already-bookmarked message instead of
        // the success toast.
        detail.findViewById(R.id.collection_layout).performClick();
        assertTrue(Flow.toastShown("已经收藏过了"));
    }
}
