package com.galvanor.scid.ui.callingcard2;

import static com.quavidex.stingray.data.db.CallLogAndSmsReadTest.call;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.provider.CallLog;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.galvanor.scid.ScidApp;
import com.galvanor.scid.data.msglog.CallerLogItem;
import com.galvanor.scid.data.msglog.CallerLogs;
import com.quavidex.stingray.data.db.CallLogAndSmsReadTest;
import com.quavidex.stingray.ui.common.MainLooper;
import com.webascender.callerid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The calling card of a caller from the caller log: its Activity page lists the caller's calls, newest first; its Contact page the caller's number. */
@RunWith(RobolectricTestRunner.class)
public class ScidCallingCard2Test {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void cardShowsTheCallersHistoryFromTheDeviceLog() {
        Robolectric.setupContentProvider(CallLogAndSmsReadTest.CallLogProvider.class, CallLog.AUTHORITY);
        long now = System.currentTimeMillis();
        app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, call("2065550101", CallLog.Calls.INCOMING_TYPE, now - 50_000));
        app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, call("2065550101", CallLog.Calls.MISSED_TYPE, now - 40_000));
        app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, call("2065550199", CallLog.Calls.OUTGOING_TYPE, now - 10_000));
        CallerLogs recent = ((ScidApp) app).getDataManager().getCallerLogs(CallerLogItem.Factory.CallersOrder.Recency);
        MainLooper.idleUntil(recent::isLoaded);
        CallerLogItem caller = recent.getItems().get(1);
        assertEquals("2065550101", caller.getPhoneNumber());

        CallingCard2Activity card = Robolectric.buildActivity(CallingCard2Activity.class,
                CallingCard2Activity.createIntent(app, String.valueOf(caller.getScidId()), 0)).setup().get();
        ViewPager pager = card.findViewById(R.id.viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        card.findViewById(R.id.btnActivity).performClick();
        MainLooper.idleUntil(() -> {
            ListView list = card.findViewById(R.id.list);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() == 3;
        });
        ListView list = card.findViewById(R.id.list);
        ListAdapter rows = list.getAdapter();
        TextView newest = (TextView) rows.getView(1, null, list).findViewById(R.id.recent_history_item_phone_type);
        assertEquals("MISSED", newest.getText().toString());
        TextView oldest = (TextView) rows.getView(2, null, list).findViewById(R.id.recent_history_item_duration);
        assertEquals("30 SECS", oldest.getText().toString());
        assertEquals("(206) 555-0101", ((TextView) card.findViewById(R.id.callingCardTitle)).getText().toString());
        assertEquals("MISSED", ((TextView) card.findViewById(R.id.callingCardSubtitleType)).getText().toString());

        card.findViewById(R.id.btnContact).performClick();
        MainLooper.idleUntil(() -> card.findViewById(R.id.detail_page_item_title) != null);
        android.view.ViewGroup details = card.findViewById(R.id.detailsContainer);
        assertEquals(card.getString(R.string.phone_numbers), ((TextView) details.getChildAt(0).findViewById(R.id.scid_section_header_text)).getText().toString());
        assertEquals("(206) 555-0101", ((TextView) details.getChildAt(1).findViewById(R.id.detail_page_item_title)).getText().toString());
        assertEquals("PHONE", ((TextView) details.getChildAt(1).findViewById(R.id.detail_page_item_subtitle)).getText().toString());
    }
}
