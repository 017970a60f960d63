/*
 * Configures the Universal Image Loader singleton and provides preset display options plus
 * shortcut display methods built on them. initImageLoader must run before any display call,
 * because the library's singleton throws if it is used before init. Each options getter builds a
 * new DisplayImageOptions on every call. The presets differ in their placeholders, decoding
 * settings and the displayer that draws the bitmap.
 */
package com.renrabex.sz.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.renrabex.order.R;
import com.renrabex.sz.view.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

/**
 *图片加载工具类
 */
public class ImageLoaderUtils {
    /**
     * ImageLoader初始化
     */
    public static void initImageLoader(Context context)
    {
        com.nostra13.universalimageloader.utils.StorageUtils.getOwnCacheDirectory(context, "imageloader/Cache");

        // Decoded images are capped at 480x800 for the memory cache. Three loader threads run at
        // priority 3, and only one size per image URI is kept in memory. Disk files are named by
        // the MD5 of the URI, and the disk cache is capped at 50 MB. LIFO order loads the most
        // recently requested image first. The downloader uses a 5000 ms connect timeout and a
        // 30000 ms read timeout.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .memoryCacheExtraOptions(480, 800)
                .threadPoolSize(3)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
                .memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache(2*1024*1024)) // 2 MB
                .memoryCacheSize(4*1024*1024)  // 4 MB
                .diskCacheSize(50*1024*1024)    // 50 MB
                .tasksProcessingOrder(QueueProcessingType.LIFO) //任务交付的顺序
                .imageDownloader(new BaseImageDownloader(context,5000,30000))
                .writeDebugLogs()
                .build();

        // The library ignores a second init on an already initialised singleton and only logs a
        // warning, so only the first call's configuration takes effect.
        ImageLoader.getInstance().init(config);
    }

    /**
     * 显示图片
     * @param path 图片地址
     * @param view ImageView
     */
    public static void displayImage(String path ,ImageView view) {
        // Shows icon_image while loading, on failure and for a null or empty path.
        ImageLoader.getInstance().displayImage(path,view,getDefaultOptions());
    }

    /**
     * 显示图片
     * @param path 图片地址
     * @param view ImageView
     */
    public static void displayPlainImage(String path ,ImageView view) {
        // There are no placeholders: the view keeps whatever it showed while the image loads, and
        // nothing replaces it if loading fails.
        ImageLoader.getInstance().displayImage(path,view,getPlainOptions());
    }

    /**
     * 显示图片
     * @param path 图片地址
     * @param view ImageView
     */
    public static void displayRoundedImage(String path ,ImageView view) {
        ImageLoader.getInstance().displayImage(path,view,getRoundedOptions());
    }

    public static DisplayImageOptions getDefaultOptions() {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_image)
                .showImageOnFail(R.drawable.icon_image)
                .showImageForEmptyUri(R.drawable.icon_image)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    /**
     * 显示圆形图片
     */
    public static DisplayImageOptions getCircleOptions(Context context) {
        // RGB_565 uses 2 bytes per pixel instead of 4, and IN_SAMPLE_POWER_OF_2 decodes at 1/2,
        // 1/4 and so on of full size to fit the view, which cuts memory. EXIF orientation is
        // applied, and CircleImageView is passed as the displayer.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_image)
                .showImageForEmptyUri(R.drawable.icon_image)
                .showImageOnFail(R.drawable.icon_image)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new CircleImageView(context))
                .build();
    }


    public static DisplayImageOptions getPlainOptions() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    /**
     * Same placeholders as getDefaultOptions, but RoundedBitmapDisplayer draws the bitmap with a
     * corner radius of 360 px.
     */
    public static DisplayImageOptions getRoundedOptions() {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_image)
                .showImageOnFail(R.drawable.icon_image)
                .showImageForEmptyUri(R.drawable.icon_image)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(360))
                .build();
    }
}
