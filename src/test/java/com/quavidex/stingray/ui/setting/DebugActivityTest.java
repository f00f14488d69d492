package com.quavidex.stingray.ui.setting;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.di.AppGraph;
import app.viewmodel.Injector;
import com.quavidex.stingray.manager.RemoteConfigManager;
import com.quavidex.stingray.ui.premium.PremiumTestRule;
import com.webascender.callerid.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The debug screen (opened from the settings tab) lists what the app holds, each line
 * written by its formatter.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {

    @Rule
    public final PremiumTestRule rule = new PremiumTestRule();

    private final RemoteConfigManager remoteConfig =
            ((AppGraph) Injector.from(ApplicationProvider.getApplicationContext())).getRemoteConfigManager();

    /** Overrides are shared by every instance of the manager, so the next test must not see this one. */
    @After
    public void dropOverride() {
        remoteConfig.setOverride("experiment_newsletter", "");
    }

    @Test
    public void showsEachSectionWithItsFormattersText() {
        // The newsletter experiment runs variant B on this device.
        remoteConfig.setOverride("experiment_newsletter", "B");
        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class).setup().get();
        PremiumTestRule.idle();

        String text = ((TextView) activity.findViewById(R.id.debug_text)).getText().toString();
        for (int title : new int[] {R.string.debug_active_experiments, R.string.debug_participating_experiments,
                R.string.debug_local_overrides, R.string.debug_caller_grid_people,
                R.string.debug_caller_grid_businesses, R.string.debug_phone_number_info}) {
            assertTrue(text, text.contains(activity.getString(title)));
        }
        assertTrue(text, text.contains(activity.getString(R.string.debug_active_experiments) + "\nexperiment_newsletter(B)"));
        assertTrue(text, text.contains(activity.getString(R.string.debug_participating_experiments) + "\nexperiment_newsletter(B)"));
    }
}
