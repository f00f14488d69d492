package com.quavidex.stingray.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import app.di.AppGraph;
import app.viewmodel.Injector;
import com.quavidex.stingray.data.pref.ClientPreferences;
import com.quavidex.stingray.features.settings.SettingsFragmentContainerV2;
import com.quavidex.stingray.ui.common.SinglePanelFragmentActivity;
import com.quavidex.stingray.ui.onboarding.verification.VerificationActivity;
import com.quavidex.stingray.ui.common.MainLooper;
import com.quavidex.stingray.util.PhoneNumberFormatter2;
import com.webascender.callerid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * My number, from the settings tab's phone number row: with no verified number the row opens the
 * verification; with one it opens My number, which shows it and, after asking, removes it (the
 * number and its verification are forgotten and the screen closes).
 */
@RunWith(RobolectricTestRunner.class)
public class MyNumberTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    private Intent tapPhoneNumberRow() {
        SinglePanelFragmentActivity tab = Robolectric.buildActivity(SinglePanelFragmentActivity.class,
                SinglePanelFragmentActivity.createIntent(app, new Bundle(), SettingsFragmentContainerV2.class)).setup().get();
        MainLooper.idleUntil(() -> true);
        tab.findViewById(R.id.phone_number_item).performClick();
        MainLooper.idleUntil(() -> true);
        return shadowOf(tab).getNextStartedActivity();
    }

    @Test
    public void phoneNumberRowVerifiesOrShowsAndRemovesTheNumber() {
        assertEquals(VerificationActivity.class.getName(), tapPhoneNumberRow().getComponent().getClassName());

        ClientPreferences prefs = new ClientPreferences(((AppGraph) Injector.from(app)).getSharedPreferences(), app);
        prefs.setCurrentUserCtnKey("+14155550123");
        prefs.setCurrentUserCtnVerifiedKey(true);
        SinglePanelFragmentActivity activity = Robolectric.buildActivity(SinglePanelFragmentActivity.class,
                tapPhoneNumberRow()).setup().get();
        MainLooper.idleUntil(() -> true);
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(shown instanceof MyNumberFragment);
        assertEquals(PhoneNumberFormatter2.format("+14155550123"),
                ((TextView) activity.findViewById(R.id.phone_number_tv)).getText().toString());

        activity.findViewById(R.id.my_number_navigate_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MainLooper.idleUntil(activity::isFinishing);

        assertFalse(prefs.getCurrentUserCtnVerifiedKey());
    }
}
