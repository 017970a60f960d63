/*
 * Drives the more tab of MainActivity and the screens it opens. The info pages' URLs are also
 * fetched from the server to confirm their content. The language choice must survive an activity
 * recreate, and feedback sends are checked in the store. The navigation helpers tap tab buttons
 * and run the looper briefly, so Flow.main or a built controller must have shown the home screen
 * first.
 */
package com.renrabex.order;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renrabex.Flow;
import com.renrabex.start.AppRunner;
import com.renrabex.sz.dialog.FeedbackDialog;
import com.renrabex.sz.fragment.EvaluatedFragment;
import com.renrabex.sz.utils.PrefsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppRunner.class)
public class MoreTest {

    @Before
    public void newProcess() {
        Flow.reset();
    }

    /**
     * Opens the more tab and gives it 100 ms, so the fragment's views can be found through the
     * activity.
     */
    private static MainActivity moreTab() {
        MainActivity main = Flow.main();
        main.findViewById(R.id.rbt_more).performClick();
        Flow.run(100);
        return main;
    }

    /**
     * Reads a whole page as UTF-8; try-with-resources closes the stream even if the read throws.
     */
    private static String page(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The me tab's labels, then the bottom bar's buttons, as the me tab shows them. */
    private static String meTabAndBarTexts(MainActivity main) {
        main.findViewById(R.id.rbt_me).performClick();
        Flow.run(100);
        // Collects the login button's text, then the first label of each of the four me rows, then
        // every bottom-bar button, all joined by single spaces to match one expected string.
        StringBuilder texts = new StringBuilder(Flow.text(main, R.id.btn_my_login));
        for (int id : new int[] {R.id.ll_my_coupons, R.id.ll_my_bookmarks, R.id.ll_my_comm_address, R.id.ll_my_info}) {
            // Each row's first child must be its TextView label, or the cast fails.
            texts.append(' ').append(((TextView) ((ViewGroup) main.findViewById(id)).getChildAt(0)).getText());
        }
        RadioGroup tabs = (RadioGroup) main.findViewById(R.id.rbt_me).getParent();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            texts.append(' ').append(((TextView) tabs.getChildAt(i)).getText());
        }
        return texts.toString();
    }

    @Test
    public void moreTabOpensTheInfoPages() throws Exception {
        MainActivity main = moreTab();
        // Each entry starts an activity whose url extra is checked twice: against the page served
        // and against what the web view last loaded.
        main.findViewById(R.id.ll_more_service_range).performClick();
        Intent next = Flow.started(main);
        assertEquals(ServiceRangeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(page(next.getStringExtra("url")).contains("服务范围"));
        ServiceRangeActivity range = Flow.launch(ServiceRangeActivity.class, next);
        assertEquals(next.getStringExtra("url"), shadowOf((WebView) range.findViewById(R.id.wv_service_range)).getLastLoadedUrl());

        main.findViewById(R.id.ll_more_about).performClick();
        next = Flow.started(main);
        assertEquals(AboutUsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Flow.string(R.string.about_us), next.getStringExtra("title"));
        assertTrue(page(next.getStringExtra("url")).contains("关于我们"));
        AboutUsActivity about = Flow.launch(AboutUsActivity.class, next);
        assertEquals(next.getStringExtra("url"), shadowOf(Flow.find(about.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());

        main.findViewById(R.id.ll_more_Recruitment).performClick();
        next = Flow.started(main);
        assertEquals(RecruitmentActivity.class.getName(), next.getComponent().getClassName());
        // The recruitment page holds a file input, which is why its web view needs a working file
        // chooser.
        assertTrue(page(next.getStringExtra("url")).contains("type=\"file\""));
        RecruitmentActivity recruit = Flow.launch(RecruitmentActivity.class, next);
        WebView web = recruit.findViewById(R.id.wv_recruitment);
        Uri[][] chosen = new Uri[1][];
        // The chrome client's file chooser is called by hand, and the lambda stores what the page
        // would receive.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> chosen[0] = uris, null);
        Intent chooser = Flow.started(recruit);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The content URI handed back as the activity result must reach the callback unchanged, as
        // its only entry.
        shadowOf(recruit).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/7")));
        assertEquals("content://media/7", chosen[0][0].toString());
    }

    @Test
    public void languageChoiceTurnsTheTextsTraditionalAndIsKeptAfterARestart() {
        // The activity is built through a controller rather than Flow.main so the same activity
        // can be recreated later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Flow.homeShown(controller.get());
        controller.get().findViewById(R.id.rbt_more).performClick();
        Flow.run(100);
        controller.get().findViewById(R.id.internation).performClick();
        // Choosing hk and confirming switches the language at once. The feedback label reads
        // traditional without a restart, and the locale preference is saved as true.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.hk).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.sure).performClick();
        assertEquals("意見反饋", ((TextView) controller.get().findViewById(R.id.user_advice)).getText().toString());
        assertTrue(PrefsUtils.getBoolean(controller.get(), "locale", false));
        String traditional = "登入/註冊 我的優惠券 我的收藏 常用地址 我的消息 首頁 訂單 我的 更多";
        assertEquals(traditional, meTabAndBarTexts(controller.get()));
        // Recreate stands for a restart. The texts must come back traditional from the saved
        // preference, on both the more tab and the me tab.
        controller.recreate();
        Flow.homeShown(controller.get());
        controller.get().findViewById(R.id.rbt_more).performClick();
        Flow.run(100);
        assertEquals("關於我們", ((TextView) controller.get().findViewById(R.id.about_us)).getText().toString());
        assertEquals(traditional, meTabAndBarTexts(controller.get()));
    }

    @Test
    public void feedbackIsSentAndTheDialogCloses() {
        Flow.login();
        MainActivity main = moreTab();
        main.findViewById(R.id.ll_more_user_advice).performClick();
        Intent next = Flow.started(main);
        assertEquals(FeedbackDialog.class.getName(), next.getComponent().getClassName());
        FeedbackDialog dialog = Flow.launch(FeedbackDialog.class, next);
        ((EditText) dialog.findViewById(R.id.et_feedback_info)).setText("预约很方便");
        assertEquals("还可以输入251字", ((TextView) dialog.findViewById(R.id.tv_feedback_length)).getText().toString());
        dialog.findViewById(R.id.btn_feedback_send).performClick();
        // A successful send finishes the dialog and adds the text to the store's feedback list.
        assertTrue(dialog.isFinishing());
        assertTrue(Flow.toastShown("反馈信息发送成功"));
        assertTrue(Flow.store().feedback.contains("预约很方便"));
    }

    @Test
    public void emptyFeedbackIsNotSentAndTheDialogStays() {
        Flow.login();
        FeedbackDialog dialog = Flow.launch(FeedbackDialog.class);
        int before = Flow.store().feedback.size();
        ((EditText) dialog.findViewById(R.id.et_feedback_info)).setText("   ");
        dialog.findViewById(R.id.btn_feedback_send).performClick();
        assertTrue(Flow.toastShown("反馈内容不能为空"));
        assertFalse(dialog.isFinishing());
        assertEquals(before, Flow.store().feedback.size());
    }

    @Test
    public void screensNoClassOpensStart() {
        // These screens are only launched to check that they start. SetAddressActivity shows its
        // address extra, and EvaluatedFragment inflates its list when hosted in a plain
        // FragmentActivity.
        Flow.launch(WalletActivity.class);
        Flow.launch(ShareToFriendsActivity.class);
        SetAddressActivity set = Flow.launch(SetAddressActivity.class, new Intent().putExtra("address", "深圳市福田区"));
        assertEquals("深圳市福田区", ((TextView) set.findViewById(R.id.tv_set_address)).getText().toString());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new EvaluatedFragment()).commitNow();
        assertNotNull(host.findViewById(R.id.lv_fragment_evaluated));
    }
}
