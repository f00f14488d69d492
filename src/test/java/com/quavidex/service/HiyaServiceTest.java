package com.quavidex.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.IBinder;

import androidx.test.core.app.ApplicationProvider;

import com.quavidex.service.data.Business;
import com.quavidex.service.data.CallEvent;
import com.quavidex.service.data.CallerIDResponse;
import com.quavidex.service.data.DirectoryResponse;
import com.quavidex.service.data.EventData;
import com.quavidex.service.data.LatLong;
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
        CallEvent call = new CallEvent();
        call.phoneNumber = new RawPhoneNumber("+12065550100", "US");
        call.timestamp = System.currentTimeMillis();
        CallerIDResponse id = service.getCallerId(new EventData(call));
        assertNull(String.valueOf(service.getRemoteException()), service.getRemoteException());
        assertEquals(ResponseType.Business, id.type);
        assertEquals("Harbor Dental Clinic", ((Business) id.callerId).businessName);

        DirectoryResponse found = service.getDirectoryResults("dental", new LatLong(47.61, -122.33), 1, 10);
        assertNull(service.getRemoteException());
        assertTrue(found.results.size() > 0);
        for (com.quavidex.service.data.Directory d : found.results) {
            assertTrue(d.name, d.name.contains("Dental"));
        }
    }

    @Test
    public void refusedCallComesBackThroughGetRemoteException() {
        assertNull(service.getDirectoryResults("d", new LatLong(47.61, -122.33), 1, 10));
        RemoteHiyaApiException error = service.getRemoteException();
        assertEquals(2, error.type);
        assertEquals("'search_keyword' must contain at least 2 characters", error.message);
    }
}
