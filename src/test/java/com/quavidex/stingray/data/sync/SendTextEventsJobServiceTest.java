package com.quavidex.stingray.data.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.os.PersistableBundle;
import android.provider.ContactsContract;
import android.provider.Telephony;

import androidx.test.core.app.ApplicationProvider;

import app.di.AppGraph;
import app.viewmodel.Injector;
import com.google.gson.JsonObject;
import com.quavidex.client.callerid.job.services.CacheJobsTest;
import com.quavidex.stingray.HiyaApplication;
import com.quavidex.stingray.data.db.CallLogAndSmsReadTest;
import com.quavidex.stingray.manager.CallLogSearchManagerTest;
import com.quavidex.stingray.ui.premium.PremiumTestRule;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.ApiServer;

/**
 * The text-event job (9004) reads the device's texts since the last one it sent and
 * sends a text-message event for each received or sent one to the ingestion API.
 */
@RunWith(RobolectricTestRunner.class)
public class SendTextEventsJobServiceTest {
    private final HiyaApplication app = ApplicationProvider.getApplicationContext();

    private static ContentValues sms(String address, long date, int type) {
        ContentValues values = new ContentValues();
        values.put(Telephony.Sms.ADDRESS, address);
        values.put(Telephony.Sms.DATE, date);
        values.put(Telephony.Sms.TYPE, type);
        values.put(Telephony.Sms.BODY, "not read");
        return values;
    }

    @Test
    public void theJobSendsTheNewTextsAsEvents() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(CallLogAndSmsReadTest.SmsProvider.class, "sms");
        Robolectric.setupContentProvider(CallLogSearchManagerTest.ContactsProvider.class, ContactsContract.AUTHORITY);
        ContentResolver resolver = app.getContentResolver();
        CallLogSearchManagerTest.contact(resolver, "1", "Ann Smith", "+12065550111");
        // Events older than two days are not uploaded, so the texts are recent.
        long now = System.currentTimeMillis();
        resolver.insert(Telephony.Sms.CONTENT_URI, sms("+12065550166", now - 60_000L, Telephony.Sms.MESSAGE_TYPE_INBOX));
        resolver.insert(Telephony.Sms.CONTENT_URI, sms("+12065550111", now - 3000L, Telephony.Sms.MESSAGE_TYPE_INBOX));
        resolver.insert(Telephony.Sms.CONTENT_URI, sms("+12065550177", now - 2000L, Telephony.Sms.MESSAGE_TYPE_SENT));
        resolver.insert(Telephony.Sms.CONTENT_URI, sms("+12065550188", now - 1000L, Telephony.Sms.MESSAGE_TYPE_DRAFT));
        AppGraph graph = (AppGraph) Injector.from(app);
        graph.getUserSettingsManager().setLastTextEventTime(now - 30_000L);
        ApiServer server = ApiServer.shared();
        int received = server.phoneEvents().size();

        SendTextEventsJobService service = Robolectric.setupService(SendTextEventsJobService.class);
        assertFalse(service.onStartJob(CacheJobsTest.parameters(9005, new PersistableBundle())));
        assertTrue(service.onStartJob(CacheJobsTest.parameters(9004, new PersistableBundle())));
        for (int i = 0; i < 800 && graph.getUserSettingsManager().getLastTextEventTime() != now - 1000L; i++) {
            Thread.sleep(25);
            PremiumTestRule.idle();
        }
        assertEquals(now - 1000L, graph.getUserSettingsManager().getLastTextEventTime());

        // The received and the sent text since the last sent one are events; the older text and the draft are not.
        List<JsonObject> sent = server.phoneEvents().subList(received, server.phoneEvents().size());
        assertEquals(sent.toString(), 2, sent.size());
        String events = sent.toString();
        assertTrue(events, events.contains("5550111") && events.contains("5550177") && !events.contains("5550188") && !events.contains("5550166"));
        assertTrue(events, events.contains("Incoming") && events.contains("Outgoing"));
    }

    @Test
    public void aSecondRunSendsNoTextTheFirstSent() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(CallLogAndSmsReadTest.SmsProvider.class, "sms");
        Robolectric.setupContentProvider(CallLogSearchManagerTest.ContactsProvider.class, ContactsContract.AUTHORITY);
        // 230 new texts: five batches, each looked up and sent on its own I/O thread.
        long now = System.currentTimeMillis();
        for (int i = 1; i <= 230; i++) {
            app.getContentResolver().insert(Telephony.Sms.CONTENT_URI,
                    sms(String.format("+12065552%03d", i), now - 300_000L + i * 1000L, Telephony.Sms.MESSAGE_TYPE_INBOX));
        }
        AppGraph graph = (AppGraph) Injector.from(app);
        graph.getUserSettingsManager().setLastTextEventTime(now - 300_000L);
        ApiServer server = ApiServer.shared();
        int received = server.phoneEvents().size();

        SendTextEventsJobService service = Robolectric.setupService(SendTextEventsJobService.class);
        assertTrue(service.onStartJob(CacheJobsTest.parameters(9004, new PersistableBundle())));
        waitUntil(() -> textsSent(server, received).size() == 230
                && graph.getUserSettingsManager().getLastTextEventTime() == now - 70_000L);
        // Each text is sent once, and the newest one's time is kept.
        Map<String, Integer> sent = textsSent(server, received);
        assertEquals(sent.toString(), 230, sent.size());
        assertEquals(sent.toString(), Collections.singleton(1), new HashSet<>(sent.values()));
        assertEquals(now - 70_000L, graph.getUserSettingsManager().getLastTextEventTime());

        SendTextEventsJobService second = Robolectric.setupService(SendTextEventsJobService.class);
        assertTrue(second.onStartJob(CacheJobsTest.parameters(9004, new PersistableBundle())));
        waitUntil(() -> shadowOf(second).getIsJobFinished());
        assertTrue(shadowOf(second).getIsJobFinished());
        assertEquals(sent, textsSent(server, received));
    }

    /** How many events the server got for each of the 230 texts' numbers since the first received. */
    private static Map<String, Integer> textsSent(ApiServer server, int received) {
        List<JsonObject> events = server.phoneEvents();
        Map<String, Integer> sent = new HashMap<>();
        for (JsonObject event : events.subList(received, events.size())) {
            Matcher number = Pattern.compile("2065552\\d{3}").matcher(event.toString());
            if (number.find()) {
                sent.merge(number.group(), 1, Integer::sum);
            }
        }
        return sent;
    }

    /** Waits, running what is posted to the main thread, until the job's threads get there (three minutes at most). */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 180_000L;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(25);
            PremiumTestRule.idle();
        }
    }
}
