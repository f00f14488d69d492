package com.quavidex.stingray.ui.local.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.role.RoleManager;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import app.di.AppGraph;
import app.viewmodel.Injector;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import com.quavidex.client.callerid.ui.HiyaCallerIdUi;
import com.quavidex.stingray.data.pref.AppPreferences;
import com.quavidex.stingray.ui.premium.PremiumTestRule;
import com.quavidex.stingray.ui.premium.upsell.SubscriptionUpsellActivity;
import com.webascender.callerid.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Call settings. Full-screen caller ID asks for the phone-app role and turns the in-call UI
 * on once it is given; the premium blocking choice sends an unpaid user to the upsell and keeps the
 * setting; deleting the call history asks first, then clears it.
 */
@RunWith(RobolectricTestRunner.class)
public class CallSettingsTest {

    @Rule
    public final PremiumTestRule rule = new PremiumTestRule();

    private final Application app = ApplicationProvider.getApplicationContext();

    private static void pick(int option) {
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.getAdapter().getView(option, null, list).performClick();
        PremiumTestRule.idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void styleAsksForThePhoneAppRoleAndPremiumBlockingIsLockedForUnpaid() {
        Activity activity = Robolectric.buildActivity(CallSettingsActivity.class).setup().get();
        PremiumTestRule.idle();

        activity.findViewById(R.id.bg_caller_id_style).performClick();
        pick(0);
        Intent roleRequest = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RoleManager.ACTION_REQUEST_ROLE, roleRequest.getAction());
        shadowOf(app.getSystemService(RoleManager.class)).addHeldRole(RoleManager.ROLE_DIALER);
        shadowOf(activity).receiveResult(roleRequest, Activity.RESULT_OK, null);
        PremiumTestRule.idle();
        assertTrue(HiyaCallerIdUi.INSTANCE.isInCallUiEnabled(app));
        assertEquals(app.getString(R.string.call_settings_caller_id_style_fullscreen), text(activity, R.id.callerIdStyleDesc));

        String scam = text(activity, R.id.scamDsc);
        activity.findViewById(R.id.button_scam).performClick();
        pick(0);
        assertEquals(SubscriptionUpsellActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(scam, text(activity, R.id.scamDsc));
    }

    @Test
    public void deletingTheCallHistoryAsksThenClears() {
        Activity activity = Robolectric.buildActivity(CallSettingsActivity.class).setup().get();
        AppPreferences prefs = ((AppGraph) Injector.from(app)).getPreferenceStore();
        PremiumTestRule.idle();

        activity.findViewById(R.id.delete_history).performClick();
        PremiumTestRule.idle();
        DialogFragment dialog = (DialogFragment) ((androidx.fragment.app.FragmentActivity) activity)
                .getSupportFragmentManager().findFragmentByTag("settings_call_history_dialog_tag");
        dialog.requireView().findViewById(R.id.cancel_button).performClick();
        PremiumTestRule.idle();
        assertEquals(0L, prefs.getLastCallDeleteRequest());

        long before = System.currentTimeMillis();
        activity.findViewById(R.id.delete_history).performClick();
        PremiumTestRule.idle();
        dialog = (DialogFragment) ((androidx.fragment.app.FragmentActivity) activity)
                .getSupportFragmentManager().findFragmentByTag("settings_call_history_dialog_tag");
        dialog.requireView().findViewById(R.id.delete_history_button).performClick();
        PremiumTestRule.idle();
        assertTrue(prefs.getLastCallDeleteRequest() >= before);
        assertEquals(app.getString(R.string.call_log_delete_toast), ShadowToast.getTextOfLatestToast());
        assertNull(((androidx.fragment.app.FragmentActivity) activity)
                .getSupportFragmentManager().findFragmentByTag("settings_call_history_dialog_tag"));
    }

    @Test
    public void aSettingChangedAfterTheScreenClosedDoesNotReachIt() {
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        ActivityController<CallSettingsActivity> screen = Robolectric.buildActivity(CallSettingsActivity.class).setup();
        PremiumTestRule.idle();
        screen.pause().stop().destroy();

        // What the Settings screen posts when its "Suggested people" switch is tapped.
        ((AppGraph) Injector.from(app)).getUserUtils().post(new CallSettingsPresenter.Placeholder());
        PremiumTestRule.idle();
        assertEquals(new ArrayList<Throwable>(), errors);
    }
}
