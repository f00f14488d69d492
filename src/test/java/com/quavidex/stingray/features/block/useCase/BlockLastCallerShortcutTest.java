package com.quavidex.stingray.features.block.useCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.CallLog;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.callerid4.PhoneRule;
import app.di.AppGraph;
import app.viewmodel.Injector;
import com.quavidex.client.callerid.ui.CallerIdTestActivation;
import com.quavidex.stingray.data.db.CallLogAndSmsReadTest;
import com.quavidex.stingray.data.pref.ClientPreferences;
import com.quavidex.stingray.features.splash.presentation.SplashActivity;
import com.quavidex.stingray.manager.ShortcutManager;
import com.quavidex.stingray.ui.common.MainLooper;
import com.quavidex.stingray.ui.local.MainActivity;
import com.quavidex.stingray.ui.premium.PremiumTestRule;
import com.webascender.callerid.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

/**
 * The launcher's block-last-caller shortcut: the splash hands its deep link on, the home screen
 * opens the block list, and the last caller in the caller-ID engine's call log is blocked.
 */
@RunWith(RobolectricTestRunner.class)
public class BlockLastCallerShortcutTest {

    @Rule
    public final PremiumTestRule rule = new PremiumTestRule();

    private final Application app = ApplicationProvider.getApplicationContext();
    private final AppGraph graph = (AppGraph) Injector.from(app);

    /** The next test class starts, like a fresh process, without this application's facade component. */
    @After
    public void dropCallerIdComponent() throws ReflectiveOperationException {
        CallerIdTestActivation.dropComponent();
    }

    private void call(String number, int type, long date) {
        ContentValues values = new ContentValues();
        values.put(CallLog.Calls.NUMBER, number);
        values.put(CallLog.Calls.COUNTRY_ISO, "US");
        values.put(CallLog.Calls.TYPE, type);
        values.put(CallLog.Calls.DATE, date);
        values.put(CallLog.Calls.DURATION, 20);
        app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, values);
    }

    private boolean blocked(String number) {
        for (PhoneRule rule : graph.getBlockListManager().getBlockedNumbers(graph.getWorkerStore().getUserId()).blockingFirst()) {
            if (number.equals(rule.getNumber())) return true;
        }
        return false;
    }

    @Test
    public void blockLastShortcutBlocksTheLastCaller() throws Exception {
        // A user who went through onboarding, which activated caller ID; an outgoing call, then an incoming one.
        graph.getPreferenceStore().setAcceptedTermsAndService(true);
        ClientPreferences user = new ClientPreferences(graph.getSharedPreferences(), app);
        user.setCurrentUserCtnKey("+12065550199");
        user.setCurrentUserCtnVerifiedKey(true);
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        ShadowSettings.setCanDrawOverlays(true);
        Robolectric.setupContentProvider(CallLogAndSmsReadTest.CallLogProvider.class, CallLog.AUTHORITY);
        call("+12065550100", CallLog.Calls.OUTGOING_TYPE, System.currentTimeMillis() - 600_000);
        call("+12065550101", CallLog.Calls.INCOMING_TYPE, System.currentTimeMillis() - 60_000);
        CallerIdTestActivation.activate(app, "+12065550199", true);

        Intent shortcut = ShortcutManager.Shortcut.BLOCK_LAST.getIntentProvider().invoke(app);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, shortcut).setup().get();
        PremiumTestRule.idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        View screen = Robolectric.buildActivity(MainActivity.class, next).setup().get().getWindow().getDecorView();

        // The block list says so, and the last caller, not the number called before, is on it.
        String added = app.getString(R.string.added_to_blacklist, "(206) 555-0101");
        MainLooper.runUntil(() -> screen.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals(added, ((TextView) screen.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        assertTrue(blocked("+12065550101"));
        assertFalse(blocked("+12065550100"));
    }
}
