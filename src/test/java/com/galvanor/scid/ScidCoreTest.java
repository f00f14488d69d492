package com.galvanor.scid;

import static com.quavidex.stingray.data.db.CallLogAndSmsReadTest.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.CallLog;
import android.provider.Telephony;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.galvanor.scid.data.msglog.CallerLogItem;
import com.galvanor.scid.data.msglog.CallerLogs;
import com.galvanor.scid.ui.callerlog.PhoneNumberChooser;
import com.quavidex.stingray.data.db.CallLogAndSmsReadTest;
import com.quavidex.stingray.ui.common.MainLooper;
import com.webascender.callerid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older screens' core as the running Application carries it. */
@RunWith(RobolectricTestRunner.class)
public class ScidCoreTest {

    private static ContentValues sms(String address, int type, long date) {
        ContentValues v = new ContentValues();
        v.put(Telephony.Sms.ADDRESS, address);
        v.put(Telephony.Sms.TYPE, type);
        v.put(Telephony.Sms.DATE, date);
        return v;
    }

    @Test
    public void callerLogGroupsTheDevicesCallsAndTextsByCallerInFrequencyAndRecencyOrder() {
        Application app = ApplicationProvider.getApplicationContext();
        Robolectric.setupContentProvider(CallLogAndSmsReadTest.CallLogProvider.class, CallLog.AUTHORITY);
        Robolectric.setupContentProvider(CallLogAndSmsReadTest.SmsProvider.class, "sms");
        long now = System.currentTimeMillis();
        app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, call("+1 206-555-0101", CallLog.Calls.INCOMING_TYPE, now - 50_000));
        app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, call("(206) 555-0101", CallLog.Calls.MISSED_TYPE, now - 40_000));
        app.getContentResolver().insert(Telephony.Sms.CONTENT_URI, sms("2065550101", Telephony.Sms.MESSAGE_TYPE_INBOX, now - 30_000));
        app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, call("+12065550199", CallLog.Calls.OUTGOING_TYPE, now - 10_000));

        ScidApp scid = (ScidApp) app.getApplicationContext();
        CallerLogs frequent = scid.getDataManager().getCallerLogs(CallerLogItem.Factory.CallersOrder.Frequency);
        CallerLogs recent = scid.getDataManager().getCallerLogs(CallerLogItem.Factory.CallersOrder.Recency);
        MainLooper.idleUntil(() -> frequent.isLoaded() && recent.isLoaded());

        assertEquals(2, frequent.getItems().size());
        CallerLogItem top = frequent.getItems().get(0);
        assertEquals(2, top.callCount);
        assertEquals(1, top.textCount);
        assertEquals("+12065550199", recent.getItems().get(0).getPhoneNumber());
        assertEquals("text received", top.logItem.getLogPhoneType());
    }

    @Test
    public void numberChooserListsTheCallersNumberAndCallsTheOnePicked() {
        Application app = ApplicationProvider.getApplicationContext();
        Robolectric.setupContentProvider(CallLogAndSmsReadTest.CallLogProvider.class, CallLog.AUTHORITY);
        app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, call("+12065550142", CallLog.Calls.INCOMING_TYPE, System.currentTimeMillis()));
        ScidApp scid = (ScidApp) app.getApplicationContext();
        CallerLogs recent = scid.getDataManager().getCallerLogs(CallerLogItem.Factory.CallersOrder.Recency);
        MainLooper.idleUntil(recent::isLoaded);
        String scidId = String.valueOf(recent.getItems().get(0).getScidId());

        Intent intent = PhoneNumberChooser.CreatePhoneNumberChooserIntent(app, scidId,
                PhoneNumberChooser.PHONE_ACTION_CALL, "frequent.number_chooser", false);
        PhoneNumberChooser chooser = Robolectric.buildActivity(PhoneNumberChooser.class, intent).setup().get();
        ListView list = chooser.findViewById(R.id.phone_chooser_list);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(scid.getUiManager().formatPhone("2065550142"),
                ((TextView) row.findViewById(R.id.phone_number_title)).getText().toString());
        row.performClick();

        Intent call = shadowOf(chooser).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:%2B12065550142", call.getData().toString());
        assertTrue(chooser.isFinishing());
    }
}
