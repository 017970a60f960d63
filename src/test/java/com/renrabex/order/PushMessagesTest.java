/*
 * Tests how a received custom push message is handled in a fresh app state for each test. A plain
 * message is counted on the "me" tab and listed in MyInfoActivity. A message whose title matches
 * the offline notice string opens ForceOfflineDialog, which either logs in again or opens the
 * login screen. Each test sends the broadcast through push(), then reads the started intents and
 * shown views to follow the message through the app.
 */
package com.renrabex.order;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.renrabex.Flow;
import com.renrabex.start.AppRunner;
import com.renrabex.sz.dialog.ForceOfflineDialog;
import com.renrabex.sz.utils.HashUtils;
import com.renrabex.sz.utils.PrefsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppRunner.class)
public class PushMessagesTest {

    @Before
    public void newProcess() {
        // The message list and counter are static, so they are cleared here along with Flow's
        // reset; otherwise messages from an earlier test would change the count asserted below.
        Flow.reset();
        MyInfoActivity.messages.clear();
        MyInfoActivity.infoCount = -1;
    }

    /** What the push service does with a custom message. */
    private static void push(String title, String message) {
        // The intent carries title, message and an empty JSON extra, matching the fields the push
        // receiver reads. Flow.run(100) then gives the receiver and any work it posts time to
        // finish before the test checks the result.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .putExtra(JPushInterface.EXTRA_TITLE, title).putExtra(JPushInterface.EXTRA_MESSAGE, message)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{}"));
        Flow.run(100);
    }

    private static Intent nextStarted() {
        // A one-element array lets the lambda store the intent. getNextStartedActivity consumes
        // the intent it returns, so the value is kept rather than asked for a second time.
        Intent[] next = new Intent[1];
        Flow.until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void pushedMessagesAreCountedOnMyTabAndListedInMyMessages() {
        Flow.login();
        push("优惠活动", "本周美甲八折");
        // A plain message must not start any activity; only the badge and list should change.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        MainActivity main = Flow.main();
        main.findViewById(R.id.rbt_me).performClick();
        assertTrue(Flow.until(() -> main.findViewById(R.id.tv_my_info_count) != null
                && "1".equals(((TextView) main.findViewById(R.id.tv_my_info_count)).getText().toString())));
        main.findViewById(R.id.ll_my_info).performClick();
        Intent next = Flow.started(main);
        assertEquals(MyInfoActivity.class.getName(), next.getComponent().getClassName());
        MyInfoActivity info = Flow.launch(MyInfoActivity.class, next);
        ListView list = Flow.find(info.getWindow().getDecorView(), ListView.class);
        // Laying out the list gives it child views, without which getChildAt(0) would be null.
        list.layout(0, 0, 480, 800);
        assertEquals("优惠活动", ((TextView) list.getChildAt(0).findViewById(R.id.custom_push_notification_title)).getText().toString());
        assertEquals("本周美甲八折", ((TextView) list.getChildAt(0).findViewById(R.id.custom_push_notification_text)).getText().toString());
        // Opening the list sets the static counter back to -1, the same value a new process starts
        // with.
        assertEquals(-1, MyInfoActivity.infoCount);
    }

    @Test
    public void logInElsewhereNoticeLogsInAgainWithTheStoredAccount() {
        String phone = Flow.login().phone;
        String oldToken = LoginActivity.token;
        // The stored password hash lets the confirm button log in again without the user typing
        // the password.
        PrefsUtils.saveString(RuntimeEnvironment.getApplication(), LoginActivity.passwordKey, HashUtils.sha512("12345678"));
        push(Flow.string(R.string.offline_tip1), "");
        Intent next = nextStarted();
        assertEquals(ForceOfflineDialog.class.getName(), next.getComponent().getClassName());
        ForceOfflineDialog dialog = Flow.launch(ForceOfflineDialog.class, next);
        android.app.Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals(Flow.string(R.string.offline_tip1), ((TextView) notice.findViewById(R.id.point)).getText().toString());
        assertTrue(((TextView) notice.findViewById(R.id.toast)).getText().toString().endsWith(Flow.string(R.string.offline_tip3)));
        notice.findViewById(R.id.confirm).performClick();
        assertTrue(Flow.until(dialog::isFinishing));
        // Logging in again must produce a new token, and the stub store must map that token to the
        // same phone number.
        assertNotEquals(oldToken, LoginActivity.token);
        assertEquals(phone, Flow.store().tokens.get(LoginActivity.token).phone);
    }

    @Test
    public void cancellingTheNoticeOpensTheLoginScreen() {
        Flow.login();
        push(Flow.string(R.string.offline_tip1), "");
        ForceOfflineDialog dialog = Flow.launch(ForceOfflineDialog.class, nextStarted());
        // Cancel must open the login screen and finish the dialog activity rather than log in
        // again.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(dialog.isFinishing());
    }
}
