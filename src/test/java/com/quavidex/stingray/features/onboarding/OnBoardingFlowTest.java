package com.quavidex.stingray.features.onboarding;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.role.RoleManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.test.core.app.ApplicationProvider;

import app.sdkconfig.ClientInfoStore;
import com.android.billingclient.api.TestStoreAccount;
import com.google.firebase.auth.PhoneAuthProvider;
import com.quavidex.client.callerid.ui.service.CallEventReceiver;
import com.quavidex.stingray.features.splash.presentation.SplashActivity;
import com.quavidex.stingray.manager.PremiumManager;
import com.quavidex.stingray.manager.UserSettingsManager;
import com.quavidex.stingray.ui.local.MainActivity;
import com.quavidex.stingray.ui.onboarding.PermissionHelper;
import com.webascender.callerid.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowRoleManager;

import stubs.server.ApiServer;

/**
 * A fresh install's way through onboarding, from the launcher: terms, permissions, verification,
 * upsell, success and home.
 */
@RunWith(RobolectricTestRunner.class)
public class OnBoardingFlowTest {

    @Rule
    public final OnBoardingTestRule rule = new OnBoardingTestRule();

    private final Application app = ApplicationProvider.getApplicationContext();
    private ActivityController<OnBoardingActivity> controller;

    /** The launcher on a fresh install, then the screen it starts. */
    private OnBoardingActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        OnBoardingTestRule.idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        controller = Robolectric.buildActivity(OnBoardingActivity.class, next).setup();
        OnBoardingTestRule.idle();
        return controller.get();
    }

    private static NavHostFragment navHost(OnBoardingActivity activity) {
        return (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
    }

    private static NavController nav(OnBoardingActivity activity) {
        return navHost(activity).getNavController();
    }

    private static int at(OnBoardingActivity activity) {
        return nav(activity).getCurrentDestination().getId();
    }

    private static void click(OnBoardingActivity activity, int id) {
        activity.findViewById(id).performClick();
        OnBoardingTestRule.idle();
    }

    private OnBoardingActivity acceptTerms() {
        OnBoardingActivity activity = launch();
        ((CheckBox) activity.findViewById(R.id.tc_checkbox)).setChecked(true);
        OnBoardingTestRule.idle();
        click(activity, R.id.button_get_started);
        return activity;
    }

    /** A view of the screen on top: the activity's, else the open dialog's. */
    private static View view(OnBoardingActivity activity, int id) {
        List<Fragment> shown = navHost(activity).getChildFragmentManager().getFragments();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View root = shown.get(i).getView();
            View found = root == null ? null : root.findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return activity.findViewById(id);
    }

    private static void tap(OnBoardingActivity activity, int id) {
        view(activity, id).performClick();
        OnBoardingTestRule.idle();
    }

    /** With the call permissions granted: terms, then the number verified with the code sent. */
    private OnBoardingActivity verified() {
        grant(PermissionHelper.getRequiredPermissionsToRequest());
        OnBoardingActivity activity = acceptTerms();
        String prefix = ((TextView) activity.findViewById(R.id.textview_country_code)).getText().toString();
        ((EditText) activity.findViewById(R.id.edittext_phone_number)).setText("2065550123");
        click(activity, R.id.button_continue);
        ((EditText) activity.findViewById(R.id.edittext_otp)).setText(PhoneAuthProvider.getSentCode(prefix + "2065550123"));
        click(activity, R.id.button_verify);
        OnBoardingTestRule.idleUntil(() -> at(activity) != R.id.onBoardingOtpInputFragment);
        return activity;
    }

    /** Whether the dialog on top shows the message. */
    private static boolean told(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView shown = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return shown != null && dialog.isShowing() && message.contentEquals(shown.getText());
    }

    private void grant(String... permissions) {
        shadowOf(app).grantPermissions(permissions);
    }

    @Test
    public void landingMovesOnOnlyOnceTheTermsAreAccepted() {
        OnBoardingActivity activity = launch();
        assertEquals(R.id.onBoardingLandingFragment, at(activity));
        View getStarted = activity.findViewById(R.id.button_get_started);
        assertNotEquals(View.VISIBLE, getStarted.getVisibility());

        ((CheckBox) activity.findViewById(R.id.tc_checkbox)).setChecked(true);
        OnBoardingTestRule.idle();
        assertEquals(View.VISIBLE, getStarted.getVisibility());
        assertEquals(app.getString(R.string.get_started), ((TextView) getStarted).getText().toString());
        click(activity, R.id.button_get_started);

        // No permission yet on a fresh install: the permission screen comes next.
        assertEquals(R.id.onBoardingPermissionFragment, at(activity));
    }

    @Test
    public void eachPermissionItemAsksAndHandlesGrantAndDenial() {
        OnBoardingActivity activity = acceptTerms();
        ViewGroup items = activity.findViewById(R.id.layout_permissions);
        assertEquals(2, items.getChildCount());
        String[] calls = Arrays.stream(PermissionHelper.getRequiredPermissionsToRequest())
                .filter(p -> !p.equals(Manifest.permission.READ_CALL_LOG)).toArray(String[]::new);
        ShadowActivity shadow = shadowOf(activity);

        // The calls item asks for the call permissions; denied, its button stays.
        View callsButton = items.getChildAt(0).findViewById(R.id.button_allow);
        callsButton.performClick();
        OnBoardingTestRule.idle();
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertArrayEquals(calls, request.requestedPermissions);
        int[] denied = new int[calls.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(request.requestCode, calls, denied);
        controller.pause().resume();
        OnBoardingTestRule.idle();
        assertEquals(View.VISIBLE, callsButton.getVisibility());

        // Asked again and granted: the item shows it is done.
        callsButton.performClick();
        OnBoardingTestRule.idle();
        request = shadow.getLastRequestedPermission();
        grant(calls);
        int[] granted = new int[calls.length];
        activity.onRequestPermissionsResult(request.requestCode, calls, granted);
        controller.pause().resume();
        OnBoardingTestRule.idle();
        assertNotEquals(View.VISIBLE, callsButton.getVisibility());

        // The call log item asks for the call log alone.
        View callLogButton = items.getChildAt(1).findViewById(R.id.button_allow);
        callLogButton.performClick();
        OnBoardingTestRule.idle();
        request = shadow.getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_CALL_LOG}, request.requestedPermissions);
        grant(Manifest.permission.READ_CALL_LOG);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[1]);
        controller.pause().resume();
        OnBoardingTestRule.idle();
        assertNotEquals(View.VISIBLE, callLogButton.getVisibility());

        // All granted: continue goes on to verification.
        assertEquals(app.getString(R.string.phone_continue), ((TextView) activity.findViewById(R.id.button_continue)).getText().toString());
        click(activity, R.id.button_continue);
        assertEquals(R.id.onBoardingVerificationFragment, at(activity));
    }

    @Test
    public void verificationSendsACodeAndOnlyTheRightOneVerifies() {
        grant(PermissionHelper.getRequiredPermissionsToRequest());
        OnBoardingActivity activity = acceptTerms();
        assertEquals(R.id.onBoardingVerificationFragment, at(activity));
        TextView error = activity.findViewById(R.id.text_view_error);

        // Empty and malformed numbers show their errors.
        click(activity, R.id.button_continue);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(app.getString(R.string.phone_invalid_number), error.getText().toString());
        ((EditText) activity.findViewById(R.id.edittext_phone_number)).setText("12ab");
        click(activity, R.id.button_continue);
        assertEquals(R.id.onBoardingVerificationFragment, at(activity));
        assertEquals(app.getString(R.string.phone_invalid_number), error.getText().toString());

        String prefix = ((TextView) activity.findViewById(R.id.textview_country_code)).getText().toString();
        ((EditText) activity.findViewById(R.id.edittext_phone_number)).setText("2065550123");
        click(activity, R.id.button_continue);
        assertEquals(R.id.onBoardingOtpInputFragment, at(activity));
        String code = PhoneAuthProvider.getSentCode(prefix + "2065550123");
        assertNotNull(code);

        // A wrong code fails.
        error = activity.findViewById(R.id.text_view_error);
        String wrong = code.equals("000000") ? "111111" : "000000";
        ((EditText) activity.findViewById(R.id.edittext_otp)).setText(wrong);
        click(activity, R.id.button_verify);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(app.getString(R.string.phone_invalid_code), error.getText().toString());
        assertEquals(R.id.onBoardingOtpInputFragment, at(activity));

        // The right code stores the E.164 number, authenticates with the server and goes on (unpaid: upsell).
        ((EditText) activity.findViewById(R.id.edittext_otp)).setText(code);
        click(activity, R.id.button_verify);
        OnBoardingTestRule.idleUntil(() -> at(activity) != R.id.onBoardingOtpInputFragment);
        UserSettingsManager user = activity.getDeviceUserInfoManager();
        assertTrue(user.isUserNumberValid());
        assertEquals("+12065550123", user.getUserNumber());
        assertEquals(R.id.onBoardingUpsellFragment, at(activity));
        // The caller-ID facade got the verified number as client info and is enabled.
        assertEquals("+12065550123", new ClientInfoStore(app).getUserInfo().getUserPhone());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, CallEventReceiver.class)));
    }

    @Test
    public void aResentCodeReplacesTheFirstAndAFailedServerAuthKeepsTheVerifiedNumber() {
        grant(PermissionHelper.getRequiredPermissionsToRequest());
        OnBoardingActivity activity = acceptTerms();
        String number = ((TextView) activity.findViewById(R.id.textview_country_code)).getText() + "2065550177";
        ((EditText) activity.findViewById(R.id.edittext_phone_number)).setText("2065550177");
        click(activity, R.id.button_continue);
        String first = PhoneAuthProvider.getSentCode(number);

        // Resend stays on the code screen and sends a new code; the first one no longer signs in.
        click(activity, R.id.text_view_resend);
        assertEquals(R.id.onBoardingOtpInputFragment, at(activity));
        String second = PhoneAuthProvider.getSentCode(number);
        assertNotEquals(first, second);
        ((EditText) activity.findViewById(R.id.edittext_otp)).setText(first);
        click(activity, R.id.button_verify);
        assertEquals(app.getString(R.string.phone_invalid_code), ((TextView) activity.findViewById(R.id.text_view_error)).getText().toString());

        // The server refuses the session: the number stays verified, the user is told and stays.
        ApiServer.shared().failNext(50);
        try {
            ((EditText) activity.findViewById(R.id.edittext_otp)).setText(second);
            click(activity, R.id.button_verify);
            OnBoardingTestRule.idleUntil(() -> told(app.getString(R.string.success_description)));
        } finally {
            ApiServer.shared().failNext(0);
        }
        assertTrue(told(app.getString(R.string.success_description)));
        assertEquals(R.id.onBoardingOtpInputFragment, at(activity));
        assertEquals("+12065550177", activity.getDeviceUserInfoManager().getUserNumber());
    }

    @Test
    public void upsellGoesOnBasicUnpaidAndAPremiumPurchaseIsAnsweredUnpaid() {
        OnBoardingActivity activity = verified();
        assertEquals(R.id.onBoardingUpsellFragment, at(activity));

        // Premium: the plan sheet; buying monthly or annual is refused by the store, and the sheet says so.
        tap(activity, R.id.layout_premium);
        tap(activity, R.id.button_continue);
        assertEquals(R.id.premiumPlanDialogFragment, at(activity));
        tap(activity, R.id.layout_yearly);
        tap(activity, R.id.button_complete_purchase);
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        assertEquals(app.getString(R.string.premium_subscription_default_error_message),
                ((TextView) error.findViewById(android.R.id.message)).getText().toString());
        PremiumManager premium = activity.getPremiumManager();
        assertFalse(premium.isPremium());
        error.dismiss();
        nav(activity).popBackStack();
        OnBoardingTestRule.idle();

        // Basic goes on, unpaid, to the caller-ID screen.
        tap(activity, R.id.layout_basic);
        tap(activity, R.id.button_continue);
        assertEquals(R.id.enableCallerIdFragment, at(activity));
        assertFalse(premium.isPremium());
    }

    @Test
    public void aReturningUserWhoLostAPermissionIsAskedForItAndGoesHome() {
        // Onboarding done the basic way: upsell, then caller ID skipped, ends on the home screen.
        OnBoardingActivity activity = verified();
        tap(activity, R.id.layout_basic);
        tap(activity, R.id.button_continue);
        tap(activity, R.id.text_view_skip);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The phone-numbers permission is withdrawn: the launcher opens onboarding on the permission screen.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_NUMBERS);
        activity = launch();
        assertEquals(R.id.onBoardingPermissionFragment, at(activity));
        assertEquals(app.getString(R.string.onboarding_button_allow_all), ((TextView) activity.findViewById(R.id.button_continue)).getText().toString());

        // Granted, continue goes straight home, with no second verification.
        click(activity, R.id.button_continue);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.READ_PHONE_NUMBERS));
        grant(Manifest.permission.READ_PHONE_NUMBERS);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        controller.pause().resume();
        OnBoardingTestRule.idle();
        click(activity, R.id.button_continue);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPaidUserEndsPremiumAndTheDialerRoleLeadsHome() {
        TestStoreAccount.recordPurchase(app.getString(R.string.sku_monthly_price_inc), "token", System.currentTimeMillis(), true);
        OnBoardingActivity activity = verified();
        assertEquals(R.id.onBoardingSuccessFragment, at(activity));
        assertEquals(app.getString(R.string.success), ((TextView) view(activity, R.id.textview_heading)).getText().toString());

        // Set as default phone app asks Android for the dialer role.
        tap(activity, R.id.button_set_default);
        Intent ask = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RoleManager.ACTION_REQUEST_ROLE, ask.getAction());
        assertEquals(RoleManager.ROLE_DIALER, ask.getStringExtra(Intent.EXTRA_ROLE_NAME));
        ((ShadowRoleManager) Shadow.extract(app.getSystemService(RoleManager.class))).addHeldRole(RoleManager.ROLE_DIALER);
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, null);
        OnBoardingTestRule.idle();

        // Onboarding ends premium, on the home screen; the launcher no longer shows onboarding.
        assertTrue(activity.getPremiumManager().isPremium());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        OnBoardingTestRule.idle();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
