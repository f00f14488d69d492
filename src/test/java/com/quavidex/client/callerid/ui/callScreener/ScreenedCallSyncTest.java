package com.quavidex.client.callerid.ui.callScreener;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import app.di.AppGraph;
import app.viewmodel.Injector;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.RemoteMessage;
import com.quavidex.stingray.features.callScreener.ScreenerUser;
import com.quavidex.client.callerid.ui.CallerIdTestActivation;
import com.quavidex.client.callerid.ui.HiyaCallerIdUi;
import com.quavidex.client.callerid.ui.model.CallLog;
import com.quavidex.stingray.data.pref.ClientPreferences;
import com.quavidex.stingray.service.OurFirebaseMessagingService;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.ApiServer;

/**
 * The call screener: a call-ended push makes the app fetch the screened calls, store
 * them with their decrypted transcription, download and decrypt the voicemail recording (marking
 * it read on the server), and show the voicemail notification.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenedCallSyncTest {
    private static final String USER = "+12065550166";
    private static final String CALLER = "+12065550123";

    @Test
    public void aCallEndedPushSyncsTheScreenedCallAndItsVoicemail() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        CallerIdTestActivation.activate(app, USER, false);
        new ClientPreferences(((AppGraph) Injector.from(app)).getSharedPreferences(), app).setCurrentUserCtnKey(USER);
        ScreenerUser.signIn(USER);
        byte[] audio = "ID3 recorded voicemail".getBytes(StandardCharsets.US_ASCII);
        String id = ApiServer.shared().callScreener().screenCall(USER, CALLER, "Parcel delivery", "VOICEMAIL", 12,
                "Hi, your parcel is at the door", audio);

        Bundle push = new Bundle();
        push.putString("notificationType", "CALL_ENDED");
        Robolectric.buildService(OurFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(push));

        File recording = new File(app.getExternalFilesDir(Environment.DIRECTORY_MUSIC), id + ".mp3");
        waitFor(() -> ApiServer.shared().callScreener().readVoicemails(USER).contains(id));
        assertArrayEquals(audio, Files.readAllBytes(recording.toPath()));
        waitFor(() -> ApiServer.shared().callScreener().callIds(USER).isEmpty());

        List<CallLog> logs = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                HiyaCallerIdUi.INSTANCE.getCallLogs(Collections.singletonList(CALLER), 0, 10, false, continuation));
        assertEquals(1, logs.size());
        assertEquals(id, logs.get(0).getScreenedCallId());
        assertEquals("Hi, your parcel is at the door", logs.get(0).getVoicemailTranscription());

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertNotNull(shown.deleteIntent);
    }

    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
