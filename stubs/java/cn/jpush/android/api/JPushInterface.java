// Stand-in for the JPush push service: registration id and lifecycle calls; it sends no message by itself.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class JPushInterface {
    /** Broadcast of a custom message, with the extras a receiver reads. */
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static final String PREFS = "jpush", KEY_ID = "registration_id";
    private static boolean debug;

    public static void setDebugMode(boolean debugMode) { debug = debugMode; }

    /** Registers this install once: its id is kept in the app's preferences. */
    public static void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!prefs.contains(KEY_ID)) {
            // Unlike JPush, whose registration id comes from its servers after registering, the
            // stub makes a random UUID without dashes at the first init and keeps it.
            prefs.edit().putString(KEY_ID, UUID.randomUUID().toString().replace("-", "")).apply();
        }
        if (debug) Log.d("JPush", "registration id " + prefs.getString(KEY_ID, ""));
    }

    /** The id given by init, "" before it. */
    public static String getRegistrationID(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_ID, "");
    }

    public static void onResume(Context context) {}

    public static void onPause(Context context) {}
}
