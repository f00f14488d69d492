package com.quavidex.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;
import android.os.IBinder;

import androidx.test.core.app.ApplicationProvider;

import com.galvanor.api.mobileprofile.v1.NameInfo;
import com.quavidex.service.data.Business;
import com.quavidex.service.data.CallEvent;
import com.quavidex.service.data.CallerIDResponse;
import com.quavidex.service.data.DirectoryResponse;
import com.quavidex.service.data.EventData;
import com.quavidex.service.data.LatLong;
import com.quavidex.service.data.Person;
import com.quavidex.service.data.RawPhoneNumber;
import com.quavidex.service.data.RemoteHiyaApiException;
import com.quavidex.service.data.ResponseType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A partner binds HiyaService and calls it through the binder (the Proxy writes each call, the
 * Stub answers it): caller ID and directory results come from the replacement Thrift server, and a
 * call the service refuses leaves its error for getRemoteException.
 */
@RunWith(RobolectricTestRunner.class)
public class HiyaServiceTest {

    private final Application app = ApplicationProvider.getApplicationContext();
    private IHiyaService service;

    @Before
    public void bind() {
        service = new IHiyaService.Stub.Proxy(bindAsPartner(app));
    }

    /**
     * Binds the service as a partner app does, once the user accepted the terms and enabled the service in
     * the host app. The flags go in before the bind: its background refresh reads them once and writes that
     * value back.
     */
    public static IBinder bindAsPartner(Application app) {
        HiyaServiceInternal.getInstance(app).setTermsOfServiceAccepted(true);
        HiyaServiceInternal.getInstance(app).setAppEnabled(true);
        Intent intent = new Intent(app, HiyaService.class)
                .putExtra("com.quavidex.extra.APP_ID", "partner-app")
                .putExtra("com.quavidex.extra.APP_SECRET", "partner-secret")
                .putExtra("com.quavidex.extra.APP_VERSION", "1.0");
        return Robolectric.buildService(HiyaService.class, intent).create().get().onBind(intent);
    }

    @Test
    public void callerIdAndDirectoryThroughTheBinder() {
        CallerIDResponse id = callerId("+12065550100");
        assertEquals(ResponseType.Business, id.type);
        assertEquals("Harbor Dental Clinic", ((Business) id.callerId).businessName);

        // Pages start at 1, nearest first; the term goes out URL-encoded.
        DirectoryResponse found = service.getDirectoryResults("dental", new LatLong(47.61, -122.33), 1, 1);
        assertNull(service.getRemoteException());
        assertEquals(2, found.totalResultCount);
        assertEquals("Harbor Dental Clinic", found.results.get(0).name);
        assertEquals("Capitol Hill Dental",
                service.getDirectoryResults("dental", new LatLong(47.61, -122.33), 2, 1).results.get(0).name);
        found = service.getDirectoryResults("Harbor Dental", new LatLong(47.61, -122.33), 1, 10);
        assertEquals(1, found.results.size());
        assertEquals("Harbor Dental Clinic", found.results.get(0).name);
    }

    private CallerIDResponse callerId(String number) {
        CallEvent call = new CallEvent();
        call.phoneNumber = new RawPhoneNumber(number, "US");
        call.timestamp = System.currentTimeMillis();
        CallerIDResponse id = service.getCallerId(new EventData(call));
        assertNull(String.valueOf(service.getRemoteException()), service.getRemoteException());
        return id;
    }

    /** A listed person, and a number known only by the profile its owner put. */
    @Test
    public void personCallerIdThroughTheBinder() throws Exception {
        assertEquals("Whitfield", ((Person) callerId("+12065550104").callerId).personName.familyName);
        NameInfo name = new NameInfo();
        name.displayName = "Robin Ostrander";
        HiyaServiceInternal.getInstance(app).putMobileProfile("+12065550183", name, null, null, null);
        assertEquals("Robin Ostrander", ((Person) callerId("+12065550183").callerId).personName.rawName);
    }

    @Test
    public void refusedCallComesBackThroughGetRemoteException() {
        assertNull(service.getDirectoryResults("d", new LatLong(47.61, -122.33), 1, 10));
        RemoteHiyaApiException error = service.getRemoteException();
        assertEquals(2, error.type);
        assertEquals("'search_keyword' must contain at least 2 characters", error.message);
    }
}
