package com.quavidex.stingray.features.callScreener.disable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SubscriptionManager;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.di.AppGraph;
import app.viewmodel.Injector;
import com.google.firebase.auth.FirebaseAuth;
import com.quavidex.stingray.features.callScreener.ScreenerUser;
import com.quavidex.client.callerid.ui.CallerIdTestActivation;
import com.quavidex.stingray.data.pref.ClientPreferences;
import com.webascender.callerid.R;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSubscriptionManager;

import stubs.server.ApiServer;

/**
 * The call screener: with premium lapsed, the disable screen says so; disabling on a
 * carrier whose code is dialled warns first, dials the deactivation code, and on return saves the
 * screener as disabled on the server and turns it off in the app.
 */
@RunWith(RobolectricTestRunner.class)
public class CallScreenerDisableTest {
    private static final String USER = "+12065550188";

    @Test
    public void lapsedPremiumDisablesForwardingByTheCarrierCode() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
        ShadowSubscriptionManager subscriptions =
                shadowOf((SubscriptionManager) app.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE));
        subscriptions.setActiveSubscriptionInfos(ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder()
                .setId(1).setSimSlotIndex(0).setCarrierName("Verizon Wireless").setCountryIso("us")
                .buildSubscriptionInfo());
        CallerIdTestActivation.activate(app, USER, false);
        // What verification and the screener's activation stored.
        ClientPreferences prefs = new ClientPreferences(((AppGraph) Injector.from(app)).getSharedPreferences(), app);
        prefs.setCurrentUserCtnKey(USER);
        prefs.setEnhanceCallScreener(true);
        ScreenerUser.signIn(USER);

        ActivityController<CallScreenerDisableActivity> controller =
                Robolectric.buildActivity(CallScreenerDisableActivity.class, CallScreenerDisableActivity.Companion.newIntent(app)).setup();
        CallScreenerDisableActivity activity = controller.get();
        assertEquals(app.getString(R.string.call_screener_requires_premium),
                ((TextView) activity.findViewById(R.id.text_view_description)).getText().toString());

        activity.findViewById(R.id.text_view_skip).performClick();
        idle();
        // The warning before a dialled code; continuing dials the carrier's deactivation code.
        findInDialogs(activity, R.id.button_continue).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:*73", dial.getDataString());

        // Back from the dialler: the screener is saved as disabled and turned off here.
        controller.pause().resume();
        waitFor(activity::isFinishing);
        assertEquals("DISABLED", ApiServer.shared().callScreener().settings(USER).get("status").getAsString());
        assertFalse(prefs.getEnhanceCallScreener());
    }

    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    private static android.view.View findInDialogs(CallScreenerDisableActivity activity, int id) {
        for (androidx.fragment.app.Fragment host : activity.getSupportFragmentManager().getFragments()) {
            for (androidx.fragment.app.Fragment f : host.getChildFragmentManager().getFragments()) {
                if (f instanceof androidx.fragment.app.DialogFragment && ((androidx.fragment.app.DialogFragment) f).getDialog() != null) {
                    android.view.View v = ((androidx.fragment.app.DialogFragment) f).getDialog().findViewById(id);
                    if (v != null) {
                        return v;
                    }
                }
            }
        }
        throw new AssertionError("no dialog shows the view");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
