package com.galvanor.scid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.CallLog;
import android.provider.Telephony;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.galvanor.scid.ui.stats.StatsTabsPager;
import com.quavidex.stingray.data.db.CallLogAndSmsReadTest;
import com.quavidex.stingray.ui.common.MainLooper;
import com.webascender.callerid.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The stats pager's how, when and top-3 tabs count the device's calls and texts. */
@RunWith(RobolectricTestRunner.class)
public class ScidStatsTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    private void call(String number, int type, long date, int seconds) {
        ContentValues v = new ContentValues();
        v.put(CallLog.Calls.NUMBER, number);
        v.put(CallLog.Calls.TYPE, type);
        v.put(CallLog.Calls.DATE, date);
        v.put(CallLog.Calls.DURATION, seconds);
        app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, v);
    }

    private void sms(String address, int type, long date) {
        ContentValues v = new ContentValues();
        v.put(Telephony.Sms.ADDRESS, address);
        v.put(Telephony.Sms.TYPE, type);
        v.put(Telephony.Sms.DATE, date);
        app.getContentResolver().insert(Telephony.Sms.CONTENT_URI, v);
    }

    @Before
    public void fillTheDeviceLog() {
        Robolectric.setupContentProvider(CallLogAndSmsReadTest.CallLogProvider.class, CallLog.AUTHORITY);
        Robolectric.setupContentProvider(CallLogAndSmsReadTest.SmsProvider.class, "sms");
        long now = System.currentTimeMillis();
        call("2065550101", CallLog.Calls.INCOMING_TYPE, now - 50_000, 60);
        call("2065550101", CallLog.Calls.MISSED_TYPE, now - 40_000, 0);
        call("2065550199", CallLog.Calls.OUTGOING_TYPE, now - 30_000, 120);
        sms("2065550101", Telephony.Sms.MESSAGE_TYPE_INBOX, now - 20_000);
        sms("2065550101", Telephony.Sms.MESSAGE_TYPE_SENT, now - 10_000);
    }

    private StatsTabsPager open(int tab) {
        return Robolectric.buildActivity(StatsTabsPager.class, StatsTabsPager.createIntent(app, tab)).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void howTabSplitsCallsAndTextsByKind() {
        StatsTabsPager pager = open(0);
        MainLooper.idleUntil(() -> "5".equals(text(pager.getWindow().getDecorView(), R.id.txtTotalCount)));
        View pie = pager.findViewById(R.id.idiotPie);
        assertEquals(View.VISIBLE, pie.getVisibility());
        assertEquals("1", text(pie, R.id.txtCount1));
        assertEquals("1", text(pie, R.id.txtCount2));
        assertEquals("1", text(pie, R.id.txtCount3));
        assertEquals("1", text(pie, R.id.txtCount4));
        assertEquals("1", text(pie, R.id.txtCount5));
    }

    @Test
    public void whenTabDrawsItsHourChartWithTheSunAndMoons() {
        StatsTabsPager pager = open(1);
        View root = pager.getWindow().getDecorView();
        MainLooper.idleUntil(() -> pager.findViewById(R.id.txtSubtitleData1) != null
                && text(root, R.id.txtSubtitleData1).length() > 0);
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        boolean sun = false;
        for (int x = 0; x < screen.getWidth() && !sun; x++) {
            for (int y = 0; y < screen.getHeight() && !sun; y++) sun = screen.getPixel(x, y) == 0xFFFFB300;
        }
        assertTrue("the histogram draws its sun", sun);
    }

    @Test
    public void topThreeTabRanksCallersByCalls() {
        StatsTabsPager pager = open(2);
        MainLooper.idleUntil(() -> pager.findViewById(R.id.barFirst) != null
                && "4".equals(text(pager.findViewById(R.id.barFirst), R.id.txtTotal)));
        assertEquals("1", text(pager.findViewById(R.id.barSecond), R.id.txtTotal));
        assertEquals(View.INVISIBLE, pager.findViewById(R.id.barThird).getVisibility());
    }
}
