package com.galvanor.cid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.CheckedTextView;

import androidx.test.core.app.ApplicationProvider;

import com.galvanor.cid.ui.settings.CallLogSettingsActivity;
import com.galvanor.cid.ui.settings.CallerIDSettingsActivity;
import com.galvanor.cid.ui.settings.DisableServiceConfirmationActivity;
import com.galvanor.cid.ui.settings.SettingsMenuActivity;
import com.galvanor.scid.ScidApp;
import com.galvanor.scid.ui.common.IcsDropDown;
import com.webascender.callerid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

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
        ScidApp.getInstance().appPrefs().setServiceEnabled(true);
        DisableServiceConfirmationActivity keep = start(DisableServiceConfirmationActivity.class);
        keep.findViewById(R.id.changed_mind).performClick();
        assertTrue(keep.isFinishing());
        assertTrue(ScidApp.getInstance().appPrefs().isServiceEnabled());

        DisableServiceConfirmationActivity off = start(DisableServiceConfirmationActivity.class);
        off.findViewById(R.id.confirm_disable).performClick();
        assertFalse(ScidApp.getInstance().appPrefs().isServiceEnabled());
        assertTrue(off.isFinishing());
    }

    @Test
    public void callLogHistoryChoiceAndBlockedCallsAreKept() {
        CallLogSettingsActivity settings = start(CallLogSettingsActivity.class);
        IcsDropDown history = settings.findViewById(R.id.history_drop_down_options);
        assertEquals(1, history.getActiveItem());
        history.performClick();
        AlertDialog choices = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(choices).clickOnItem(0);
        assertEquals(30, ScidApp.getInstance().userPrefs().getLogMaxAge());
        ((CheckBox) settings.findViewById(R.id.block_setting_log_blocked_calls)).performClick();

        CallLogSettingsActivity again = start(CallLogSettingsActivity.class);
        assertEquals(0, ((IcsDropDown) again.findViewById(R.id.history_drop_down_options)).getActiveItem());
        assertTrue(((CheckBox) again.findViewById(R.id.block_setting_log_blocked_calls)).isChecked());
    }
}
