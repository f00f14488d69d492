package com.quavidex.stingray.features.settings.changeNumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.test.core.app.ApplicationProvider;

import app.di.AppGraph;
import app.sdkconfig.ClientInfoStore;
import app.viewmodel.Injector;
import com.google.firebase.auth.PhoneAuthProvider;
import com.quavidex.stingray.data.pref.ClientPreferences;
import com.quavidex.stingray.features.settings.SettingsFragmentContainerV2;
import com.quavidex.stingray.manager.UserSettingsManager;
import com.quavidex.stingray.ui.common.SinglePanelFragmentActivity;
import com.quavidex.stingray.features.onboarding.OnBoardingTestRule;
import com.webascender.callerid.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Changing the verified number from the settings tab: re-verified by code, or, with the call
 * screener on, after the disable dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeNumberTest {

    @Rule
    public final OnBoardingTestRule rule = new OnBoardingTestRule();

    private final Application app = ApplicationProvider.getApplicationContext();

    /** The settings the app keeps, over the graph's preferences. */
    private UserSettingsManager user() {
        return new UserSettingsManager(new ClientPreferences(((AppGraph) Injector.from(app)).getSharedPreferences(), app));
    }

    /** A verified user taps the phone number row of the settings tab. */
    private ChangeNumberActivity openFromSettings() {
        user().setUserPhoneNumber("+12065550123");
        user().setVerificationFlag(true);
        SinglePanelFragmentActivity settings = Robolectric.buildActivity(SinglePanelFragmentActivity.class,
                SinglePanelFragmentActivity.createIntent(app, new Bundle(), SettingsFragmentContainerV2.class)).setup().get();
        OnBoardingTestRule.idle();
        settings.findViewById(R.id.phone_number_item).performClick();
        OnBoardingTestRule.idle();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(ChangeNumberActivity.class.getName(), next.getComponent().getClassName());
        ChangeNumberActivity activity = Robolectric.buildActivity(ChangeNumberActivity.class, next).setup().get();
        OnBoardingTestRule.idle();
        return activity;
    }

    private static NavController nav(ChangeNumberActivity activity) {
        return ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment)).getNavController();
    }

    private static void click(ChangeNumberActivity activity, int id) {
        activity.findViewById(id).performClick();
        OnBoardingTestRule.idle();
    }

    @Test
    public void theNewNumberIsReVerifiedByCodeAndStored() {
        ChangeNumberActivity activity = openFromSettings();
        assertEquals(R.id.myPhoneNumberFragment, nav(activity).getCurrentDestination().getId());
        click(activity, R.id.button_change);
        assertEquals(R.id.verificationPhoneInputFragment, nav(activity).getCurrentDestination().getId());

        String prefix = ((TextView) activity.findViewById(R.id.textview_country_code)).getText().toString();
        ((EditText) activity.findViewById(R.id.edittext_phone_number)).setText("2065550199");
        click(activity, R.id.button_continue);
        assertEquals(R.id.verificationOtpInputFragment, nav(activity).getCurrentDestination().getId());
        ((EditText) activity.findViewById(R.id.edittext_otp)).setText(PhoneAuthProvider.getSentCode(prefix + "2065550199"));
        click(activity, R.id.button_verify);
        OnBoardingTestRule.idleUntil(() -> nav(activity).getCurrentDestination().getId() != R.id.verificationOtpInputFragment);

        assertEquals(R.id.myPhoneNumberFragment, nav(activity).getCurrentDestination().getId());
        assertTrue(user().isUserNumberValid());
        assertEquals("+12065550199", user().getUserNumber());
        assertEquals("+12065550199", new ClientInfoStore(app).getUserInfo().getUserPhone());
    }

    @Test
    public void withTheCallScreenerOnTheDisableDialogShowsFirst() {
        user().setScreenerEnabled(true);
        ChangeNumberActivity activity = openFromSettings();
        click(activity, R.id.button_change);
        assertEquals(R.id.disableCallScreenerDialogFragment, nav(activity).getCurrentDestination().getId());
    }
}
