package com.quavidex.stingray.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.quavidex.stingray.HiyaApplication;
import com.quavidex.stingray.ui.local.MainActivity;
import com.quavidex.stingray.ui.premium.PremiumTestRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * What the settings set through the home screen's managers is still there once the Application has
 * started again and built a new graph.
 */
@RunWith(RobolectricTestRunner.class)
public class UserSettingsManagerTest {

    @Rule
    public final PremiumTestRule rule = new PremiumTestRule();

    private final HiyaApplication app = ApplicationProvider.getApplicationContext();

    @Test
    public void settingsSurviveARestartOfTheApplication() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        UserSettingsManager settings = home.userSettingsManager();
        settings.setIncomingEnabled(app, false);
        settings.applyPrivateMessageAction(app, true);
        settings.applySpamCallAction(app, false);
        settings.setUserPhoneNumber("+16505550101");
        settings.setVerificationFlag(true);

        app.onCreate();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        PremiumTestRule.idle();

        UserSettingsManager restarted = again.userSettingsManager();
        assertNotSame(settings, restarted);
        assertFalse(restarted.isIncomingEnabled(app));
        assertTrue(restarted.isPrivateMessageBlocked(app));
        assertFalse(restarted.isSpamCallBlocked(app));
        assertEquals("+16505550101", restarted.getUserNumber());
        assertTrue(restarted.isUserNumberValid());
    }
}
