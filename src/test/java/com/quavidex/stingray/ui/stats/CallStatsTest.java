package com.quavidex.stingray.ui.stats;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.os.Bundle;
import android.provider.CallLog;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.quavidex.stingray.data.db.CallLogAndSmsReadTest;
import com.quavidex.stingray.ui.common.SinglePanelFragmentActivity;
import com.quavidex.stingray.ui.premium.PremiumTestRule;
import com.webascender.callerid.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Call statistics count the blocked calls of the device's call log by type.
 */
@RunWith(RobolectricTestRunner.class)
public class CallStatsTest {

    @Rule
    public final PremiumTestRule rule = new PremiumTestRule();

    private static ContentValues call(String number, int type, long date) {
        ContentValues values = new ContentValues();
        values.put(CallLog.Calls.NUMBER, number);
        values.put(CallLog.Calls.TYPE, type);
        values.put(CallLog.Calls.DATE, date);
        values.put(CallLog.Calls.DURATION, 0);
        return values;
    }

    @Test
    public void countsTheBlockedCallsOfTheCallLog() {
        Application app = ApplicationProvider.getApplicationContext();
        Robolectric.setupContentProvider(CallLogAndSmsReadTest.CallLogProvider.class, CallLog.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG);
        long now = System.currentTimeMillis();
        app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, call("+16505550101", CallLog.Calls.BLOCKED_TYPE, now - 60_000));
        app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, call("", CallLog.Calls.BLOCKED_TYPE, now - 30_000));
        app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, call("+16505550199", CallLog.Calls.INCOMING_TYPE, now));

        SinglePanelFragmentActivity activity = Robolectric.buildActivity(SinglePanelFragmentActivity.class,
                SinglePanelFragmentActivity.createIntent(app, new Bundle(), CallStatsFragment.class)).setup().get();
        PremiumTestRule.idle();

        assertEquals(app.getString(R.string.call_stats_private_count, 1),
                ((TextView) activity.findViewById(R.id.privateCount)).getText().toString());
        assertEquals(2, ((ListView) activity.findViewById(R.id.blockedList)).getAdapter().getCount());
    }
}
