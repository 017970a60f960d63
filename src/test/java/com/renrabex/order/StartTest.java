/*
 * Tests the launch path of StartActivity. On first run it goes to GuideActivity, which records the
 * "isfirst" flag and opens MainActivity. On later runs it goes straight to MainActivity. The
 * "baidu.city" system property supplies the location fix. A Hong Kong city name switches the API
 * URL and the app language, and an empty name keeps the splash screen up with a network toast.
 */
package com.renrabex.order;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.renrabex.Flow;
import com.renrabex.start.AppRunner;
import com.renrabex.sz.utils.ApiUrls;
import com.renrabex.sz.utils.BaseApplication;
import com.renrabex.sz.utils.PrefsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppRunner.class)
public class StartTest {

    @Before
    public void newProcess() {
        Flow.reset();
    }

    @After
    public void resetLocation() {
        // The city property is global to the JVM, so it is cleared after each test to keep it from
        // leaking into the next one.
        System.clearProperty("baidu.city");
    }

    @Test
    public void firstRunGoesToGuideThenGuideStoresTheFlagAndOpensMain() {
        StartActivity start = Flow.launch(StartActivity.class);
        Intent next = Flow.started(start);
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        GuideActivity guide = Flow.launch(GuideActivity.class, next);
        ViewPager pager = Flow.find(guide.getWindow().getDecorView(), ViewPager.class);
        // The enter button is used only after paging to the last guide page. Flow.run(500) lets
        // the page change settle before the click.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        Flow.run(500);
        guide.findViewById(R.id.btn_into).performClick();
        assertEquals(MainActivity.class.getName(), Flow.started(guide).getComponent().getClassName());
        // The guide stores 1 under "isfirst", and that stored value is what sends later runs past
        // the guide, as the next test shows.
        assertEquals(1, PrefsUtils.getInt(guide, "isfirst", 0));
    }

    @Test
    public void laterRunsGoToMain() {
        PrefsUtils.saveInt(RuntimeEnvironment.getApplication(), "isfirst", 1);
        StartActivity start = Flow.launch(StartActivity.class);
        assertEquals(MainActivity.class.getName(), Flow.started(start).getComponent().getClassName());
    }

    @Test
    public void aFixInHongKongSwitchesToItsServerAndTraditionalChinese() {
        System.setProperty("baidu.city", "香港特别行政区");
        PrefsUtils.saveInt(RuntimeEnvironment.getApplication(), "isfirst", 1);
        StartActivity start = Flow.launch(StartActivity.class);
        Flow.started(start);
        // The city name must switch the default API URL, the app locale and the shortened city
        // name all at once.
        assertEquals(ApiUrls.hkApiUrl, ApiUrls.getDefaultApiUrl());
        assertEquals(Locale.TRADITIONAL_CHINESE, start.getResources().getConfiguration().locale);
        assertEquals("香港", BaseApplication.cityName);
    }

    @Test
    public void aPauseWithoutAStopKeepsLocating() {
        // With an empty city there is no fix yet. After a pause and resume without a stop, setting
        // a city must still lead to MainActivity, so locating has to keep running across the
        // pause.
        System.setProperty("baidu.city", "");
        PrefsUtils.saveInt(RuntimeEnvironment.getApplication(), "isfirst", 1);
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
        start.pause().resume();
        System.setProperty("baidu.city", "深圳市");
        assertEquals(MainActivity.class.getName(), Flow.started(start.get()).getComponent().getClassName());
    }

    @Test
    public void withoutAFixTheSplashStaysAndTellsOfTheNetwork() {
        System.setProperty("baidu.city", "");
        StartActivity start = Flow.launch(StartActivity.class);
        // With no fix, a network error toast is shown. Even after 2000 the activity is not
        // finishing and has started nothing.
        assertTrue(Flow.toastShown(Flow.string(R.string.netWorkEorr)));
        Flow.run(2000);
        assertFalse(start.isFinishing());
        assertEquals(null, shadowOf(start).getNextStartedActivity());
    }
}
