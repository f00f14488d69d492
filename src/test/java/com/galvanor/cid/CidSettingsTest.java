package com.galvanor.cid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckedTextView;

import androidx.test.core.app.ApplicationProvider;

import com.galvanor.cid.ui.settings.CallerIDSettingsActivity;
import com.galvanor.cid.ui.settings.DisableServiceConfirmationActivity;
import com.galvanor.cid.ui.settings.SettingsMenuActivity;
import com.galvanor.scid.ScidApp;
import com.webascender.callerid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The cid settings: the menu opens the caller-ID settings, whose changes are kept and read back. */
@RunWith(RobolectricTestRunner.class)
public class CidSettingsTest {

    private static <T extends android.app.Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls, new Intent(ApplicationProvider.getApplicationContext(), cls)).setup().get();
    }

    @Test
    public void menuOpensCallerIdSettingsWhoseToggleIsKept() {
        SettingsMenuActivity menu = start(SettingsMenuActivity.class);
        menu.findViewById(R.id.caller_id_settings_layout).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(CallerIDSettingsActivity.class.getName(), next.getComponent().getClassName());

        CallerIDSettingsActivity settings = start(CallerIDSettingsActivity.class);
        CheckedTextView outgoing = settings.findViewById(R.id.outgoing_calls_checkbox);
        assertFalse(outgoing.isChecked());
        outgoing.performClick();
        assertTrue(ScidApp.getInstance().userPrefs().isOutgoingEnabled());

        CallerIDSettingsActivity again = start(CallerIDSettingsActivity.class);
        assertTrue(((CheckedTextView) again.findViewById(R.id.outgoing_calls_checkbox)).isChecked());
    }

    @Test
    public void confirmingTurnsTheServiceOffAndBackingOutDoesNot() {
        DisableServiceConfirmationActivity keep = start(DisableServiceConfirmationActivity.class);
        keep.findViewById(R.id.changed_mind).performClick();
        assertTrue(keep.isFinishing());
        assertTrue(ScidApp.getInstance().appPrefs().isServiceEnabled());

        DisableServiceConfirmationActivity off = start(DisableServiceConfirmationActivity.class);
        off.findViewById(R.id.confirm_disable).performClick();
        assertFalse(ScidApp.getInstance().appPrefs().isServiceEnabled());
        assertTrue(off.isFinishing());
    }
}
