package com.quavidex.client.callerid.ui.incallui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.telecom.Call;
import android.telecom.InCallService;
import android.telecom.ParcelableCall;
import android.telecom.Phone;

import androidx.test.core.app.ApplicationProvider;

import com.quavidex.client.callerid.CallerIdSpec;
import com.quavidex.client.callerid.data.model.CacheDownloadSetting;
import com.quavidex.client.callerid.ui.HiyaCallerIdUi;
import com.quavidex.client.callerid.ui.ViewIds;
import com.quavidex.client.callerid.ui.manager.CallManager;
import com.quavidex.client.callerid.ui.service.OurInCallService;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowInCallService;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import stubs.server.ApiServer;

/**
 * Job 3 of call handling: as the dialer, an incoming call from telecom shows the incoming-call
 * notification; its Accept action answers the call through telecom's in-call adapter and opens the
 * in-call screen, whose mute, speaker and keypad act on the call; End disconnects it, and the
 * report offered afterwards sends a category and a comment (job 4).
 */
@RunWith(RobolectricTestRunner.class)
public class InCallActivityTest {
    /** What the in-call service asked telecom to do, in order. */
    private final List<String> telecom = new CopyOnWriteArrayList<>();
    private ServiceController<OurInCallService> inCallService;

    @Test
    public void acceptFromTheNotificationAnswersAndOpensTheInCallScreen() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Phone phone = ring(app, "call-1");
        OurInCallService service = inCallService.get();
        Notification incoming = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(12);
        incoming.actions[1].actionIntent.send();
        waitFor(() -> telecom.contains("answerCall"));

        // Telecom connects the call: the in-call screen opens, and its buttons act on the call.
        ReflectionHelpers.callInstanceMethod(phone, "internalUpdateCall",
                ClassParameter.from(ParcelableCall.class, call("call-1", Call.STATE_ACTIVE)));
        idle();
        Intent screen = shadowOf(app).getNextStartedActivity();
        assertEquals(InCallActivity.class.getName(), screen.getComponent().getClassName());
        InCallActivity activity = Robolectric.buildActivity(InCallActivity.class, screen).setup().get();
        idle();
        activity.findViewById(ViewIds.mute).performClick();
        assertTrue(telecom.toString(), telecom.contains("mute"));
        activity.findViewById(ViewIds.speaker).performClick();
        assertTrue(telecom.toString(), telecom.contains("setAudioRoute"));
        activity.findViewById(ViewIds.showDialPad).performClick();
        // A key sounds its tone while pressed.
        android.view.View key5 = activity.findViewById(ViewIds.key5);
        key5.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        key5.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
        assertTrue(telecom.toString(), telecom.contains("playDtmfTone"));

        // End: telecom is asked to disconnect; once it has, the screen offers the post-call actions.
        activity.findViewById(ViewIds.endCall).performClick();
        assertTrue(telecom.contains("disconnectCall"));
        ReflectionHelpers.callInstanceMethod(phone, "internalUpdateCall",
                ClassParameter.from(ParcelableCall.class, call("call-1", Call.STATE_DISCONNECTED)));
        idle();
        // Report: a category and a comment go to the reports server.
        activity.findViewById(ViewIds.report).performClick();
        idle();
        waitFor(() -> {
            android.view.ViewGroup categories = activity.findViewById(ViewIds.categoriesContainer);
            return categories != null && categories.getChildCount() > 1;
        });
        ((android.view.ViewGroup) activity.findViewById(ViewIds.categoriesContainer)).getChildAt(1).performClick();
        idle();
        ((android.widget.EditText) activity.findViewById(ViewIds.commentEditText)).setText("Sells extended warranties");
        activity.findViewById(ViewIds.submitButton).performClick();
        waitFor(() -> ApiServer.shared().feedback().stream().anyMatch(r -> r.toString().contains("Sells extended warranties")));
    }

    @Test
    public void declineFromTheNotificationRejectsTheCall() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Phone phone = ring(app, "call-2");
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(notifications).getNotification(12).actions[0].actionIntent.send();
        waitFor(() -> telecom.contains("rejectCall"));
        // Telecom ends the rejected call; its notification goes.
        ReflectionHelpers.callInstanceMethod(phone, "internalUpdateCall",
                ClassParameter.from(ParcelableCall.class, call("call-2", Call.STATE_DISCONNECTED)));
        waitFor(() -> shadowOf(notifications).getNotification(12) == null);
    }

    /** Telecom binds the in-call service and hands it a ringing call; the call's notification shows. */
    private Phone ring(Application app, String id) throws Exception {
        // Android creates the manifest's providers at process start; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "com.webascender.callerid.com.squareup.picasso");
        shadowOf(app).grantPermissions(android.Manifest.permission.BLUETOOTH_CONNECT);
        HiyaCallerIdUi.INSTANCE.activateCallerId(app, new CallerIdSpec("en-US", true, true, true, null,
                new CacheDownloadSetting(false, CacheDownloadSetting.CacheDownloadPref.ANY)), "+12065550199")
                .subscribeOn(Schedulers.io()).blockingAwait();
        inCallService = Robolectric.buildService(OurInCallService.class).create();
        OurInCallService service = inCallService.get();
        ShadowInCallService shadow = Shadow.extract(service);
        ReflectionHelpers.callInstanceMethod(shadow, "setPhone");
        Phone phone = ReflectionHelpers.getField(service, "mPhone");
        ReflectionHelpers.callInstanceMethod(phone, "addListener",
                ClassParameter.from(Phone.Listener.class, ReflectionHelpers.getField(service, "mPhoneListener")));
        ReflectionHelpers.callInstanceMethod(phone, "internalAddCall",
                ClassParameter.from(ParcelableCall.class, call(id, Call.STATE_RINGING)));
        idle();
        recordTelecom(id);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(notifications).getNotification(12) != null);
        return phone;
    }

    @After
    public void unbind() {
        if (inCallService != null) {
            inCallService.destroy();
        }
    }

    private static ParcelableCall call(String id, int state) {
        return new ParcelableCall.ParcelableCallBuilder()
                .setId(id)
                .setState(state)
                .setHandle(Uri.fromParts("tel", "+12065550100", null))
                .setCallDirection(Call.Details.DIRECTION_INCOMING)
                .setCapabilities(Call.Details.CAPABILITY_MUTE | Call.Details.CAPABILITY_HOLD | Call.Details.CAPABILITY_SUPPORT_HOLD)
                .setCannedSmsResponses(Collections.emptyList())
                .setChildCallIds(Collections.emptyList())
                .setConferenceableCallIds(Collections.emptyList())
                .createParcelableCall();
    }

    /** Telecom's side of the in-call adapter, replaced by one that notes each request. */
    private void recordTelecom(String id) throws Exception {
        Map<String, ?> calls = ReflectionHelpers.getStaticField(CallManager.class, "callsMap");
        Call call = null;
        for (Object info : calls.values()) {
            Call known = ReflectionHelpers.getField(info, "call");
            if (id.equals(ReflectionHelpers.getField(known, "mTelecomCallId"))) {
                call = known;
            }
        }
        Object adapter = ReflectionHelpers.getField(call, "mInCallAdapter");
        Class<?> binder = Class.forName("com.android.internal.telecom.IInCallAdapter");
        ReflectionHelpers.setField(adapter, "mAdapter", Proxy.newProxyInstance(binder.getClassLoader(),
                new Class<?>[]{binder}, (proxy, method, args) -> {
                    telecom.add(method.getName());
                    return null;
                }));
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
