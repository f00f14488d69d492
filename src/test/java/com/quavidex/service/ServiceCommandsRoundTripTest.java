package com.quavidex.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.galvanor.API.Mobile.Reputation.GetPhoneEventReputationArgs;
import com.galvanor.API.Mobile.Reputation.GetPhoneEventReputationResponse;
import com.galvanor.API.Mobile.Reputation.PhoneNumber;
import com.galvanor.API.Mobile.Search.Gateway.v1.ReversePhoneResponse;
import com.galvanor.api.mobile.callerid.ReputationInfo;
import com.galvanor.api.mobile.callerid.v2.CallerIdEntity;
import com.galvanor.api.mobile.callerid.v2.CallerIdEntity$_Fields;
import com.galvanor.api.mobile.callerid.v2.NamedEntity;
import com.galvanor.api.mobileprofile.v1.NameInfo;
import com.galvanor.data.ServerException;
import com.galvanor.mobile.regionaledgeservice.v2.GetCallerIdResponse;
import com.quavidex.service.data.CallEvent;
import com.quavidex.service.data.CallerIDResponse;
import com.quavidex.service.data.EventData;
import com.quavidex.service.data.RawPhoneNumber;
import com.quavidex.service.data.ReportSpamData;
import com.quavidex.service.db.DataAccessHelper;
import com.quavidex.service.db.HiyaWhitelistHelper;
import com.quavidex.service.exception.ExcessiveRequestsException;
import com.quavidex.service.exception.ServiceUnavailableException;
import com.quavidex.service.utils.ApiPreferences;
import com.quavidex.service.utils.CallerIdResponseDataMapper;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The service layer's own commands, run as HiyaService runs them (through HiyaServiceInternal once
 * a partner has bound the service), against the replacement Thrift server: reports and reputation,
 * block events, the top spammers' offline cache, the mobile profile, a ServerException and the server's backoff header.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceCommandsRoundTripTest {

    private final Application app = ApplicationProvider.getApplicationContext();
    private HiyaServiceInternal internal;

    @Before
    public void bind() {
        HiyaServiceTest.bindAsPartner(app);
        internal = HiyaServiceInternal.getInstance(app);
    }

    private GetPhoneEventReputationResponse reputation(String e164) throws Exception {
        GetPhoneEventReputationArgs args = new GetPhoneEventReputationArgs();
        args.setPhoneNumber(new PhoneNumber().setRawPhoneNumber(
                new com.galvanor.API.Mobile.Reputation.RawPhoneNumber().setRawNumber(e164)));
        return internal.getPhoneEventReputation(args);
    }

    @Test
    public void sentReportsMakeTheNumberSpamInItsReputation() throws Exception {
        String number = "+12065550180";
        assertEquals(2, reputation(number).riskScore);
        internal.sendReport(new RawPhoneNumber(number, "US"), 6, null, null, null);
        internal.sendReport(new RawPhoneNumber(number, "US"), 6, null, "calls at dinner", null);
        GetPhoneEventReputationResponse reported = reputation(number);
        assertEquals(2, reported.reportCount);
        assertEquals(6, reported.categoryId);
        assertEquals(3, reported.riskScore);
    }

    /** A report stored after a failed send goes out on the next flush, once. */
    @Test
    public void storedReportIsSentOnceByTheFlush() throws Exception {
        String number = "+12065550184";
        new DataAccessHelper(app).addSpamReports(new ArrayList<>(Collections.singletonList(
                new ReportSpamData(new RawPhoneNumber(number, "US"), 6, null, null, null))));
        internal.flushPhoneReports();
        internal.flushPhoneReports();
        assertEquals(1, reputation(number).reportCount);
    }

    /** A raw number that carries no number is on no whitelist. */
    @Test
    public void rawNumberWithoutANumberIsNotWhitelisted() {
        assertFalse(HiyaWhitelistHelper.isWhitelisted(app, new RawPhoneNumber(null, "US")));
    }

    @Test
    public void reportedSpamNumberIsFoundInTheCacheOffline() throws Exception {
        String number = "+12065550183";
        internal.sendReport(new RawPhoneNumber(number, "US"), 6, null, null, null);
        internal.sendReport(new RawPhoneNumber(number, "US"), 6, null, null, null);
        // The bind's own refresh of the top spammers ends first; then the list is due again.
        ApiPreferences prefs = ApiPreferences.getInstance(app);
        for (int i = 0; i < 50 && prefs.getLastTopSpammersUpdateTime() == 0; i++) Thread.sleep(100);
        prefs.setLastTopSpammersUpdateTime(0);
        internal.getTopSpammers();

        prefs.setConnectionStatus(false);
        CallEvent call = new CallEvent();
        call.phoneNumber = new RawPhoneNumber("(206) 555-0183", "US");
        call.timestamp = System.currentTimeMillis();
        CallerIDResponse cached = internal.getCallerId(new EventData(call));
        assertEquals(3, cached.riskScore.getValue());
        assertEquals(6, cached.reputationCategory.id);
    }

    @Test
    public void blockEventsSentInTheBackgroundReachTheServer() throws Exception {
        String number = "+12065550181";
        internal.sendBlockEvent(new RawPhoneNumber(number, "US"), true, null);
        internal.sendBlockEvent(new RawPhoneNumber(number, "US"), true, null);
        int count = 0;
        for (int i = 0; i < 20 && count < 2; i++) {
            Thread.sleep(200);
            count = reputation(number).reportCount;
        }
        assertEquals(2, count);
    }

    @Test
    public void putProfileIsReturnedByGetProfile() throws Exception {
        String number = "+12065550182";
        NameInfo name = new NameInfo();
        name.givenName = "Dana";
        name.familyName = "Whitcombe";
        name.displayName = "Dana Whitcombe";
        internal.putMobileProfile(number, name, null, null, null);
        assertEquals("Whitcombe",
                internal.getMobileProfile(number).phoneProfile.nameFragment.nameInfos.get(0).familyName);
    }

    @Test
    public void serverExceptionReachesTheCommandsErrorPath() throws Exception {
        try {
            internal.getPhoneEventReputation(new GetPhoneEventReputationArgs());
            fail("a reputation request without a number is refused");
        } catch (Exception e) {
            // The command wraps the server's error, as for any error that is not its own.
            assertTrue(e instanceof ServiceUnavailableException);
            assertEquals("InvalidPhone", ((ServerException) e.getCause()).errorType);
        }
    }

    @Test
    public void backoffHeaderStopsFurtherCallsOfThatMethod() throws Exception {
        Exception refused = null;
        for (int i = 0; i < 40 && refused == null; i++) {
            try {
                internal.reversePhoneExtended("2065550104", "US", false, false);
            } catch (Exception e) {
                refused = e;
            }
        }
        assertTrue("past the server's calls per minute the call is refused: " + refused,
                refused instanceof ServiceUnavailableException);
        assertTrue(ApiPreferences.getInstance(app).shouldBackoff("reverse_phone_extended"));
        try {
            internal.reversePhoneExtended("2065550104", "US", false, false);
            fail("a method in backoff is not called");
        } catch (Exception e) {
            // ThriftCmd refuses before building a transport.
            assertTrue(String.valueOf(e), e instanceof ExcessiveRequestsException);
        }
    }

    /** A named caller with no phones, on a response that carries a reputation. */
    @Test
    public void namedEntityWithoutPhonesMapsToAListingSplitAtTheSpace() {
        NamedEntity named = new NamedEntity();
        named.displayName = "Acme Plumbing";
        CallerIdEntity entity = new CallerIdEntity();
        entity.setFieldValue(CallerIdEntity$_Fields.NAMED_ENTITY, named);
        GetCallerIdResponse response = new GetCallerIdResponse();
        response.callerIds = new ArrayList<>();
        response.callerIds.add(entity);
        response.reputationInfo = new ReputationInfo();

        ReversePhoneResponse mapped = new CallerIdResponseDataMapper()
                .toReversePhoneResponse(response, ApiPreferences.getInstance(app), "+12065550190");

        assertEquals("Acme", mapped.listings.get(0).personInfo.name.givenName);
        assertEquals("Plumbing", mapped.listings.get(0).personInfo.name.familyName);
    }
}
