/*
 * Checks the main screen's bottom tabs. Each button tap switches the tab host, and the fragment on
 * screen is looked up by the current tab tag. Setting BaseApplication.cityName before Flow.main
 * lets the located city resolve to town id 2 from the server.
 */
package com.renrabex.order;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.renrabex.Flow;
import com.renrabex.start.AppRunner;
import com.renrabex.sz.fragment.MoreFragment;
import com.renrabex.sz.fragment.MyFragment;
import com.renrabex.sz.fragment.OrderFragment;
import com.renrabex.sz.utils.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(AppRunner.class)
public class MainTest {

    @Before
    public void newProcess() {
        Flow.reset();
    }

    @Test
    public void tabsSwitchTheScreenAndTheLocatedCityGetsItsTown() {
        BaseApplication.cityName = "广州";
        MainActivity main = Flow.main();
        assertTrue(Flow.until(() -> BaseApplication.townId == 2));

        RadioGroup tabs = (RadioGroup) main.findViewById(R.id.rbt_me).getParent();
        main.findViewById(R.id.rbt_me).performClick();
        // The switch gets 200 ms through Flow.run before the fragment is looked up.
        Flow.run(200);
        assertTrue(current(main) instanceof MyFragment);
        assertEquals(Flow.string(R.string.my), main.titleView.getText().toString());

        main.findViewById(R.id.rbt_more).performClick();
        Flow.run(200);
        assertTrue(current(main) instanceof MoreFragment);

        ((RadioButton) tabs.getChildAt(1)).performClick();
        Flow.run(200);
        assertTrue(current(main) instanceof OrderFragment);

        main.findViewById(R.id.rbt_home).performClick();
        Flow.run(200);
        // Home is tab tag 0 and shows the city view again.
        assertEquals("0", MainActivity.tabHost.getCurrentTabTag());
        assertEquals(android.view.View.VISIBLE, main.cityView.getVisibility());
    }

    /**
     * Each tab's fragment is registered under its tab tag, so the current tag finds the fragment
     * now shown.
     */
    private static android.support.v4.app.Fragment current(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentByTag(MainActivity.tabHost.getCurrentTabTag());
    }
}
