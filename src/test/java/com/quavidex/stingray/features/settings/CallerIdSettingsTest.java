package com.quavidex.stingray.features.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.role.RoleManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.test.core.app.ApplicationProvider;

import com.quavidex.client.callerid.ui.HiyaCallerIdUi;
import com.quavidex.client.callerid.ui.model.PhoneNumber;
import com.quavidex.client.model.EventDirection;
import com.quavidex.stingray.ui.common.SinglePanelFragmentActivity;
import com.quavidex.stingray.ui.premium.PremiumTestRule;
import com.webascender.callerid.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

/**
 * The caller-ID section of the settings tab. Each choice is kept and is what the next call
 * reads: full screen turns the in-call UI on, overlay turns it off, "outgoing calls: do nothing"
 * stops the caller ID on outgoing calls. A choice that needs the phone-app role or the overlay
 * permission asks for it first; so does the tab's "enable caller ID" prompt, which goes once the
 * role is given, and the "allow contact access" prompt, which goes once contacts are granted.
 */
@RunWith(RobolectricTestRunner.class)
public class CallerIdSettingsTest {

    @Rule
    public final PremiumTestRule rule = new PremiumTestRule();

    private final Application app = ApplicationProvider.getApplicationContext();

    private ActivityController<SinglePanelFragmentActivity> controller;

    private void grant() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app.getSystemService(RoleManager.class)).addHeldRole(RoleManager.ROLE_DIALER);
    }

    /** Opens the settings tab as the home screen hosts it and returns its caller-ID section. */
    private Fragment openSection() {
        controller = Robolectric.buildActivity(SinglePanelFragmentActivity.class,
                SinglePanelFragmentActivity.createIntent(app, new Bundle(), SettingsFragmentContainerV2.class)).setup();
        SinglePanelFragmentActivity activity = controller.get();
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
        grant();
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

    @Test
    public void withoutTheRoleOrOverlayPermissionTheChoiceAsksForThemFirst() {
        String[] styles = app.getResources().getStringArray(R.array.caller_id_style_options);
        ShadowSettings.setCanDrawOverlays(false);
        Fragment section = openSection();
        assertEquals(View.GONE, section.requireView().findViewById(R.id.groupOverlaySpecificItems).getVisibility());

        // Full screen needs the phone-app role: the tab opens the dialog that asks for it.
        choose(section, R.id.caller_id_style_item, 0);
        NavController nav = NavHostFragment.findNavController(section);
        assertEquals(R.id.setDefaultPhoneAppDialogFragment, nav.getCurrentDestination().getId());
        assertFalse(HiyaCallerIdUi.INSTANCE.isInCallUiEnabled(app));
        nav.popBackStack();
        PremiumTestRule.idle();

        // Overlay needs its permission: the system screen opens, and the choice is applied on return.
        choose(section, R.id.caller_id_style_item, 1);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                shadowOf(controller.get()).getNextStartedActivity().getAction());
        ShadowSettings.setCanDrawOverlays(true);
        controller.pause().resume();
        PremiumTestRule.idle();
        assertEquals(styles[1], subTitle(section, R.id.caller_id_style_item));
        assertEquals(View.VISIBLE, section.requireView().findViewById(R.id.groupOverlaySpecificItems).getVisibility());
    }

    @Test
    public void enableCallerIdAsksForThePhoneAppRoleAndGoesOnceItIsGiven() {
        openSection();
        SinglePanelFragmentActivity activity = controller.get();
        View prompt = activity.findViewById(R.id.layout_finish_settings);
        assertEquals(View.VISIBLE, prompt.getVisibility());

        prompt.performClick();
        PremiumTestRule.idle();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RoleManager.ACTION_REQUEST_ROLE, request.getAction());
        shadowOf(app.getSystemService(RoleManager.class)).addHeldRole(RoleManager.ROLE_DIALER);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
        PremiumTestRule.idle();

        assertTrue(HiyaCallerIdUi.INSTANCE.isInCallUiEnabled(app));
        assertEquals(View.GONE, prompt.getVisibility());
    }

    @Test
    public void contactAccessPromptAsksForContactsAndGoesOnceGranted() {
        openSection();
        SinglePanelFragmentActivity activity = controller.get();
        View group = activity.findViewById(R.id.group_enable_contact_access);
        assertEquals(View.VISIBLE, group.getVisibility());

        activity.findViewById(R.id.text_view_enable_contact_access).performClick();
        PremiumTestRule.idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_CONTACTS, request.requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        PremiumTestRule.idle();

        assertEquals(View.GONE, group.getVisibility());
    }
}
