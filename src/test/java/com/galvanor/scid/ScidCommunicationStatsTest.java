package com.galvanor.scid;

import static com.quavidex.stingray.data.db.CallLogAndSmsReadTest.call;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.provider.CallLog;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.galvanor.scid.ui.stats.CommunicationStatsFragment;
import com.quavidex.stingray.data.db.CallLogAndSmsReadTest;
import com.quavidex.stingray.ui.common.MainLooper;
import com.quavidex.stingray.ui.common.SinglePanelFragmentActivity;
import com.webascender.callerid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older communication stats screen ranks the device's callers by their calls. */
@RunWith(RobolectricTestRunner.class)
public class ScidCommunicationStatsTest {

    private static String total(Activity a, int bar) {
        return ((TextView) a.findViewById(bar).findViewById(R.id.txtTotal)).getText().toString();
    }

    @Test
    public void statsScreenShowsTheTopCallers() {
        Application app = ApplicationProvider.getApplicationContext();
        Robolectric.setupContentProvider(CallLogAndSmsReadTest.CallLogProvider.class, CallLog.AUTHORITY);
        Robolectric.setupContentProvider(CallLogAndSmsReadTest.SmsProvider.class, "sms");
        long now = System.currentTimeMillis();
        app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, call("+12065550101", CallLog.Calls.INCOMING_TYPE, now - 50_000));
        app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, call("+12065550199", CallLog.Calls.OUTGOING_TYPE, now - 40_000));
        app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, call("+12065550101", CallLog.Calls.MISSED_TYPE, now - 10_000));

        Activity host = Robolectric.buildActivity(SinglePanelFragmentActivity.class,
                SinglePanelFragmentActivity.createIntent(app, null, CommunicationStatsFragment.class)).setup().get();
        MainLooper.idleUntil(() -> host.findViewById(R.id.kinghill) != null
                && host.findViewById(R.id.kinghill).getVisibility() == View.VISIBLE);

        assertEquals("2", total(host, R.id.barFirst));
        assertEquals("1", total(host, R.id.barSecond));
        assertEquals(View.INVISIBLE, host.findViewById(R.id.barThird).getVisibility());
        assertEquals(View.VISIBLE, host.findViewById(R.id.btnShareKinghill).getVisibility());
    }
}
