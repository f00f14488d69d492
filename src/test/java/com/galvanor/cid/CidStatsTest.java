package com.galvanor.cid;

import static com.quavidex.stingray.data.db.CallLogAndSmsReadTest.call;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.CallLog;
import android.provider.Telephony;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.galvanor.cid.ui.stats.CommunicationStatsView;
import com.galvanor.cid.ui.stats.MostContactedStatsView;
import com.galvanor.cid.ui.stats.StatsActivity;
import com.quavidex.stingray.data.db.CallLogAndSmsReadTest;
import com.quavidex.stingray.ui.common.MainLooper;
import com.webascender.callerid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The stats screen shows the most contacted callers and the call and text totals of the device's log. */
@RunWith(RobolectricTestRunner.class)
public class CidStatsTest {

    @Test
    public void statsScreenShowsTheTopCallerAndTheTotals() {
        Application app = ApplicationProvider.getApplicationContext();
        Robolectric.setupContentProvider(CallLogAndSmsReadTest.CallLogProvider.class, CallLog.AUTHORITY);
        Robolectric.setupContentProvider(CallLogAndSmsReadTest.SmsProvider.class, "sms");
        long now = System.currentTimeMillis();
        app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, call("+12065550101", CallLog.Calls.INCOMING_TYPE, now - 50_000));
        app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, call("+12065550101", CallLog.Calls.MISSED_TYPE, now - 40_000));
        app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, call("+12065550199", CallLog.Calls.OUTGOING_TYPE, now - 10_000));
        ContentValues sms = new ContentValues();
        sms.put(Telephony.Sms.ADDRESS, "+12065550101");
        sms.put(Telephony.Sms.TYPE, Telephony.Sms.MESSAGE_TYPE_INBOX);
        sms.put(Telephony.Sms.DATE, now - 30_000);
        app.getContentResolver().insert(Telephony.Sms.CONTENT_URI, sms);

        StatsActivity stats = Robolectric.buildActivity(StatsActivity.class, new Intent(app, StatsActivity.class)).setup().get();
        MostContactedStatsView top = stats.findViewById(R.id.most_contacted_stats_view);
        CommunicationStatsView totals = stats.findViewById(R.id.communication_stats);
        MainLooper.idleUntil(() -> top.getChildCount() == 2 && totals.getText().length() > 0);

        assertEquals("+12065550101: 2 calls, 1 texts", ((TextView) top.getChildAt(0)).getText().toString());
        assertEquals("Calls answered 1, made 1, missed 1; texts received 1, sent 0", totals.getText().toString());
    }
}
