package com.galvanor.cid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.provider.CallLog;
import android.telephony.SmsManager;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.galvanor.cid.ui.common.InviteContactItemView;
import com.galvanor.cid.ui.invite.UnlockFeatureActivity;
import com.galvanor.scid.ScidApp;
import com.quavidex.stingray.data.db.CallLogAndSmsReadTest;
import com.quavidex.stingray.ui.common.MainLooper;
import com.webascender.callerid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

/** Smart block unlocks once SMS invites went out to three callers of the device's log, and not before. */
@RunWith(RobolectricTestRunner.class)
public class CidInviteTest {

    @Test
    public void threeSentInvitesUnlockSmartBlock() {
        Application app = ApplicationProvider.getApplicationContext();
        Robolectric.setupContentProvider(CallLogAndSmsReadTest.CallLogProvider.class, CallLog.AUTHORITY);
        long now = System.currentTimeMillis();
        for (int i = 1; i <= 4; i++) {
            ContentValues v = new ContentValues();
            v.put(CallLog.Calls.NUMBER, "+1206555010" + i);
            v.put(CallLog.Calls.TYPE, CallLog.Calls.INCOMING_TYPE);
            v.put(CallLog.Calls.DATE, now - i * 10_000);
            app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, v);
        }

        UnlockFeatureActivity unlock = Robolectric.buildActivity(UnlockFeatureActivity.class,
                UnlockFeatureActivity.createIntent(app, UnlockFeatureActivity.UnlockReason.BlockList)).setup().get();
        ListView list = unlock.findViewById(R.id.inactive_friends_list);
        TextView count = unlock.findViewById(R.id.invite_count);
        MainLooper.idleUntil(() -> list.getChildCount() == 4);
        assertEquals("0 friends invited", count.getText().toString());

        Set<String> texted = new HashSet<>();
        for (int n = 1; n <= 3; n++) {
            assertFalse(ScidApp.getInstance().userPrefs().isAutoblockUnlocked());
            inviteOneMore(list, texted);
            String to = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress();
            assertTrue(texted.add(to));
        }
        assertTrue(ScidApp.getInstance().userPrefs().isAutoblockUnlocked());
        MainLooper.runUntil(() -> count.getText().toString().equals("Smart blocking enabled"));
    }

    /** Taps the invite button of the first row whose caller had no text yet. */
    private static void inviteOneMore(ListView list, Set<String> texted) {
        for (int i = 0; i < list.getChildCount(); i++) {
            InviteContactItemView row = (InviteContactItemView) list.getChildAt(i);
            if (!texted.contains(row.getCallerLogItem().logItem.phoneNumber)) {
                row.findViewById(R.id.invite_button).performClick();
                return;
            }
        }
        throw new AssertionError("no caller left to invite");
    }
}
