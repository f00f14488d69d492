package com.galvanor.cid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.galvanor.cid.ui.blocking.SmartBlockingActivity;
import com.galvanor.cid.ui.blocking.UnwantedCallerActivity;
import com.galvanor.cid.ui.callingcard.CallingCardActivity;
import com.galvanor.cid.ui.invite.UnlockFeatureActivity;
import com.galvanor.cid.ui.settings.SettingsMenuActivity;
import com.galvanor.scid.ScidApp;
import com.galvanor.scid.data.BlockedContact;
import com.quavidex.stingray.ui.common.MainLooper;
import com.webascender.callerid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The blocking screens: the block list's sections, a blocked caller's row opening its card, and the menu's call protection row, which follows smart blocking's lock. */
@RunWith(RobolectricTestRunner.class)
public class CidBlockingTest {

    @Test
    public void blockListRowOpensTheCallersCard() {
        android.content.Context app = ApplicationProvider.getApplicationContext();
        BlockedContact.Commands.block("+12065550177", null);
        UnwantedCallerActivity screen = Robolectric.buildActivity(UnwantedCallerActivity.class,
                new Intent(app, UnwantedCallerActivity.class).putExtra(UnwantedCallerActivity.KEY_SHOW_BLOCK_LIST, true)).setup().get();
        ListView list = screen.findViewById(android.R.id.list);
        MainLooper.idleUntil(() -> list.getChildCount() == 4);
        assertEquals("Blocked by you", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("Invite friends to unlock smart blocking", ((TextView) list.getChildAt(3)).getText().toString());

        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent card = shadowOf(screen).getNextStartedActivity();
        assertEquals(CallingCardActivity.class.getName(), card.getComponent().getClassName());
        CallingCardActivity cardScreen = Robolectric.buildActivity(CallingCardActivity.class, card).setup().get();
        RecyclerView rows = cardScreen.findViewById(R.id.calling_card_list);
        MainLooper.runUntil(() -> rows.getAdapter() != null && rows.getChildCount() == 2);
        TextView action = rows.getChildAt(1).findViewById(R.id.list_action_button);
        assertEquals("Unblock", action.getText().toString());

        SettingsMenuActivity menu = Robolectric.buildActivity(SettingsMenuActivity.class, new Intent(app, SettingsMenuActivity.class)).setup().get();
        menu.findViewById(R.id.call_protection_settings_layout).performClick();
        Intent locked = shadowOf(menu).getNextStartedActivity();
        assertEquals(UnlockFeatureActivity.class.getName(), locked.getComponent().getClassName());
        assertEquals("Settings", locked.getStringExtra("REASON_KEY"));
        for (String n : new String[] {"+12065550101", "+12065550102", "+12065550103"})
            ScidApp.getInstance().userPrefs().addInvitedPhone(n, true);
        menu.findViewById(R.id.call_protection_settings_layout).performClick();
        assertEquals(SmartBlockingActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }
}
