package com.quavidex.client.callerid.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.telecom.Call;
import android.telecom.CallScreeningService;
import android.telecom.ParcelableCall;

import java.util.Collections;

import androidx.test.core.app.ApplicationProvider;

import app.di.AppGraph;
import app.viewmodel.Injector;
import com.quavidex.client.callerid.ui.CallerIdTestActivation;

import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCallScreeningService;

import static org.robolectric.Shadows.shadowOf;

/**
 * Job 1 of call handling: the platform hands each incoming call to the screening service, which
 * rejects a private number, a deny-listed number and a spam number (from the local server) as the
 * caller-ID settings say, and lets a known business through.
 */
@RunWith(RobolectricTestRunner.class)
public class OurCallScreeningServiceTest {
    private Context app;

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        // What activation stores: the product and the user's number, then the caller-ID spec.
        CallerIdTestActivation.activate(app, "+12065550199", false);
    }

    @Test
    public void privateDenyListedAndSpamCallsAreRejectedAndABusinessPasses() {
        app.getSharedPreferences("caller_id_ui", Context.MODE_PRIVATE).edit()
                .putBoolean("block_private_calls", true).putBoolean("block_spam", true).commit();
        ((AppGraph) Injector.from(app)).getCallerId().updateDenyList("+12065550150", null, true)
                .subscribeOn(Schedulers.io()).blockingAwait();

        assertTrue(screen(null).getDisallowCall());
        assertTrue(screen("+12065550150").getDisallowCall());
        assertTrue(screen("+12065550101").getDisallowCall());
        CallScreeningService.CallResponse business = screen("+12065550100");
        assertFalse(business.getDisallowCall());
        assertFalse(business.getRejectCall());
    }

    private CallScreeningService.CallResponse screen(String number) {
        CallScreeningService service = Robolectric.buildService(OurCallScreeningService.class).create().get();
        Call.Details details = Call.Details.createFromParcelableCall(new ParcelableCall.ParcelableCallBuilder()
                .setId("call-" + number)
                .setState(Call.STATE_RINGING)
                .setHandle(number == null ? null : Uri.fromParts("tel", number, null))
                .setCallDirection(Call.Details.DIRECTION_INCOMING)
                .setCannedSmsResponses(Collections.emptyList())
                .setChildCallIds(Collections.emptyList())
                .setConferenceableCallIds(Collections.emptyList())
                .createParcelableCall());
        service.onScreenCall(details);
        ShadowCallScreeningService shadow = Shadow.extract(service);
        long end = System.currentTimeMillis() + 6000;
        while (!shadow.getLastRespondToCallInput().isPresent() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no response for " + number, shadow.getLastRespondToCallInput().isPresent());
        return shadow.getLastRespondToCallInput().get().getCallResponse();
    }
}
