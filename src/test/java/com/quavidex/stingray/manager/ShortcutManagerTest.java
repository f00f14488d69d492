package com.quavidex.stingray.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.test.core.app.ApplicationProvider;

import app.di.AppGraph;
import app.viewmodel.Injector;
import com.quavidex.stingray.data.pref.ClientPreferences;
import com.quavidex.stingray.features.splash.presentation.SplashActivity;
import com.quavidex.stingray.ui.local.MainActivity;
import com.quavidex.stingray.ui.local.common.NavigationTabBar;
import com.quavidex.stingray.ui.premium.PremiumTestRule;
import com.webascender.callerid.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

/**
 * The launcher's lookup shortcut: the splash hands its deep link on and the home screen opens on
 * the keypad tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortcutManagerTest {

    @Rule
    public final PremiumTestRule rule = new PremiumTestRule();

    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void lookupShortcutOpensTheKeypad() throws Exception {
        // A user who went through onboarding: caller ID on, a verified number, every permission granted.
        AppGraph graph = (AppGraph) Injector.from(app);
        graph.getPreferenceStore().setAcceptedTermsAndService(true);
        ClientPreferences user = new ClientPreferences(graph.getSharedPreferences(), app);
        user.setCurrentUserCtnKey("+16505550101");
        user.setCurrentUserCtnVerifiedKey(true);
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        ShadowSettings.setCanDrawOverlays(true);

        Intent shortcut = ShortcutManager.Shortcut.LOOKUP.getIntentProvider().invoke(app);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, shortcut).setup().get();
        PremiumTestRule.idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        PremiumTestRule.idle();
        NavigationTabBar bar = home.findViewById(R.id.tab_bar);
        assertEquals(2, bar.getSelectedIndex());
    }
}
