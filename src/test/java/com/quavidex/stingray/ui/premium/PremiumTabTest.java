package com.quavidex.stingray.ui.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import app.di.AppGraph;
import app.viewmodel.Injector;
import com.android.billingclient.api.TestStoreAccount;
import com.quavidex.stingray.manager.PremiumManager;
import com.quavidex.stingray.ui.common.SinglePanelFragmentActivity;
import com.webascender.callerid.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The premium tab: the basic plan with its price for an unpaid user, the premium page for a paid one.
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumTabTest {

    @Rule
    public final PremiumTestRule rule = new PremiumTestRule();

    private final Context app = ApplicationProvider.getApplicationContext();

    private ActivityController<SinglePanelFragmentActivity> start() {
        ActivityController<SinglePanelFragmentActivity> controller = Robolectric.buildActivity(SinglePanelFragmentActivity.class,
                SinglePanelFragmentActivity.createIntent(app, new Bundle(), PremiumTabFragment.class)).setup();
        PremiumTestRule.idle();
        return controller;
    }

    /** The plan content, which the tab holds as its own child. */
    private static Fragment content(ActivityController<SinglePanelFragmentActivity> controller) {
        Fragment tab = controller.get().getSupportFragmentManager().findFragmentById(R.id.container);
        return tab.getChildFragmentManager().findFragmentById(R.id.premiumContent);
    }

    private Fragment openTab() {
        return content(start());
    }

    @Test
    public void unpaidUserSeesTheBasicPlanWithItsPrice() {
        Fragment content = openTab();

        assertTrue(content instanceof BasicPlanFragment);
        TextView price = content.requireView().findViewById(R.id.basic_page_price_textview);
        String monthly = app.getString(R.string.premium_default_monthly_price_text) + app.getString(R.string.premium_per_month_price_suffix);
        assertEquals(app.getString(R.string.basic_plan_premium_price, monthly), price.getText().toString());
    }

    @Test
    public void paidUserSeesThePremiumPage() {
        TestStoreAccount.recordPurchase(app.getString(R.string.sku_monthly_price_inc), "token", System.currentTimeMillis(), true);
        PremiumManager premiumManager = ((AppGraph) Injector.from(app)).getPremiumManager();
        premiumManager.refreshPremiumState().blockingAwait();

        Fragment content = openTab();

        assertTrue(premiumManager.isPremium());
        assertTrue(content instanceof PremiumInfoFragment);
        assertEquals(premiumManager.subscriptionName(),
                ((TextView) content.requireView().findViewById(R.id.subscriptionType)).getText().toString());
    }

    @Test
    public void aPurchaseWhileAPageCoversTheTabShowsThePremiumPageOnReturn() {
        ActivityController<SinglePanelFragmentActivity> controller = start();
        controller.get().getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new Fragment()).addToBackStack(null).commit();
        PremiumTestRule.idle();

        TestStoreAccount.recordPurchase(app.getString(R.string.sku_monthly_price_inc), "token", System.currentTimeMillis(), true);
        ((AppGraph) Injector.from(app)).getPremiumManager().refreshPremiumState().blockingAwait();
        PremiumTestRule.idle();
        controller.get().getSupportFragmentManager().popBackStackImmediate();
        PremiumTestRule.idle();

        assertTrue(content(controller) instanceof PremiumInfoFragment);
    }
}
