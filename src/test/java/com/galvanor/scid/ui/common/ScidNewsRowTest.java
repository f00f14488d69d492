package com.galvanor.scid.ui.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.provider.CallLog;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.galvanor.scid.ScidApp;
import com.galvanor.scid.data.DataManager;
import com.galvanor.scid.data.msglog.CallerLogItem;
import com.galvanor.scid.data.msglog.CallerLogs;
import com.galvanor.scid.ui.callingcard2.CallingCard2Activity;
import com.quavidex.stingray.data.db.CallLogAndSmsReadTest;
import com.quavidex.stingray.ui.common.MainLooper;
import com.webascender.callerid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The calling card's news row (NewsInfoView) shows a headline of the caller's place, as the tool server gives it. */
@RunWith(RobolectricTestRunner.class)
public class ScidNewsRowTest {

    @Test
    public void callingCardShowsAHeadlineOfTheCallersPlace() {
        ScidApp app = ApplicationProvider.getApplicationContext();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        Robolectric.setupContentProvider(CallLogAndSmsReadTest.CallLogProvider.class, CallLog.AUTHORITY);
        app.getContentResolver().insert(CallLog.Calls.CONTENT_URI,
                CallLogAndSmsReadTest.call("2065550101", CallLog.Calls.INCOMING_TYPE, System.currentTimeMillis() - 60_000));
        DataManager dm = app.getDataManager();
        CallerLogs recent = dm.getCallerLogs(CallerLogItem.Factory.CallersOrder.Recency);
        MainLooper.idleUntil(recent::isLoaded);
        String scidId = String.valueOf(recent.getItems().get(0).getScidId());
        ContentValues place = new ContentValues();
        place.put("location", "Seattle, WA");
        dm.db().update("tblScid", place, "id = ?", new String[]{scidId});

        CallingCard2Activity card = Robolectric.buildActivity(CallingCard2Activity.class,
                CallingCard2Activity.createIntent(app, scidId, 0)).setup().get();
        MainLooper.runUntil(() -> card.findViewById(R.id.itemNews) != null
                && card.findViewById(R.id.itemNews).getVisibility() == View.VISIBLE);
        View news = card.findViewById(R.id.itemNews);
        assertFalse(((TextView) news.findViewById(R.id.itemTitle)).getText().toString().isEmpty());
        String footer = ((TextView) news.findViewById(R.id.itemFooter)).getText().toString();
        assertTrue(footer, Arrays.asList("SEATTLE HARBOR NEWS", "PUGET SOUND DAILY").stream().anyMatch(footer::contains));
    }
}
