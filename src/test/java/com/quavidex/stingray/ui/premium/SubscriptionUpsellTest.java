package com.quavidex.stingray.ui.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import app.di.AppGraph;
import app.viewmodel.Injector;
import com.quavidex.stingray.manager.PremiumManager;
import com.quavidex.stingray.ui.premium.upsell.SubscriptionUpsellActivity;
import com.quavidex.stingray.ui.premium.upsell.SubscriptionUpsellFragmentImpl;
import com.webascender.callerid.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import zendesk.support.guide.HelpCenterActivity;

/**
 * The upsell screen opened by its intent: prices, a purchase the store refuses, a restore that
 * finds nothing, and help.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionUpsellTest {

    @Rule
    public final PremiumTestRule rule = new PremiumTestRule();

    private final Context app = ApplicationProvider.getApplicationContext();
    private SubscriptionUpsellActivity activity;
    private Fragment upsell;
    private PremiumManager premiumManager;

    @Before
    public void open() {
        premiumManager = ((AppGraph) Injector.from(app)).getPremiumManager();
        Intent intent = SubscriptionUpsellActivity.newIntent(app, SubscriptionUpsellFragmentImpl.Source.DEFAULT);
        activity = Robolectric.buildActivity(SubscriptionUpsellActivity.class, intent).setup().get();
        PremiumTestRule.idle();
        upsell = activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private String text(int id) {
        return ((TextView) upsell.requireView().findViewById(id)).getText().toString();
    }

    private String latestDialogMessage() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void showsBothPlansThenTheStoreRefusesAndRestoreFindsNothing() {
        // The configured prices are replaced by the store's: the monthly plan per month, the annual per year.
        assertEquals(premiumManager.getPrice(PremiumManager.Subscription.MONTHLY_PRICE_INC_TRIAL_PERIOD_EXP).formatted(app),
                text(R.id.priceMonthlyAmount));
        assertEquals(premiumManager.getPrice(PremiumManager.Subscription.ANNUAL_PRICE_INC_TRIAL_PERIOD_EXP).formatted(app),
                text(R.id.priceAnnuallyAmount));

        upsell.requireView().findViewById(R.id.monthlyButton).performClick();
        PremiumTestRule.idle();
        assertFalse(premiumManager.isPremium());
        assertEquals(app.getString(R.string.premium_subscription_default_error_message), latestDialogMessage());

        upsell.requireView().findViewById(R.id.buttonSubscribe).performClick();
        PremiumTestRule.idle();
        assertFalse(premiumManager.isPremium());
        assertEquals(app.getString(R.string.premium_upsell_restore_failed_messaage), latestDialogMessage());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void helpOpensTheHelpCentre() {
        upsell.requireView().findViewById(R.id.buttonHelp).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(HelpCenterActivity.class.getName(), started.getComponent().getClassName());
    }
}
