package com.quavidex.stingray.features.activateCallScreener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SubscriptionManager;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.test.core.app.ApplicationProvider;

import app.di.AppGraph;
import app.viewmodel.Injector;
import com.google.firebase.auth.FirebaseAuth;
import com.quavidex.stingray.features.callScreener.ScreenerUser;
import com.quavidex.client.callerid.ui.CallerIdTestActivation;
import com.quavidex.stingray.data.pref.ClientPreferences;
import com.webascender.callerid.R;

import java.time.Duration;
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
 * The call screener: with the dialer role and RECORD_AUDIO held, activating on a carrier
 * whose code is dialled warns first, saves the settings, dials the forwarding code and, back from
 * the dialler, registers for screened calls; a refused registration shows the disable-option error.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivateCallScreenerTest {
    private static final String USER = "+12065550177";

    @Test
    public void activatesByTheDialledCarrierCodeAndRegisters() {
        ClientPreferences prefs = setUp();
        prefs.setPushToken("push-token-1");
        ActivityController<ActivateCallScreenerActivity> controller = activateUntilDialled();
        // The settings are saved as enabled before the code is dialled.
        assertEquals("ENABLED", ApiServer.shared().callScreener().settings(USER).get("status").getAsString());

        controller.pause().resume();
        waitFor(() -> destination(controller.get()) == R.id.callScreenerActivateSuccessFragment);
        assertTrue(prefs.getEnhanceCallScreener());
    }

    @Test
    public void refusedRegistrationShowsTheErrorWithDisableOption() {
        setUp();
        ActivityController<ActivateCallScreenerActivity> controller = activateUntilDialled();

        controller.pause().resume();
        waitFor(() -> destination(controller.get()) == R.id.activationErrorWithDisableOptionFragment);
        idleFor(2000);
        assertEquals(R.id.activationErrorWithDisableOptionFragment, destination(controller.get()));
        assertNotNull(controller.get().findViewById(R.id.button_continue));
    }

    @After
    public void signOut() throws ReflectiveOperationException {
        FirebaseAuth.getInstance().signOut();
        // The caller-ID facade holds its component on this test's application; the next test
        // starts, like a fresh process, without it.
        CallerIdTestActivation.dropComponent();
    }

    private static ClientPreferences setUp() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
                Manifest.permission.RECORD_AUDIO);
        shadowOf((RoleManager) app.getSystemService(Context.ROLE_SERVICE)).addHeldRole(RoleManager.ROLE_DIALER);
        ShadowSubscriptionManager subscriptions =
                shadowOf((SubscriptionManager) app.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE));
        subscriptions.setActiveSubscriptionInfos(ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder()
                .setId(1).setSimSlotIndex(0).setCarrierName("Verizon Wireless").setCountryIso("us")
                .buildSubscriptionInfo());
        CallerIdTestActivation.activate(app, USER, false);
        // What verification stored.
        ClientPreferences prefs = new ClientPreferences(((AppGraph) Injector.from(app)).getSharedPreferences(), app);
        prefs.setCurrentUserCtnKey(USER);
        ScreenerUser.signIn(USER);
        return prefs;
    }

    /** Activate, acknowledge the warning, and see the carrier's activation code dialled. */
    private static ActivityController<ActivateCallScreenerActivity> activateUntilDialled() {
        Application app = ApplicationProvider.getApplicationContext();
        ActivityController<ActivateCallScreenerActivity> controller =
                Robolectric.buildActivity(ActivateCallScreenerActivity.class,
                        new Intent(app, ActivateCallScreenerActivity.class)).setup();
        controller.get().findViewById(R.id.button_activate).performClick();
        idle();
        assertEquals(R.id.phoneCallWarningDialogFragment, destination(controller.get()));
        findInDialogs(controller.get(), R.id.button_continue).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:*71+15555550100", dial.getDataString());
        return controller;
    }

    private static int destination(ActivateCallScreenerActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof NavHostFragment) {
                return ((NavHostFragment) f).getNavController().getCurrentDestination().getId();
            }
        }
        throw new AssertionError("no navigation host");
    }

    private static View findInDialogs(ActivateCallScreenerActivity activity, int id) {
        for (Fragment host : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment f : host.getChildFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                    View v = ((DialogFragment) f).getDialog().findViewById(id);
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

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idleFor(100);
        }
        assertTrue(condition.getAsBoolean());
    }
}
