package com.quavidex.stingray.features.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.role.RoleManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.quavidex.client.callerid.ui.HiyaCallerIdUi;
import com.quavidex.client.callerid.ui.model.PhoneNumber;
import com.quavidex.client.model.EventDirection;
import com.quavidex.stingray.ui.common.SinglePanelFragmentActivity;
import com.quavidex.stingray.ui.premium.PremiumTestRule;
import com.webascender.callerid.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

/**
 * Job 1: the caller-ID section of the settings tab. Each choice is kept and is what the next call
 * reads: full screen turns the in-call UI on, overlay turns it off, "outgoing calls: do nothing"
 * stops the caller ID on outgoing calls.
 */
@RunWith(RobolectricTestRunner.class)
public class CallerIdSettingsTest {

    @Rule
    public final PremiumTestRule rule = new PremiumTestRule();

    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void grant() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app.getSystemService(RoleManager.class)).addHeldRole(RoleManager.ROLE_DIALER);
    }

    /** Opens the settings tab as the home screen hosts it and returns its caller-ID section. */
    private Fragment openSection() {
        SinglePanelFragmentActivity activity = Robolectric.buildActivity(SinglePanelFragmentActivity.class,
                SinglePanelFragmentActivity.createIntent(app, new Bundle(), SettingsFragmentContainerV2.class)).setup().get();
        PremiumTestRule.idle();
        Fragment tab = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        Fragment settings = tab.getChildFragmentManager().findFragmentById(R.id.navHostFragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        return settings.getChildFragmentManager().findFragmentById(R.id.caller_id_section);
    }

    private static String subTitle(Fragment section, int item) {
        return ((TextView) section.requireView().findViewById(item).findViewById(R.id.text_view_sub_title)).getText().toString();
    }

    /** Taps the row, picks the option and saves it where the dialog has a save button. */
    private static void choose(Fragment section, int item, int option) {
        section.requireView().findViewById(item).performClick();
        PremiumTestRule.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, option, option);
        View save = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (save != null && save.getVisibility() == View.VISIBLE) {
            save.performClick();
        }
        PremiumTestRule.idle();
    }

    @Test
    public void eachChoiceIsKeptAndChangesWhatTheNextCallShows() {
        String[] styles = app.getResources().getStringArray(R.array.caller_id_style_options);
        String[] options = app.getResources().getStringArray(R.array.outgoing_call_setting_options);
        PhoneNumber number = new PhoneNumber("+14155550123", "+14155550123", "US", "4155550123", (short) 1);
        Fragment section = openSection();

        choose(section, R.id.caller_id_style_item, 0);
        assertTrue(HiyaCallerIdUi.INSTANCE.isInCallUiEnabled(app));
        assertEquals(styles[0], subTitle(section, R.id.caller_id_style_item));

        choose(section, R.id.caller_id_style_item, 1);
        assertFalse(HiyaCallerIdUi.INSTANCE.isInCallUiEnabled(app));
        assertEquals(View.VISIBLE, section.requireView().findViewById(R.id.groupOverlaySpecificItems).getVisibility());

        choose(section, R.id.outgoing_calls_item, 1);
        choose(section, R.id.saved_contacts_item, 0);
        assertFalse(HiyaCallerIdUi.INSTANCE.getDisplayable().shouldDisplayNumber(number, EventDirection.OUTGOING));
        assertTrue(HiyaCallerIdUi.INSTANCE.getDisplayable().shouldDisplayNumber(number, EventDirection.INCOMING));

        // Opened again, the tab shows what was kept.
        Fragment again = openSection();
        assertEquals(styles[1], subTitle(again, R.id.caller_id_style_item));
        assertEquals(options[1], subTitle(again, R.id.outgoing_calls_item));
        assertEquals(app.getResources().getStringArray(R.array.saved_contact_options)[0], subTitle(again, R.id.saved_contacts_item));
    }
}
