package com.quavidex.stingray.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.CallLog;
import android.telephony.TelephonyManager;

import androidx.test.core.app.ApplicationProvider;

import app.di.AppGraph;
import app.viewmodel.Injector;
import com.quavidex.client.callerid.ui.CallerIdTestActivation;
import com.quavidex.stingray.HiyaApplication;
import com.quavidex.stingray.data.db.CallLogAndSmsReadTest;
import com.quavidex.stingray.manager.PerformanceAnalyticsManager;
import com.quavidex.stingray.util.rxevents.RefreshCallLogEvent;

import io.reactivex.rxjava3.observers.TestObserver;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/**
 * The call-state service, started with each phone state: an answered call's row in the
 * device call log reloads the app's call log, and the service stops itself two seconds after the
 * call went idle.
 */
@RunWith(RobolectricTestRunner.class)
public class OnCallServiceTest {
    private final HiyaApplication app = ApplicationProvider.getApplicationContext();

    @After
    public void dropCallerIdComponent() throws ReflectiveOperationException {
        CallerIdTestActivation.dropComponent();
    }

    private static void send(ServiceController<OnCallService> controller, String state) {
        Intent intent = OnCallService.newIntent(ApplicationProvider.getApplicationContext(), "+12065550111", state,
                new PerformanceAnalyticsManager().createTimer("on_call"));
        controller.withIntent(intent).startCommand(0, 1);
    }

    @Test
    public void anAnsweredCallReloadsTheCallLogAndTheServiceStopsAfterIdle() throws Exception {
        Robolectric.setupContentProvider(CallLogAndSmsReadTest.CallLogProvider.class, CallLog.AUTHORITY);
        AppGraph graph = (AppGraph) Injector.from(app);
        TestObserver<RefreshCallLogEvent> refreshes = graph.getUserUtils().observe(RefreshCallLogEvent.class).test();

        ServiceController<OnCallService> controller = Robolectric.buildService(OnCallService.class).create();
        send(controller, TelephonyManager.EXTRA_STATE_RINGING);
        send(controller, TelephonyManager.EXTRA_STATE_OFFHOOK);
        send(controller, TelephonyManager.EXTRA_STATE_IDLE);

        // The call's row arrives in the device call log.
        ContentValues row = new ContentValues();
        row.put(CallLog.Calls.NUMBER, "+12065550111");
        row.put(CallLog.Calls.TYPE, CallLog.Calls.INCOMING_TYPE);
        row.put(CallLog.Calls.DATE, System.currentTimeMillis());
        row.put(CallLog.Calls.DURATION, 42);
        app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, row);
        app.getContentResolver().notifyChange(CallLog.Calls.CONTENT_URI, null);
        refreshes.awaitCount(1);
        assertEquals(RefreshCallLogEvent.RefreshType.FULL_REFRESH, refreshes.values().get(0).getRefreshType());

        assertFalse(shadowOf(controller.get()).isStoppedBySelf());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }
}
