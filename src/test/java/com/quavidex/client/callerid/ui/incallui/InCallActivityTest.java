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
        shadowOf(app).grantPermissions(android.Manifest.permission.BLUETOOTH_CONNECT);
        HiyaCallerIdUi.INSTANCE.activateCallerId(app, new CallerIdSpec("en-US", true, true, true, null,
                new CacheDownloadSetting(false, CacheDownloadSetting.CacheDownloadPref.ANY)), "+12065550199")
                .subscribeOn(Schedulers.io()).blockingAwait();
        inCallService = Robolectric.buildService(OurInCallService.class).create();
        OurInCallService service = inCallService.get();
        ShadowInCallService shadow = Shadow.extract(service);
        // Telecom binds the service and hands it its phone before the first call.
        ReflectionHelpers.callInstanceMethod(shadow, "setPhone");
        ParcelableCall ringing = call(Call.STATE_RINGING);
        Phone phone = ReflectionHelpers.getField(service, "mPhone");
        ReflectionHelpers.callInstanceMethod(phone, "addListener",
                ClassParameter.from(Phone.Listener.class, ReflectionHelpers.getField(service, "mPhoneListener")));
        ReflectionHelpers.callInstanceMethod(phone, "internalAddCall", ClassParameter.from(ParcelableCall.class, ringing));
        idle();
        recordTelecom();

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(notifications).getNotification(12) != null);
        Notification incoming = shadowOf(notifications).getNotification(12);
        incoming.actions[1].actionIntent.send();
        waitFor(() -> telecom.contains("answerCall"));

        // Telecom connects the call: the in-call screen opens, and its buttons act on the call.
        ReflectionHelpers.callInstanceMethod(phone, "internalUpdateCall",
                ClassParameter.from(ParcelableCall.class, call(Call.STATE_ACTIVE)));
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
                ClassParameter.from(ParcelableCall.class, call(Call.STATE_DISCONNECTED)));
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

    @After
    public void unbind() {
        if (inCallService != null) {
            inCallService.destroy();
        }
    }

    private static ParcelableCall call(int state) {
        return new ParcelableCall.ParcelableCallBuilder()
                .setId("call-1")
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
    private void recordTelecom() throws Exception {
        Map<String, ?> calls = ReflectionHelpers.getStaticField(CallManager.class, "callsMap");
        Call call = ReflectionHelpers.getField(calls.values().iterator().next(), "call");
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
