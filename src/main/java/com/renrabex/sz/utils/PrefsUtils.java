/*
 * Reads and writes int, string and boolean values in the private preferences file named config.
 * Every method opens that file lazily from the first context it receives and keeps it in a static
 * field. Later calls reuse that file whatever context they pass.
 */
package com.renrabex.sz.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPerferences工具类
 * */
public class PrefsUtils {
    private static SharedPreferences prefs;
    private static String prefsName = "config";

    public static void saveInt(Context context, String key, int value){
        if ( prefs == null ) {
            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        // commit writes to disk synchronously on the calling thread; its boolean result is
        // discarded here and in the other save methods.
        prefs.edit().putInt(key, value).commit();
    }

    public static void saveString(Context context, String key, String value){
        if ( prefs == null ) {
            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        prefs.edit().putString(key, value).commit();
    }

    public static void saveBoolean(Context context, String key, boolean value){
        if ( prefs == null ) {
            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        prefs.edit().putBoolean(key, value).commit();
    }

    public static int getInt(Context context, String key, int defValue){
        if ( prefs == null ) {
            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        // defValue is returned when the key is absent; a key stored with a different type makes
        // the getter throw ClassCastException.
        return prefs.getInt(key, defValue);
    }

    public static String getString(Context context, String key, String defValue){
        if ( prefs == null ) {
            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        return prefs.getString(key, defValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue){
        if ( prefs == null ) {
            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        return prefs.getBoolean(key, defValue);
    }
}
