package com.quavidex.stingray.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.test.core.app.ApplicationProvider;

import app.di.AppGraph;
import app.viewmodel.Injector;
import com.android.billingclient.api.TestStoreAccount;
import com.quavidex.client.callerid.ui.service.CallEventReceiver;
import com.quavidex.stingray.ui.local.MainActivity;
import com.quavidex.stingray.ui.premium.PremiumTestRule;
import com.quavidex.stingray.ui.premium.upsell.SubscriptionUpsellActivity;
import com.quavidex.stingray.ui.premium.upsell.SubscriptionUpsellFragmentImpl;
import com.webascender.callerid.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The hard paywall: with the paywall set for all users the home screen gives way to the upsell
 * and caller ID is off; once the user has paid caller ID is on again and the home screen stays.
 */
@RunWith(RobolectricTestRunner.class)
public class PaywallManagerTest {

    @Rule
    public final PremiumTestRule rule = new PremiumTestRule();

    private final Context app = ApplicationProvider.getApplicationContext();

    private int callerIdState() {
        return app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, CallEventReceiver.class));
    }

    @Test
    public void hardPaywallTurnsCallerIdOffUntilTheUserPays() {
        AppGraph graph = (AppGraph) Injector.from(app);
        graph.getPreferenceStore().setAcceptedTermsAndService(true);
        graph.getRemoteConfigManager().setOverride("premium_paywall", app.getString(R.string.payWallAllUsers));

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        PremiumTestRule.idle();

        Intent paywall = shadowOf(home).getNextStartedActivity();
        assertEquals(SubscriptionUpsellActivity.class.getName(), paywall.getComponent().getClassName());
        assertEquals(SubscriptionUpsellFragmentImpl.Source.PAYWALL, paywall.getSerializableExtra("EXTRA_SOURCE"));
        assertTrue(home.isFinishing());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, callerIdState());

        TestStoreAccount.recordPurchase(app.getString(R.string.sku_monthly_price_inc), "token", System.currentTimeMillis(), true);
        graph.getPremiumManager().refreshPremiumState().blockingAwait();
        PremiumTestRule.idle();

        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, callerIdState());
        MainActivity paidHome = Robolectric.buildActivity(MainActivity.class).setup().get();
        PremiumTestRule.idle();
        assertFalse(paidHome.isFinishing());
    }
}
