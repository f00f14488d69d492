package com.quavidex.stingray.ui.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import app.di.AppGraph;
import app.viewmodel.Injector;
import com.quavidex.stingray.ui.local.MainActivity;
import com.webascender.callerid.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The soft paywall: the home screen opens it when the paywall settings say so, leaving it offers
 * the winback, and the winback closes back to the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SoftPaywallTest {

    @Rule
    public final PremiumTestRule rule = new PremiumTestRule();

    private final Context app = ApplicationProvider.getApplicationContext();

    @Test
    public void homeOpensThePaywallWhoseWinbackClosesBackHome() {
        ((AppGraph) Injector.from(app)).getRemoteConfigManager()
                .setOverride("premium_soft_paywall", app.getString(R.string.payWallAllUsers));

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(SoftPaywallActivity.class.getName(), started.getComponent().getClassName());

        SoftPaywallActivity paywall = Robolectric.buildActivity(SoftPaywallActivity.class, started).setup().get();
        PremiumTestRule.idle();
        assertTrue(paywall.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SoftPaywallFragmentImpl2);

        paywall.onBackPressed();
        PremiumTestRule.idle();
        SoftPaywallWinbackFragment winback =
                (SoftPaywallWinbackFragment) paywall.getSupportFragmentManager().findFragmentById(R.id.container);

        winback.requireView().findViewById(R.id.restoreButton).performClick();
        PremiumTestRule.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        PremiumTestRule.idle();

        assertTrue(paywall.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(paywall).getResultCode());
    }
}
