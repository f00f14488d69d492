package com.quavidex.client.callerid.ui.manager;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;
import android.telecom.Call;
import android.telecom.ParcelableCall;
import android.telecom.Phone;
import android.telecom.TelecomManager;

import androidx.test.core.app.ApplicationProvider;

import app.di.AppGraph;
import app.viewmodel.Injector;
import com.quavidex.client.callerid.ui.CallerIdTestActivation;
import com.quavidex.client.callerid.ui.service.OurInCallService;
import com.quavidex.stingray.ui.common.MainLooper;
import com.quavidex.stingray.ui.customblock.ManualBlockDialog.ManualDialogType;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowInCallService;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * As the default dialer, the in-call path rejects a ringing call that the user blocked in the app:
 * a number from the block list, a number under a blocked prefix, a private number set to Block, spam,
 * a number on the caller ID deny list.
 */
@RunWith(RobolectricTestRunner.class)
public class CallManagerBlockingTest {
    /** What the in-call service asked telecom to do, each request with its call's id. */
    private final List<String> telecom = new CopyOnWriteArrayList<>();

    @Test
    public void callsBlockedInTheAppAreRejected() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        AppGraph graph = (AppGraph) Injector.from(app);
        String user = graph.getWorkerStore().getUserId();
        graph.getBlockListManager().blockNumbers(user, Collections.singletonList("+14255550177"), ManualDialogType.FULL_NUMBER).subscribeOn(Schedulers.io()).blockingSubscribe();
        graph.getBlockListManager().blockNumbers(user, Collections.singletonList("+1900"), ManualDialogType.BEGINS_WITH).subscribeOn(Schedulers.io()).blockingSubscribe();
        graph.getUserSettingsManager().applyPrivateMessageAction(app, true);
        CallerIdTestActivation.activate(app, "+12065550199", false);
        // Blocked from the in-call screen after an earlier call: kept in the caller ID deny list only.
        graph.getCallerId().updateDenyList("2065550166", (short) 1, false).subscribeOn(Schedulers.io()).blockingAwait();
        OurInCallService service = Robolectric.buildService(OurInCallService.class).create().get();
        ReflectionHelpers.callInstanceMethod(Shadow.<ShadowInCallService>extract(service), "setPhone");
        Phone phone = ReflectionHelpers.getField(service, "mPhone");
        ReflectionHelpers.callInstanceMethod(phone, "addListener",
                ClassParameter.from(Phone.Listener.class, ReflectionHelpers.getField(service, "mPhoneListener")));
        Class<?> binder = Class.forName("com.android.internal.telecom.IInCallAdapter");
        ReflectionHelpers.setField(ReflectionHelpers.getField(phone, "mInCallAdapter"), "mAdapter",
                Proxy.newProxyInstance(binder.getClassLoader(), new Class<?>[]{binder}, (proxy, method, args) -> {
                    telecom.add(method.getName() + " " + args[0]);
                    return null;
                }));

        ring(phone, "blocked", "+14255550177");
        ring(phone, "prefix", "+19005550100");
        ring(phone, "private", null);
        // Spam the server knows, where the blocking tab keeps an unpaid user's default: Block.
        ring(phone, "spam", "+12065550101");
        ring(phone, "denied", "+12065550166");
        MainLooper.idleUntil(() -> telecom.containsAll(List.of("rejectCall blocked", "rejectCall prefix", "rejectCall private", "rejectCall spam", "rejectCall denied")));
    }

    /** Telecom hands the in-call service a ringing call; a null number is a withheld one. */
    private static void ring(Phone phone, String id, String number) {
        ReflectionHelpers.callInstanceMethod(phone, "internalAddCall", ClassParameter.from(ParcelableCall.class,
                new ParcelableCall.ParcelableCallBuilder()
                        .setId(id)
                        .setState(Call.STATE_RINGING)
                        .setHandle(number == null ? null : Uri.fromParts("tel", number, null))
                        .setHandlePresentation(number == null ? TelecomManager.PRESENTATION_RESTRICTED : TelecomManager.PRESENTATION_ALLOWED)
                        .setCallDirection(Call.Details.DIRECTION_INCOMING)
                        .setCannedSmsResponses(Collections.emptyList())
                        .setChildCallIds(Collections.emptyList())
                        .setConferenceableCallIds(Collections.emptyList())
                        .createParcelableCall()));
    }
}
