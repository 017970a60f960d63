/*
 * Holds image-saving settings: a 400x800 size bound, JPEG at quality 30, and a cache directory
 * that starts as null.
 */
package com.renrabex.sz.utils;

import android.graphics.Bitmap;

import java.io.File;

public class ImageSaveConfig {
    //保存大小
    public int maxWidth = 400;
    public int maxHeight = 800;

    //缓存文件夹
    public File cacheDir;

    //保存格式
    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    //保存质量
    public int quality = 30;
}
