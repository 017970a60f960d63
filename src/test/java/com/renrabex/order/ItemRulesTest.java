/*
 * Checks the rules the detail screen applies before leaving it, reusing ItemDetailTest.open. Taps
 * made without Flow.login are sent to LoginActivity or answered with a please-login toast. A
 * beautician id changes the loaded offer and the buy type, and an item without steps hides the
 * steps area.
 */
package com.renrabex.order;

import android.content.Intent;
import android.view.View;

import com.renrabex.Flow;
import com.renrabex.start.AppRunner;
import com.renrabex.sz.bean.GsonParseBean.ProjectDetailBean.ProjectDetail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the item detail rests on: the login gate on buying and bookmarking, E7, an item without steps. */
@RunWith(AppRunner.class)
public class ItemRulesTest {

    @Before
    public void newProcess() {
        Flow.reset();
    }

    @Test
    public void buyingWithoutATokenGoesToLogin() {
        ProjectDetailActivity detail = ItemDetailTest.open(1001, -1);
        // Both buy buttons share the gate, and the login intent must carry no project extra, so
        // nothing of the item is passed on.
        for (int button : new int[] {R.id.shop_buy, R.id.home_buy}) {
            detail.findViewById(button).performClick();
            Intent next = Flow.started(detail);
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
            assertFalse(next.hasExtra("project"));
        }
    }

    @Test
    public void bookmarkWithoutATokenAsksToLogin() {
        ProjectDetailActivity detail = ItemDetailTest.open(1001, -1);
        detail.findViewById(R.id.collection_layout).performClick();
        assertTrue(Flow.toastShown(Flow.string(R.string.please_login)));
    }

    @Test
    public void aGivenBeauticianLoadsHerOfferAndHomeBuyCarriesIt() {
        Flow.login();
        // 202 is sent as user_id and the loaded detail keeps it. Home buy then passes type 2 and
        // the same beautician on to BuyActivity.
        ProjectDetailActivity detail = ItemDetailTest.open(1001, 202);
        assertEquals(202, detail.detail.user_id);
        detail.findViewById(R.id.home_buy).performClick();
        Intent buy = Flow.started(detail);
        assertEquals(2, buy.getIntExtra("type", 0));
        assertEquals(202, ((ProjectDetail) buy.getSerializableExtra("project")).user_id);
    }

    @Test
    public void anItemWithoutStepsHidesTheStepsArea() {
        // Item 2002 has no steps, so no rows are added and both the scroll view and the steps
        // title are GONE.
        ProjectDetailActivity detail = ItemDetailTest.open(2002, -1);
        assertEquals(0, detail.serviceContainer.getChildCount());
        assertEquals(View.GONE, detail.scrollView.getVisibility());
        assertEquals(View.GONE, detail.serviceStepsTitle.getVisibility());
    }
}
