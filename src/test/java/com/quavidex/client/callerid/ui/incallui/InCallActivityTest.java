package com.quavidex.client.callerid.ui.incallui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.telecom.Call;
import android.telecom.InCallService;
import android.telecom.ParcelableCall;
import android.telecom.Phone;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import androidx.test.core.app.ApplicationProvider;

import com.quavidex.client.callerid.ui.CallerIdTestActivation;
import com.quavidex.client.callerid.ui.ViewIds;
import com.quavidex.client.callerid.ui.manager.CallManager;
import com.quavidex.client.callerid.ui.service.OurInCallService;
import com.quavidex.stingray.features.callScreener.ScreenerUser;

import app.callerid4.PhoneRule;
import app.di.AppGraph;
import app.viewmodel.Injector;
import com.google.firebase.auth.FirebaseAuth;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowInCallService;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import stubs.server.ApiServer;

/**
 * Call handling: as the dialer, an incoming call from telecom shows the incoming-call
 * notification; its Accept action answers the call through telecom's in-call adapter and opens the
 * in-call screen, whose mute, speaker and keypad act on the call; End disconnects it, and the
 * report offered afterwards sends a category and a comment. A second call answered on the
 * ringing screen puts the first on hold, and swap brings it back; the ended call's screen calls back,
 * messages, adds the contact and blocks the number.
 */
@RunWith(RobolectricTestRunner.class)
public class InCallActivityTest {
    /** What the in-call service asked telecom to do, in order: each request, then with its call's id. */
    final List<String> telecom = new CopyOnWriteArrayList<>();
    private ServiceController<OurInCallService> inCallService;
    private ActivityController<InCallActivity> screen;
    private Phone phone;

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
        InCallActivity activity = open(app);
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

    @Test
    public void answeringASecondCallHoldsTheFirstAndSwapBringsItBack() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        ring(app, "call-3");
        update("call-3", "+12065550100", Call.STATE_ACTIVE);
        InCallActivity activity = open(app);
        // A second call rings: the ringing screen shows it, and a swipe of its answer button answers it.
        ReflectionHelpers.callInstanceMethod(phone, "internalAddCall",
                ClassParameter.from(ParcelableCall.class, call("call-4", "+12065550111", Call.STATE_RINGING)));
        idle();
        View answer = shown(activity, InCallRingingFragment.class).findViewById(ViewIds.acceptButton);
        answer.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        answer.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 2000, 2000, 0));
        idle();
        assertTrue(telecom.toString(), telecom.contains("answerCall call-4"));

        // Telecom holds the first call to connect the second; the active screen lists the held call and swaps back.
        update("call-3", "+12065550100", Call.STATE_HOLDING);
        update("call-4", "+12065550111", Call.STATE_ACTIVE);
        View active = shown(activity, InCallActiveFragment.class);
        assertEquals(1, ((android.view.ViewGroup) active.findViewById(ViewIds.callsOnHold)).getChildCount());
        active.findViewById(ViewIds.swapCalls).performClick();
        assertTrue(telecom.toString(), telecom.contains("unholdCall call-3"));
        update("call-4", "+12065550111", Call.STATE_HOLDING);
        update("call-3", "+12065550100", Call.STATE_ACTIVE);
        // The first call is back on the active screen.
        Fragment back = activity.getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer);
        assertTrue(back instanceof InCallActiveFragment);
        assertTrue(back.requireArguments().getString("EXTRA_CALL_IDENTIFIER")
                .endsWith(Uri.fromParts("tel", "+12065550100", null).toString()));
    }

    @Test
    public void theEndedCallsScreenCallsBackMessagesAddsTheContactAndBlocks() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        ScreenerUser.signIn("+12065550199");
        ring(app, "call-5");
        update("call-5", "+12065550100", Call.STATE_ACTIVE);
        InCallActivity activity = open(app);
        update("call-5", "+12065550100", Call.STATE_DISCONNECTED);
        View ended = shown(activity, InCallDisconnectedFragment.class);
        // The phone, messages and contacts apps of the device.
        handles(app, Intent.ACTION_CALL, "tel", null);
        handles(app, Intent.ACTION_SENDTO, "smsto", null);
        handles(app, Intent.ACTION_INSERT, null, ContactsContract.Contacts.CONTENT_TYPE);

        ended.findViewById(ViewIds.redial).performClick();
        idle();
        assertEquals("tel:+12065550100", started(app, Intent.ACTION_CALL).getData().toString());
        assertTrue(activity.isFinishing());
        ended.findViewById(ViewIds.message).performClick();
        idle();
        assertEquals("+12065550100", started(app, Intent.ACTION_SENDTO).getData().getSchemeSpecificPart());
        ended.findViewById(ViewIds.addContact).performClick();
        idle();
        assertEquals("+12065550100", started(app, Intent.ACTION_INSERT).getStringExtra(ContactsContract.Intents.Insert.PHONE));

        // Block: the number goes on the account's block list.
        ended.findViewById(ViewIds.block).performClick();
        AppGraph graph = (AppGraph) Injector.from(app);
        String user = graph.getWorkerStore().getUserId();
        waitFor(() -> graph.getBlockListManager().getBlockedNumbers(user).subscribeOn(Schedulers.io()).blockingFirst()
                .stream().map(PhoneRule::getNumber).anyMatch("+12065550100"::equals));
    }

    /** An app of the device that takes the intent (the phone, messages or contacts app). */
    private static void handles(Application app, String action, String scheme, String type) throws Exception {
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        ComponentName activity = new ComponentName("com.example." + action.toLowerCase(), "Main");
        packages.addActivityIfNotPresent(activity);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        if (scheme != null) {
            filter.addDataScheme(scheme);
        }
        if (type != null) {
            filter.addDataType(type);
        }
        packages.addIntentFilterForActivity(activity, filter);
    }

    /** The latest screen started with this action. */
    private static Intent started(Application app, String action) {
        Intent found = null;
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (action.equals(next.getAction())) {
                found = next;
            }
        }
        assertTrue(action, found != null);
        return found;
    }

    /** The in-call screen that telecom's first connected call opened. */
    InCallActivity open(Application app) {
        idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(InCallActivity.class.getName(), intent.getComponent().getClassName());
        screen = Robolectric.buildActivity(InCallActivity.class, intent).setup();
        idle();
        return screen.get();
    }

    /** The view of the screen the in-call activity shows, once it is of this kind. */
    static View shown(InCallActivity activity, Class<? extends Fragment> kind) {
        waitFor(() -> kind.isInstance(activity.getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer)));
        return activity.getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer).requireView();
    }

    /** Telecom changes a call's state. */
    void update(String id, String number, int state) {
        ReflectionHelpers.callInstanceMethod(phone, "internalUpdateCall",
                ClassParameter.from(ParcelableCall.class, call(id, number, state)));
        idle();
    }

    /** Telecom binds the in-call service and hands it a ringing call; the call's notification shows. */
    Phone ring(Application app, String id) throws Exception {
        // Android creates the manifest's providers at process start; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "com.webascender.callerid.com.squareup.picasso");
        shadowOf(app).grantPermissions(android.Manifest.permission.BLUETOOTH_CONNECT);
        CallerIdTestActivation.activate(app, "+12065550199", false);
        inCallService = Robolectric.buildService(OurInCallService.class).create();
        OurInCallService service = inCallService.get();
        ShadowInCallService shadow = Shadow.extract(service);
        ReflectionHelpers.callInstanceMethod(shadow, "setPhone");
        phone = ReflectionHelpers.getField(service, "mPhone");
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
        // The screen leaves (the in-call layer counts the screens started).
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        // Telecom removes the calls, so the next test starts with none.
        if (phone != null) {
            for (Call call : new ArrayList<>(phone.getCalls())) {
                ReflectionHelpers.callInstanceMethod(phone, "internalRemoveCall", ClassParameter.from(Call.class, call));
            }
        }
        if (inCallService != null) {
            inCallService.destroy();
        }
        FirebaseAuth.getInstance().signOut();
    }

    private static ParcelableCall call(String id, int state) {
        return call(id, "+12065550100", state);
    }

    private static ParcelableCall call(String id, String number, int state) {
        return new ParcelableCall.ParcelableCallBuilder()
                .setId(id)
                .setState(state)
                .setHandle(Uri.fromParts("tel", number, null))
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
                    if (args != null && args.length > 0 && args[0] instanceof String) {
                        telecom.add(method.getName() + " " + args[0]);
                    }
                    return null;
                }));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
