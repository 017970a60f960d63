/*
 * Holds a process-wide Bitmap map keyed by string, plus a counter. This class neither adds, evicts
 * nor bounds entries, so every change comes from callers.
 */
package com.renrabex.sz.utils;

import android.graphics.Bitmap;

import java.util.HashMap;

public class ImageCache {
    public static int cacheCount = 0;

    public static HashMap<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();
}
