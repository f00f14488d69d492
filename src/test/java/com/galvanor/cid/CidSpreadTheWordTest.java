package com.galvanor.cid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.CallLog;
import android.telephony.SmsManager;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.galvanor.cid.instrumentation.LocalyticsIntentHandler;
import com.galvanor.cid.ui.firstrun.SpreadTheWordActivity;
import com.galvanor.scid.ScidApp;
import com.quavidex.stingray.data.db.CallLogAndSmsReadTest;
import com.quavidex.stingray.ui.common.MainLooper;
import com.webascender.callerid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** The tellfriends link opens the spread-the-word screen: it lists the frequent callers, and Continue texts those left checked. */
@RunWith(RobolectricTestRunner.class)
public class CidSpreadTheWordTest {

    @Test
    public void continueInvitesTheCheckedFrequentCallers() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Robolectric.setupContentProvider(CallLogAndSmsReadTest.CallLogProvider.class, CallLog.AUTHORITY);
        long now = System.currentTimeMillis();
        for (String number : new String[]{"+12065550101", "+12065550101", "+12065550102"}) {
            ContentValues v = new ContentValues();
            v.put(CallLog.Calls.NUMBER, number);
            v.put(CallLog.Calls.TYPE, CallLog.Calls.INCOMING_TYPE);
            v.put(CallLog.Calls.DATE, now -= 10_000);
            app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, v);
        }

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("callerid://tellfriends")).setClass(app, LocalyticsIntentHandler.class);
        LocalyticsIntentHandler handler = Robolectric.buildActivity(LocalyticsIntentHandler.class, link).setup().get();
        Intent[] next = new Intent[1];
        MainLooper.idleUntil(() -> (next[0] = shadowOf(handler).getNextStartedActivity()) != null);
        SpreadTheWordActivity screen = Robolectric.buildActivity(SpreadTheWordActivity.class, next[0]).setup().get();

        ListView list = screen.findViewById(R.id.spread_the_word_list);
        MainLooper.idleUntil(() -> list.getChildCount() == 2);
        CheckedTextView first = list.getChildAt(0).findViewById(R.id.chtIncludeForContacts);
        CheckedTextView second = list.getChildAt(1).findViewById(R.id.chtIncludeForContacts);
        assertEquals("+12065550101", first.getText().toString());
        assertTrue(((TextView) screen.findViewById(R.id.spread_the_word_txt)).getText().toString().startsWith("Your frequent callers"));

        first.performClick();
        screen.findViewById(R.id.spread_the_word_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("+12065550102", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
        assertEquals(Collections.singleton("+12065550102"), ScidApp.getInstance().userPrefs().getInvitedPhones());
        assertTrue(second.isChecked());
    }
}
