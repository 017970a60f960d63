/*
 * Static helpers the tests share. reset puts the app's static state back before each test, and
 * launch and started move between activities. until and run advance Robolectric's main looper in
 * 20 ms steps, with short real sleeps so the app's background threads can post back. login and
 * logout set a session directly in LoginActivity and the preferences.
 */
package com.renrabex;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrabex.order.LoginActivity;
import com.renrabex.order.MainActivity;
import com.renrabex.order.StartActivity;
import com.renrabex.start.AppRunner;
import com.renrabex.stubserver.Store;
import com.renrabex.sz.utils.ApiUrls;
import com.renrabex.sz.utils.BaseApplication;
import com.renrabex.sz.utils.HashUtils;
import com.renrabex.sz.utils.PrefsUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps for the tests: the app runs in AppRunner against the stand-in server. */
public final class Flow {
    /** What a new app process starts with: the app keeps the preferences and the session in static fields. */
    public static void reset() {
        // work that an earlier test left running (requests, timers) ends here, as it would with its process
        for (int i = 0; i < 10; i++) {
            try {
                ShadowLooper.idleMainLooper();
            } catch (RuntimeException stale) {
                // a callback of a screen that is gone
            }
            // The real sleep lets background threads finish their work and post it, and the next
            // idle runs what they posted.
            sleep(20);
        }
        try {
            // PrefsUtils keeps its preferences in a private static field, so the field is cleared
            // through reflection.
            java.lang.reflect.Field prefs = PrefsUtils.class.getDeclaredField("prefs");
            prefs.setAccessible(true);
            prefs.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        LoginActivity.token = null;
        BaseApplication.cityName = null;
        StartActivity.isLocated = false;
        // API URLs go back to their cn values and requests are enabled again, since a test may
        // have switched them.
        ApiUrls.defaultApiUrl = ApiUrls.cnApiUrl;
        ApiUrls.defaultServiceAttentionUrl = ApiUrls.cnServiceAttentionUrl;
        ApiUrls.enabled = true;
    }

    public static Store store() {
        return AppRunner.server.store;
    }

    /** Lets the main looper, the app's timers and its background requests run until cond holds (at most 10 s). */
    public static boolean until(BooleanSupplier cond) {
        // 500 steps of 20 ms of looper time add up to the 10 s limit; the condition is checked
        // after each step, so it returns as soon as it holds.
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            if (cond.getAsBoolean()) return true;
            sleep(20);
        }
        // Callers that ignore false carry on after the limit, as homeShown does.
        return false;
    }

    /** Lets the app run for the given time (clock and background work). */
    public static void run(long millis) {
        // Example: run(200) makes 10 steps, advancing the looper 200 ms with about 50 ms of real
        // sleep.
        for (long t = 0; t < millis; t += 20) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            sleep(5);
        }
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The main screen as a person first sees it: its home tab loaded (a tab switched before that drops the load). */
    public static MainActivity main() {
        return homeShown(launch(MainActivity.class));
    }

    public static MainActivity homeShown(MainActivity main) {
        // main_project2 appearing marks the home tab as loaded; if it never appears, the activity
        // is returned anyway.
        until(() -> main.findViewById(com.renrabex.order.R.id.main_project2) != null);
        return main;
    }

    /** The next activity the given one started, waiting for it; null when none. */
    public static Intent started(Activity activity) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each started intent is seen
        // once; the array lets the lambda keep it.
        until(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The first view of the given type in the tree, depth first. */
    public static <T extends View> T find(View view, Class<T> type) {
        // The root itself counts, and children are searched in index order.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The text of the view with the id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static boolean toastShown(String text) {
        return until(() -> ShadowToast.showedToast(text));
    }

    public static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** A new account on the server, logged in on the app as its login screen would leave it. */
    public static Store.User login() {
        // The phone is 139 followed by the user count plus one, padded to eight digits; with two
        // users stored this gives 13900000003, so each call gets a new number.
        String phone = String.format("139%08d", store().users.size() + 1);
        Store.User user = store().register(phone, HashUtils.sha512("12345678"));
        // The token comes straight from the Store and is saved under the keys the login screen
        // uses, so later screens see a logged-in user.
        LoginActivity.token = store().login(user);
        PrefsUtils.saveString(RuntimeEnvironment.getApplication(), LoginActivity.tokenKey, LoginActivity.token);
        PrefsUtils.saveString(RuntimeEnvironment.getApplication(), LoginActivity.phoneKey, phone);
        return user;
    }

    public static void logout() {
        LoginActivity.token = null;
        // Only the token is cleared; the saved phone stays, and the login screen prefills it.
        PrefsUtils.saveString(RuntimeEnvironment.getApplication(), LoginActivity.tokenKey, null);
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
