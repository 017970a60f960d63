/*
 * Robolectric tests of the account journeys: register, log in, reset or change a password, edit
 * the profile and avatar, log out, and session expiry. Each test drives real activities through
 * Flow against the Store. Every test starts from Flow.reset() and usually builds its own account
 * with Flow.login(), which sets the token directly instead of going through the login screen.
 * Screens started by another are launched by hand from the captured intent, and results go back
 * through result(), because Robolectric neither runs a started activity nor delivers its result on
 * its own.
 */
package com.renrabex.order;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.renrabex.Flow;
import com.renrabex.start.AppRunner;
import com.renrabex.stubserver.Store;
import com.renrabex.sz.dialog.CaptchaDialog;
import com.renrabex.sz.utils.HashUtils;
import com.renrabex.sz.utils.PrefsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static com.renrabex.Flow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * AppRunner holds the server whose Store the tests read and change through Flow.store().
 */
@RunWith(AppRunner.class)
public class AccountTest {

    @Before
    public void newProcess() {
        Flow.reset();
        // finishOnResult is a static of LoginActivity, so each test sets it to false instead of
        // inheriting the last test's value.
        LoginActivity.finishOnResult = false;
    }

    /**
     * Opens the main screen and selects the me tab; the 200 ms run gives the tab switch time to
     * take effect before views are read.
     */
    private static MainActivity meTab() {
        MainActivity main = Flow.main();
        main.findViewById(R.id.rbt_me).performClick();
        Flow.run(200);
        return main;
    }

    /**
     * Sets the text directly, with no focus or keyboard; text watchers on the field still fire.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Hands the finished child's result back to the activity that started it with the given intent. */
    private static void result(Activity from, Intent request, Activity child) {
        // Reads the code and data the child set, so call it only after the child has finished.
        shadowOf(from).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /**
     * Kept from account() so job31LogOut can return the account screen's result to the main
     * screen.
     */
    private Intent accountRequest;

    /** The account screen, opened from the user panel once its photo is there. */
    private MyAccountActivity account(MainActivity main) {
        // rl_my_user is shown only once the panel is in its logged-in form; the extra 500 ms lets
        // its contents finish loading before the tap.
        assertTrue(Flow.until(() -> main.findViewById(R.id.rl_my_user).isShown()));
        Flow.run(500);
        main.findViewById(R.id.rl_my_user).performClick();
        return Flow.launch(MyAccountActivity.class, accountRequest = Flow.started(main));
    }

    /**
     * Writes a real 400x300 JPEG file, so decoding, compressing and uploading have an actual
     * picture to work on.
     */
    private static void jpeg(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /**
     * Walks through the whole registration: SMS code, countdown and its reset, protocol page,
     * agree box, then the register tap. The register result makes the login screen log in with the
     * new account.
     */
    @Test
    public void job24RegisterWithAnSmsCodeThenLogInAutomatically() {
        LoginActivity login = Flow.launch(LoginActivity.class);
        login.findViewById(R.id.tv_login_register).performClick();
        Intent next = Flow.started(login);
        RegisterActivity reg = Flow.launch(RegisterActivity.class, next);
        String phone = "13700000001";
        type(reg, R.id.et_register_number, phone);
        reg.findViewById(R.id.tv_register_getcaptcha).performClick();
        assertTrue(Flow.toastShown("验证码已发送"));
        // 5[0-8] matches only after the countdown has ticked below 59, which proves it is running
        // while the button stays disabled.
        assertTrue(Flow.until(() -> text(reg, R.id.tv_register_getcaptcha).matches("5[0-8]\\(s\\)")));
        assertTrue(!reg.findViewById(R.id.tv_register_getcaptcha).isEnabled());
        reg.countdownSeconds = 0; // as after 60 s: the button comes back and a new countdown starts at 60 again
        assertTrue(Flow.until(() -> reg.findViewById(R.id.tv_register_getcaptcha).isEnabled()));
        // With the stored code removed, the smsCode check below passes only if the second tap sent
        // a new code.
        Flow.store().smsCodes.remove(phone);
        reg.findViewById(R.id.tv_register_getcaptcha).performClick();
        assertTrue(Flow.until(() -> text(reg, R.id.tv_register_getcaptcha).equals("60(s)")));
        assertTrue(Flow.until(() -> Flow.store().smsCode(phone) != null));
        reg.findViewById(R.id.tv_register_protocol).performClick();
        Intent protocol = Flow.started(reg);
        assertEquals(ProtocolActivity.class.getName(), protocol.getComponent().getClassName());
        ProtocolActivity page = Flow.launch(ProtocolActivity.class, protocol);
        // The protocol page must load exactly the URL it was given in its url extra.
        assertEquals(protocol.getStringExtra("url"), shadowOf(Flow.find(page.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
        // Register stays disabled until the agreement box is ticked.
        assertTrue(!reg.findViewById(R.id.btn_register).isEnabled());
        reg.findViewById(R.id.cb_register_agree).performClick();
        type(reg, R.id.et_register_password, "abcdefgh");
        type(reg, R.id.et_register_password_again, "abcdefgh");
        type(reg, R.id.et_register_captcha, Flow.store().smsCode(phone));
        reg.findViewById(R.id.btn_register).performClick();
        assertTrue(Flow.until(reg::isFinishing));
        // The server receives and keeps the SHA-512 of the typed password, not the password
        // itself.
        assertEquals(HashUtils.sha512("abcdefgh"), Flow.store().user(phone).password);
        // The login screen gets the register result and finishes; its saved phone and token then
        // belong to the new user.
        result(login, next, reg);
        assertTrue(Flow.until(login::isFinishing));
        assertEquals(phone, PrefsUtils.getString(login, LoginActivity.phoneKey, null));
        assertEquals(Flow.store().user(phone), Flow.store().tokens.get(LoginActivity.token));
    }

    /**
     * Logs in through the me tab with an account the Store must already hold for this phone and
     * password, then returns the login result to main, which must show the phone.
     */
    @Test
    public void job25LogInFromTheMeTab() {
        MainActivity main = meTab();
        main.findViewById(R.id.btn_my_login).performClick();
        Intent next = Flow.started(main);
        LoginActivity login = Flow.launch(LoginActivity.class, next);
        type(login, R.id.et_login_number, "13800138000");
        type(login, R.id.et_login_password, "12345678");
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(Flow.until(login::isFinishing));
        result(main, next, login);
        assertTrue(Flow.until(() -> "13800138000".equals(text(main, R.id.tv_user_phone))));
    }

    /**
     * Forgotten password: the captcha dialog must be passed before an SMS code is sent, and the
     * reset fields then appear in the same activity. Finishing must leave the new hash on the
     * server and in the preferences, along with a token that still maps to the user.
     */
    @Test
    public void job26ResetAForgottenPassword() {
        Store.User user = Flow.login();
        Flow.logout();
        LoginActivity login = Flow.launch(LoginActivity.class);
        login.findViewById(R.id.tv_login_find_pwd).performClick();
        FindPasswordActivity find = Flow.launch(FindPasswordActivity.class, Flow.started(login));
        type(find, R.id.et_find_pwd_number, user.phone);
        find.findViewById(R.id.tv_find_pwd_getcaptcha).performClick();
        CaptchaDialog dialog = Flow.launch(CaptchaDialog.class, Flow.started(find));
        // Waits for the captcha picture to load, by which time the Store holds the captcha text
        // typed next.
        assertTrue(Flow.until(() -> ((ImageView) dialog.findViewById(R.id.iv_captcha_picture)).getDrawable() != null));
        type(dialog, R.id.et_captcha_input, Flow.store().captcha);
        dialog.findViewById(R.id.btn_captcha_enter).performClick();
        assertTrue(Flow.until(dialog::isFinishing));
        type(find, R.id.et_find_pwd_captcha, Flow.store().smsCode(user.phone));
        find.findViewById(R.id.btn_find_pwd_enter).performClick();
        assertTrue(Flow.until(() -> find.findViewById(R.id.et_reset_new_pwd) != null));
        type(find, R.id.et_reset_new_pwd, "newpass99");
        type(find, R.id.et_reset_renew_pwd, "newpass99");
        find.findViewById(R.id.btn_reset_pwd_enter).performClick();
        assertTrue(Flow.until(find::isFinishing));
        assertEquals(HashUtils.sha512("newpass99"), user.password);
        assertEquals(user.password, PrefsUtils.getString(find, LoginActivity.passwordKey, null));
        assertEquals(user, Flow.store().tokens.get(PrefsUtils.getString(find, LoginActivity.tokenKey, null)));
    }

    /**
     * The counters come from the server: one item added to the user's list shows as one bookmark,
     * and a new account has no coupons or addresses.
     */
    @Test
    public void job27ProfileSummaryAndCounters() {
        Store.User user = Flow.login();
        user.items.add(1001);
        MainActivity main = meTab();
        assertTrue(Flow.until(() -> "1".equals(text(main, R.id.tv_bookmarks_count))));
        assertEquals(user.phone, text(main, R.id.tv_user_phone));
        assertEquals(user.user_name, text(main, R.id.tv_user_name));
        assertEquals("0", text(main, R.id.tv_coupons_count));
        assertEquals("0", text(main, R.id.tv_addresses_count));
    }

    /**
     * Camera route: the first dialog choice starts a capture intent, and the test writes a JPEG
     * where EXTRA_OUTPUT points. A RESULT_OK with no data must then upload that file, change the
     * photo on the server, and save the new URL in the preferences.
     */
    @Test
    public void job28ChangeTheAvatarWithTheCamera() throws Exception {
        Store.User user = Flow.login();
        String old = user.photo;
        MyAccountActivity account = account(meTab());
        account.findViewById(R.id.rl_myaccount_myphoto).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.dialogLayout)).getChildAt(0).performClick();
        Intent camera = Flow.started(account);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        jpeg(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(account).receiveResult(camera, Activity.RESULT_OK, null);
        assertTrue(Flow.until(() -> !old.equals(user.photo)));
        assertTrue(Flow.until(() -> user.photo.equals(PrefsUtils.getString(account, LoginActivity.photoUrlKey, null))));
    }

    /**
     * Album route: the picked content URI is checked by its MIME type, so a video is refused with
     * a toast, and only the JPEG adds an avatar_ image to the Store.
     */
    @Test
    public void anAlbumPickIsUploadedOnlyWhenItIsAnImage() throws Exception {
        Store.User user = Flow.login();
        String old = user.photo;
        MyAccountActivity account = account(meTab());
        Robolectric.setupContentProvider(Media.class, "media");
        Media.path = new File(account.getCacheDir(), "album.jpg").getPath();
        jpeg(new File(Media.path));
        // Counting avatar_ images before and after shows exactly one upload, not one per pick.
        long avatars = Flow.store().images.keySet().stream().filter(n -> n.startsWith("avatar_")).count();
        pickFromAlbum(account, "video/mp4");
        assertTrue(Flow.toastShown("不是有效的图片文件"));
        pickFromAlbum(account, "image/jpeg");
        assertTrue(Flow.toastShown("成功"));
        assertNotEquals(old, user.photo);
        assertEquals(avatars + 1, Flow.store().images.keySet().stream().filter(n -> n.startsWith("avatar_")).count());
    }

    /**
     * The third dialog choice opens the album; the result always carries the same URI, whatever
     * type is set.
     */
    private static void pickFromAlbum(MyAccountActivity account, String type) {
        Media.type = type;
        account.findViewById(R.id.rl_myaccount_myphoto).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.dialogLayout)).getChildAt(2).performClick();
        Intent pick = Flow.started(account);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(account).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/7")));
    }

    /** The device's media store as the album answers it: one picture path of the given type. */
    public static class Media extends ContentProvider {
        static String type, path;
        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return type; }
        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[] {path});
            return cursor;
        }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String where, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    /**
     * Username edit: the screen's first EditText and first Button are used. After the result goes
     * back, both the account screen and the Store must show the new name.
     */
    @Test
    public void job29ChangeTheUserName() {
        Store.User user = Flow.login();
        MyAccountActivity account = account(meTab());
        account.findViewById(R.id.rl_myaccount_username).performClick();
        Intent next = Flow.started(account);
        ModifyUsernameActivity modify = Flow.launch(ModifyUsernameActivity.class, next);
        Flow.find(modify.getWindow().getDecorView(), EditText.class).setText("小美");
        Flow.find(modify.getWindow().getDecorView(), Button.class).performClick();
        assertTrue(Flow.until(modify::isFinishing));
        result(account, next, modify);
        assertEquals("小美", text(account, R.id.tv_myaccount_name));
        assertEquals("小美", user.user_name);
    }

    /**
     * After the change the server keeps the new hash, and the saved token still maps to the same
     * user.
     */
    @Test
    public void job30ChangeThePassword() {
        Store.User user = Flow.login();
        MyAccountActivity account = account(meTab());
        account.findViewById(R.id.tv_myaccount_modify_password).performClick();
        ModifyPasswordActivity modify = Flow.launch(ModifyPasswordActivity.class, Flow.started(account));
        type(modify, R.id.et_reset_new_pwd, "changed123");
        type(modify, R.id.et_reset_renew_pwd, "changed123");
        modify.findViewById(R.id.btn_reset_pwd_enter).performClick();
        assertTrue(Flow.until(modify::isFinishing));
        assertEquals(HashUtils.sha512("changed123"), user.password);
        assertEquals(user, Flow.store().tokens.get(PrefsUtils.getString(modify, LoginActivity.tokenKey, null)));
    }

    /**
     * With a password saved, changing it must also replace the saved one. The later login tap uses
     * only what is stored, so it succeeds only if the new hash was saved.
     */
    @Test
    public void aChangedPasswordIsTheOneStoredForTheNextLogin() {
        Store.User user = Flow.login();
        PrefsUtils.saveString(RuntimeEnvironment.getApplication(), LoginActivity.passwordKey, user.password);
        MyAccountActivity account = account(meTab());
        account.findViewById(R.id.tv_myaccount_modify_password).performClick();
        ModifyPasswordActivity modify = Flow.launch(ModifyPasswordActivity.class, Flow.started(account));
        type(modify, R.id.et_reset_new_pwd, "changed123");
        type(modify, R.id.et_reset_renew_pwd, "changed123");
        modify.findViewById(R.id.btn_reset_pwd_enter).performClick();
        assertTrue(Flow.until(modify::isFinishing));
        Flow.logout();
        LoginActivity login = Flow.launch(LoginActivity.class);
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(Flow.until(login::isFinishing));
        assertEquals(user, Flow.store().tokens.get(LoginActivity.token));
    }

    /**
     * Logout clears the token in memory and in the preferences before the tap returns, so these
     * checks need no wait; the server drops the token later.
     */
    @Test
    public void job31LogOut() {
        Flow.login();
        String token = LoginActivity.token;
        MainActivity main = meTab();
        MyAccountActivity account = account(main);
        account.findViewById(R.id.rl_myaccount_logout).performClick();
        assertTrue(account.isFinishing());
        assertNull(LoginActivity.token);
        assertNull(PrefsUtils.getString(account, LoginActivity.tokenKey, null));
        result(main, accountRequest, account);
        // Once the result comes back, main shows its login panel again.
        assertTrue(main.findViewById(R.id.rl_my_login).isShown());
        assertTrue(Flow.until(() -> !Flow.store().tokens.containsKey(token)));
    }

    /**
     * A ten-digit phone is refused on the device; a wrong password is refused by the server, which
     * leaves no token and keeps the screen open.
     */
    @Test
    public void loginChecksThePhoneLengthAndThePassword() {
        LoginActivity login = Flow.launch(LoginActivity.class);
        type(login, R.id.et_login_number, "1380013800");
        type(login, R.id.et_login_password, "12345678");
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(Flow.toastShown("无效手机号"));
        type(login, R.id.et_login_number, "13800138000");
        type(login, R.id.et_login_password, "12345679");
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(Flow.toastShown("手机号或密码错误"));
        assertNull(LoginActivity.token);
        assertTrue(!login.isFinishing());
    }

    /** Types the phone and password of an account that has this password and taps login. */
    private static LoginActivity typedLogin(String phone, String password) {
        // Registers the phone with the hash of password first, so the typed pair is valid.
        Flow.store().register(phone, HashUtils.sha512(password));
        LoginActivity login = Flow.launch(LoginActivity.class);
        type(login, R.id.et_login_number, phone);
        type(login, R.id.et_login_password, password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /**
     * The preferences keep the SHA-512 of a 20-character password, not the password itself.
     */
    @Test
    public void aTwentyCharacterPasswordIsStoredOnlyAsItsHash() {
        LoginActivity login = typedLogin("13600000020", "abcdefghij0123456789");
        assertTrue(Flow.until(login::isFinishing));
        assertEquals(HashUtils.sha512("abcdefghij0123456789"), PrefsUtils.getString(login, LoginActivity.passwordKey, null));
    }

    /**
     * Passwords longer than 20 characters are accepted and also stored as their hash.
     */
    @Test
    public void aPasswordOfMoreThanTwentyCharactersLogsIn() {
        LoginActivity login = typedLogin("13600000024", "abcdefghij0123456789wxyz");
        assertTrue(Flow.until(login::isFinishing));
        assertEquals(HashUtils.sha512("abcdefghij0123456789wxyz"), PrefsUtils.getString(login, LoginActivity.passwordKey, null));
    }

    /**
     * With the phone and hash saved, the login screen prefills the phone, shows eleven asterisks
     * in place of the password, and logs in with the stored hash.
     */
    @Test
    public void aStoredPasswordLogsInBehindTheMask() {
        Store.User user = Flow.login();
        PrefsUtils.saveString(RuntimeEnvironment.getApplication(), LoginActivity.passwordKey, user.password);
        Flow.logout();
        LoginActivity login = Flow.launch(LoginActivity.class);
        assertEquals(user.phone, text(login, R.id.et_login_number));
        assertEquals("***********", text(login, R.id.et_login_password));
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(Flow.until(login::isFinishing));
        assertEquals(user, Flow.store().tokens.get(LoginActivity.token));
    }

    /**
     * Different passwords clear the first field. Then a code different from the real one fails,
     * and no account exists after 300 ms.
     */
    @Test
    public void registerRejectsDifferentPasswordsAndAWrongSmsCode() {
        RegisterActivity reg = Flow.launch(RegisterActivity.class);
        String phone = "13700000002";
        type(reg, R.id.et_register_number, phone);
        reg.findViewById(R.id.tv_register_getcaptcha).performClick();
        assertTrue(Flow.toastShown("验证码已发送"));
        reg.findViewById(R.id.cb_register_agree).performClick();
        type(reg, R.id.et_register_captcha, Flow.store().smsCode(phone));
        type(reg, R.id.et_register_password, "abcdefgh");
        type(reg, R.id.et_register_password_again, "abcdefgi");
        reg.findViewById(R.id.btn_register).performClick();
        assertTrue(Flow.toastShown("两次密码不一致，请重新输入"));
        assertEquals("", text(reg, R.id.et_register_password));
        type(reg, R.id.et_register_password, "abcdefgh");
        type(reg, R.id.et_register_password_again, "abcdefgh");
        // Picks a wrong code that cannot equal the real one: 000000, unless that is the real code,
        // in which case 111111.
        type(reg, R.id.et_register_captcha, "000000".equals(Flow.store().smsCode(phone)) ? "111111" : "000000");
        reg.findViewById(R.id.btn_register).performClick();
        assertTrue(Flow.toastShown("验证码错误"));
        Flow.run(300);
        assertNull(Flow.store().user(phone));
    }

    /**
     * A code is tied to the phone it was sent to, so changing the number afterwards makes the same
     * code wrong.
     */
    @Test
    public void registerTakesOnlyTheCodeSentToThatPhone() {
        RegisterActivity reg = Flow.launch(RegisterActivity.class);
        type(reg, R.id.et_register_number, "13700000003");
        reg.findViewById(R.id.tv_register_getcaptcha).performClick();
        assertTrue(Flow.toastShown("验证码已发送"));
        reg.findViewById(R.id.cb_register_agree).performClick();
        type(reg, R.id.et_register_number, "13700000004");
        type(reg, R.id.et_register_password, "abcdefgh");
        type(reg, R.id.et_register_password_again, "abcdefgh");
        type(reg, R.id.et_register_captcha, Flow.store().smsCode("13700000003"));
        reg.findViewById(R.id.btn_register).performClick();
        assertTrue(Flow.toastShown("验证码错误"));
        assertNull(Flow.store().user("13700000004"));
        assertTrue(!reg.isFinishing());
    }

    @Test
    public void resetRejectsDifferentNewPasswords() {
        Store.User user = Flow.login();
        Flow.logout();
        FindPasswordActivity find = Flow.launch(FindPasswordActivity.class);
        type(find, R.id.et_find_pwd_number, user.phone);
        // Sets the code directly, skipping the captcha dialog; the Store's lock is held because
        // the app's requests may touch the Store on other threads.
        synchronized (Flow.store()) {
            Flow.store().smsCodes.put(user.phone, "246810");
        }
        type(find, R.id.et_find_pwd_captcha, "246810");
        find.findViewById(R.id.btn_find_pwd_enter).performClick();
        assertTrue(Flow.until(() -> find.findViewById(R.id.et_reset_new_pwd) != null));
        type(find, R.id.et_reset_new_pwd, "newpass99");
        type(find, R.id.et_reset_renew_pwd, "newpass98");
        find.findViewById(R.id.btn_reset_pwd_enter).performClick();
        assertTrue(Flow.toastShown("两次密码不一致，请重新输入"));
        Flow.run(300);
        // The password is unchanged after the mismatch and is still the hash set by Flow.login.
        assertEquals(HashUtils.sha512("12345678"), user.password);
        assertTrue(!find.isFinishing());
    }

    /**
     * Prefixing x always makes the captcha wrong, so the dialog stays and no SMS code is stored.
     * An invented SMS code then fails, and the reset fields never appear.
     */
    @Test
    public void resetRejectsAWrongCaptchaAndAWrongSmsCode() {
        Store.User user = Flow.login();
        Flow.logout();
        FindPasswordActivity find = Flow.launch(FindPasswordActivity.class);
        type(find, R.id.et_find_pwd_number, user.phone);
        find.findViewById(R.id.tv_find_pwd_getcaptcha).performClick();
        CaptchaDialog dialog = Flow.launch(CaptchaDialog.class, Flow.started(find));
        assertTrue(Flow.until(() -> Flow.store().captcha != null));
        type(dialog, R.id.et_captcha_input, "x" + Flow.store().captcha);
        dialog.findViewById(R.id.btn_captcha_enter).performClick();
        assertTrue(Flow.toastShown("图片验证码错误"));
        assertTrue(!dialog.isFinishing());
        assertNull(Flow.store().smsCode(user.phone));
        type(find, R.id.et_find_pwd_captcha, "123456");
        find.findViewById(R.id.btn_find_pwd_enter).performClick();
        assertTrue(Flow.toastShown("验证码错误"));
        assertNull(find.findViewById(R.id.et_reset_new_pwd));
    }

    /**
     * Removing the token on the server makes the me tab's request fail as expired. The app shows
     * the toast and clears the token in memory and in the preferences, and the coupons tap then
     * leads to login.
     */
    @Test
    public void anExpiredTokenClearsTheSession() {
        Flow.login();
        Flow.store().tokens.remove(LoginActivity.token);
        MainActivity main = meTab();
        assertTrue(Flow.toastShown("登录已过期，请重新登录"));
        assertNull(LoginActivity.token);
        assertNull(PrefsUtils.getString(main, LoginActivity.tokenKey, null));
        main.findViewById(R.id.ll_my_coupons).performClick();
        assertEquals(LoginActivity.class.getName(), Flow.started(main).getComponent().getClassName());
    }

    /**
     * Same expiry, but main is destroyed right after the tab switch, so the answer arrives with no
     * screen; the session must be cleared anyway.
     */
    @Test
    public void anExpiredTokenIsClearedWhenTheMeTabIsLeftBeforeTheAnswer() {
        Flow.login();
        Flow.store().tokens.remove(LoginActivity.token);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Flow.homeShown(main.get());
        main.get().findViewById(R.id.rbt_me).performClick();
        // Runs the tab's fragment transaction now, so its request is sent before main is
        // destroyed.
        main.get().getSupportFragmentManager().executePendingTransactions();
        main.pause().stop().destroy();
        assertTrue(Flow.toastShown("登录已过期，请重新登录"));
        assertNull(LoginActivity.token);
        assertNull(PrefsUtils.getString(RuntimeEnvironment.getApplication(), LoginActivity.tokenKey, null));
    }
}
