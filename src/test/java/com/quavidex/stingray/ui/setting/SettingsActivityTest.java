package com.quavidex.stingray.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.appcompat.widget.Toolbar;
import androidx.test.core.app.ApplicationProvider;

import app.di.AppGraph;
import app.viewmodel.Injector;
import com.quavidex.stingray.HiyaApplication;
import com.quavidex.stingray.ui.NavItem;
import com.quavidex.stingray.ui.premium.PremiumTestRule;
import com.webascender.callerid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The developer settings screen opens under its title, and its "restore call log"
 * button shows again the calls a history delete hid.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void restoreCallLogShowsTheDeletedCallsAgain() {
        HiyaApplication app = ApplicationProvider.getApplicationContext();
        AppGraph graph = (AppGraph) Injector.from(app);
        graph.getPreferenceStore().setLastCallDeleteRequest(System.currentTimeMillis());

        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(app, SettingsActivity.class).putExtra("TYPE_OF_SETTINGS", NavItem.DEV)).setup().get();
        PremiumTestRule.idle();
        assertEquals("Developer", ((Toolbar) activity.findViewById(R.id.detail_toolbar)).getTitle().toString());

        activity.findViewById(R.id.restore_call_log).performClick();
        assertEquals(0L, graph.getPreferenceStore().getLastCallDeleteRequest());
        assertTrue(ShadowToast.showedToast("Call logs restored!"));
    }
}
