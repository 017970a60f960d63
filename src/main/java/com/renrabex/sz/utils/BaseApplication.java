/*
 * Keeps process-wide app state in static fields and exposes it through static getters. onCreate
 * records this instance, the main thread id and a main-thread Handler, creates the empty date,
 * city and project lists, and starts the image loader and JPush. Every static accessor and list is
 * null until onCreate has run. preloadDates starts CalendarPreloadThread, which appends thirty
 * days of labels built by the date formatters here, and LocationUpdater writes latitude and
 * longitude. Activities passed to registerActivity stay in a private list until
 * unregisterActivity, so finishAllActivities can close them all.
 */
package com.renrabex.sz.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.renrabex.sz.bean.GsonParseBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class BaseApplication extends Application {
    /**
     * Created empty in onCreate; null before that.
     */
    public static List<GsonParseBean.Project> projects;
    private static Handler mainHandler;
    /**
     * shortDates and fullDates are created empty in onCreate and filled asynchronously by
     * CalendarPreloadThread. Index 0 is today and index i is i days later.
     */
    public static List<String> shortDates;
    public static List<String> fullDates;
    public static int subCategoryId;
    public static List<String> cityNames;
    public static int townId;
    /**
     * Thread id of whichever thread ran onCreate, which Android runs on the main thread.
     */
    public static int mainThreadId;
    /**
     * Set by preloadDates once it has started the preload thread; true does not mean the lists are
     * complete.
     */
    public static boolean datesLoaded;
    public static String cityName;
    public static String address;
    public static boolean showOrders;
    /**
     * true：隐藏  false:显示
     */
    public static boolean filterHidden = true;
    public static String userToken;

    public static String lastOrderNo;
    /**
     * 纬度
     */
    public static Double latitude;
    /**
     * 经度
     */
    public static Double longitude;

    /**
     * 百度地图位置监听
     */
    public LocationUpdater locationListener = new LocationUpdater(this);

    /**
     * 获取位置
     */
    boolean locationPending;

    /**
     * latitude is static, so this writes the field shared by the whole process, the same one
     * LocationUpdater writes.
     */
    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    /**
     * Assigned first in onCreate. getContext, HttpClientProvider and SortMenuController read it
     * and see null before then.
     */
    public static BaseApplication instance;

    public List<String> getShortDates() {
        return shortDates;
    }

    public List<String> getFullDates() {
        return fullDates;
    }

    public Double getLatitude() {
        return this.latitude;
    }

    public Double getLongitude() {
        return this.longitude;
    }

    public static boolean paymentSucceeded;

    /**
     * Filled with labels from getDateLabel by CalendarPreloadThread, in step with shortDates and
     * fullDates.
     */
    public static LinkedList<String> dateLabels;

    @Override
    public void onCreate() {
        instance = this;
        mainThreadId = android.os.Process.myTid();
        // A Handler made with no arguments binds to the current thread's Looper. onCreate runs on
        // the main thread, so work posted to this handler runs there.
        mainHandler = new Handler();
        dateLabels = new LinkedList<String>();
        shortDates = new ArrayList<String>();
        fullDates = new ArrayList<String>();
        cityNames = new ArrayList<String>();
        projects = new ArrayList<GsonParseBean.Project>();
        ImageLoaderUtils.initImageLoader(getApplicationContext());
        setLatitude(latitude);
        setLongitude(longitude);
        super.onCreate();
        // 打开JPush调试日志
        JPushInterface.setDebugMode(true);
        // 用于初始化JPush SDK。
        JPushInterface.init(this);
        Log.i("aa", "初始化已完成app");
    }

    /**
     * 已注册的activity列表
     */
    private List<Activity> activities = new LinkedList<Activity>();

    /**
     * 注册一个activity到管理队列中
     */
    public void registerActivity(Activity activity) {
        // No duplicate check: registering the same activity twice stores it twice, and
        // unregisterActivity removes one occurrence per call.
        activities.add(activity);
    }

    /**
     * 从管理队列中移除一个已销毁的activity
     */
    public void unregisterActivity(Activity activity) {
        activities.remove(activity);
    }

    public static int groupId = 1;

    /**
     * Calls finish on every registered activity but leaves the list as it is; entries leave only
     * through unregisterActivity.
     */
    public void finishAllActivities() {
        for (Activity a : activities) {
            a.finish();
        }
    }

    public static Context getContext() {
        return instance;
    }

    public static int getMainThreadId() {
        return mainThreadId;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * Once datesLoaded is true, later calls return without starting another thread. The lists fill
     * asynchronously, so right after this returns they may still be empty or partial.
     */
    public static void preloadDates() {
        if (!BaseApplication.datesLoaded) {
            new CalendarPreloadThread().start();
            BaseApplication.datesLoaded = true;
        }
    }

    /**
     * Shifts date by dayOffset days with Calendar, which rolls over months and years: December 31
     * with offset 1 formats as 01/01. The result is the weekday name, a space and MM/dd. When
     * dayOffset is 0 the fixed today label replaces the weekday.
     */
    public static String getShortDateLabel(Date date, int dayOffset) {
        String text = "";
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd");
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_YEAR, dayOffset);
        text = dateFormat.format(calendar.getTime());
        final String weekDay = getWeekdayName(calendar.getTime());
        text = (dayOffset == 0 ? "今天" : weekDay) + " " + text;
        return text;
    }

    /**
     * Same shifting as getShortDateLabel but formatted yyyy-MM-dd with no weekday; offset 0 gives
     * the date itself.
     */
    public static String formatFullDate(Date date, int dayOffset) {
        String text = "";
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_YEAR, dayOffset);
        text = dateFormat.format(calendar.getTime());
        return text;
    }

    /**
     * Puts the weekday after the date, the reverse of getShortDateLabel, using the MM月dd日 pattern;
     * offset 0 again replaces the weekday with the today label.
     */
    public static String getDateLabel(Date date, int dayOffset) {
        String text = "";
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_YEAR, dayOffset);
        text = dateFormat.format(calendar.getTime());
        final String weekDay = getWeekdayName(calendar.getTime());
        text = text + " " + (dayOffset == 0 ? "今天" : weekDay);
        return text;
    }

    /**
     * EEEE gives the full weekday name in the device's default locale, so the text changes with
     * the system language.
     */
    public static String getWeekdayName(Date date) {
        String weekDay = "";
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE");
        weekDay = dateFormat.format(date);
        return weekDay;
    }

}
