package com.galvanor.cid;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.galvanor.cid.ui.settings.NoCallerIDSettingsActivity;
import com.galvanor.cid.ui.settings.SettingsMenuActivity;
import com.webascender.callerid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** A cid screen's tracked events, with or without category and label, reach the Firebase Analytics stand-in through the instrumentation manager. */
@RunWith(RobolectricTestRunner.class)
public class CidAnalyticsTest {

    @Test
    public void afterCallSwitchIsSentToFirebase() {
        NoCallerIDSettingsActivity settings = Robolectric.buildActivity(NoCallerIDSettingsActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), NoCallerIDSettingsActivity.class)).setup().get();
        settings.findViewById(R.id.app_settings_missed_calls_checkbox).performClick();
        // a one-word event (the settings menu's row) goes the same way
        SettingsMenuActivity menu = Robolectric.buildActivity(SettingsMenuActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), SettingsMenuActivity.class)).setup().get();
        menu.findViewById(R.id.about_hiya_layout).performClick();
        boolean sent = false, menuSent = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            sent |= item.msg.startsWith("event post_call_prompt") && item.msg.contains("action=enable-post-call-popups");
            menuSent |= item.msg.startsWith("event settings_about_open ");
        }
        assertTrue(sent);
        assertTrue(menuSent);
    }
}
