package com.galvanor.scid.ui.callingcard2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.CallLog;
import android.provider.Telephony;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.galvanor.scid.ScidApp;
import com.galvanor.scid.data.CallingCard;
import com.galvanor.scid.data.DataManager;
import com.galvanor.scid.data.msglog.CallerLogItem;
import com.galvanor.scid.data.msglog.CallerLogs;
import com.quavidex.stingray.data.db.CallLogAndSmsReadTest;
import com.quavidex.stingray.ui.common.MainLooper;
import com.webascender.callerid.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A caller's calling card: its stats tabs count only that caller's calls and texts. */
@RunWith(RobolectricTestRunner.class)
public class ScidCallingCardTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    private void insert(android.net.Uri uri, String numberKey, String number, String typeKey, int type, String dateKey, long date) {
        ContentValues v = new ContentValues();
        v.put(numberKey, number);
        v.put(typeKey, type);
        v.put(dateKey, date);
        app.getContentResolver().insert(uri, v);
    }

    @Before
    public void fillTheDeviceLog() {
        Robolectric.setupContentProvider(CallLogAndSmsReadTest.CallLogProvider.class, CallLog.AUTHORITY);
        Robolectric.setupContentProvider(CallLogAndSmsReadTest.SmsProvider.class, "sms");
        long now = System.currentTimeMillis();
        insert(CallLog.Calls.CONTENT_URI, CallLog.Calls.NUMBER, "2065550101", CallLog.Calls.TYPE, CallLog.Calls.INCOMING_TYPE, CallLog.Calls.DATE, now - 50_000);
        insert(CallLog.Calls.CONTENT_URI, CallLog.Calls.NUMBER, "2065550101", CallLog.Calls.TYPE, CallLog.Calls.MISSED_TYPE, CallLog.Calls.DATE, now - 40_000);
        insert(Telephony.Sms.CONTENT_URI, Telephony.Sms.ADDRESS, "2065550101", Telephony.Sms.TYPE, Telephony.Sms.MESSAGE_TYPE_INBOX, Telephony.Sms.DATE, now - 30_000);
        insert(CallLog.Calls.CONTENT_URI, CallLog.Calls.NUMBER, "2065550199", CallLog.Calls.TYPE, CallLog.Calls.OUTGOING_TYPE, CallLog.Calls.DATE, now - 10_000);
    }

    private String scidIdOf(String number) {
        CallerLogs recent = ((ScidApp) app).getDataManager().getCallerLogs(CallerLogItem.Factory.CallersOrder.Recency);
        MainLooper.idleUntil(recent::isLoaded);
        for (CallerLogItem item : recent.getItems()) {
            if (com.galvanor.scid.data.DataManager.canonPhone(item.getPhoneNumber()).equals(number)) return String.valueOf(item.getScidId());
        }
        throw new AssertionError(number + " is not in the caller log");
    }

    @Test
    public void statsTabsCountOnlyTheCallersCallsAndTexts() {
        String scidId = scidIdOf("2065550101");
        CallingCardStatsTabsPager pager = Robolectric.buildActivity(CallingCardStatsTabsPager.class,
                CallingCardStatsTabsPager.createIntent(app, 0, scidId)).setup().get();
        View root = pager.getWindow().getDecorView();
        MainLooper.idleUntil(() -> "3".equals(((TextView) root.findViewById(R.id.txtTotalCount)).getText().toString()));
        assertEquals(View.VISIBLE, pager.findViewById(R.id.idiotPie).getVisibility());
        assertEquals(4, pager.getViewPager().getAdapter().getCount());
    }

    @Test
    public void totalTextsTabWeighsReceivedAgainstSentAndDraws() {
        String scidId = scidIdOf("2065550101");
        CallingCardStatsTabsPager pager = Robolectric.buildActivity(CallingCardStatsTabsPager.class,
                CallingCardStatsTabsPager.createIntent(app, 2, scidId)).setup().get();
        View root = pager.getWindow().getDecorView();
        MainLooper.idleUntil(() -> pager.findViewById(R.id.text_count_view) != null && app.getString(R.string.you_last_word)
                .equals(((TextView) pager.findViewById(R.id.text_count_view).findViewById(R.id.infographic_footer_message)).getText().toString()));
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void totalTextsTabRedrawsTheWeightsForNewCountsOnTheSameHeavySide() {
        String scidId = scidIdOf("2065550101");
        CallingCardStatsTabsPager pager = Robolectric.buildActivity(CallingCardStatsTabsPager.class,
                CallingCardStatsTabsPager.createIntent(app, 2, scidId)).setup().get();
        MainLooper.idleUntil(() -> pager.findViewById(R.id.text_count_view) != null && app.getString(R.string.you_last_word)
                .equals(((TextView) pager.findViewById(R.id.text_count_view).findViewById(R.id.infographic_footer_message)).getText().toString()));
        View sentWeights = pager.findViewById(R.id.text_right_weights);
        shadowOf(sentWeights).clearWasInvalidated();

        // One text more each way: 2 received against 1 sent, still heavy on the received side.
        long now = System.currentTimeMillis();
        insert(Telephony.Sms.CONTENT_URI, Telephony.Sms.ADDRESS, "2065550101", Telephony.Sms.TYPE, Telephony.Sms.MESSAGE_TYPE_INBOX, Telephony.Sms.DATE, now - 5_000);
        insert(Telephony.Sms.CONTENT_URI, Telephony.Sms.ADDRESS, "2065550101", Telephony.Sms.TYPE, Telephony.Sms.MESSAGE_TYPE_SENT, Telephony.Sms.DATE, now - 4_000);
        DataManager dm = ((ScidApp) app).getDataManager();
        dm.invalidateLogs();
        scidIdOf("2065550101");
        CallingCard card = dm.getCallingCard(Long.parseLong(scidId));
        MainLooper.idleUntil(() -> card.isLoaded() && card.callerLogStatsItem.outboundText == 1);

        assertTrue("the sent weight is drawn again with its new part", shadowOf(sentWeights).wasInvalidated());
    }
}
