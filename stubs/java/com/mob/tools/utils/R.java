// Stand-in for ShareSDK's helper com.mob.tools.utils.R: the SDK's cache directory (a folder under the app's cache).
package com.mob.tools.utils;

import android.content.Context;

import java.io.File;

public class R {
    public static String getCachePath(Context context, String category) {
        File dir = new File(context.getCacheDir(), category == null ? "ShareSDK" : category);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
