package com.galvanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.galvanor.API.Mobile.Event.Ingestor.v2.MobileEventIngestor;
import com.galvanor.API.Mobile.Reputation.AnyEventData;
import com.galvanor.API.Mobile.Reputation.CallEventData;
import com.galvanor.API.Mobile.Reputation.CommunicationEventData;
import com.galvanor.API.Mobile.Reputation.Event;
import com.galvanor.API.Mobile.Reputation.GetPhoneEventReputationArgs;
import com.galvanor.API.Mobile.Reputation.GetPhoneReportCategoriesArgs;
import com.galvanor.API.Mobile.Reputation.GetPhoneTopSpammersArgs;
import com.galvanor.API.Mobile.Reputation.GetPhoneTopSpammersResponse;
import com.galvanor.API.Mobile.Reputation.PhoneNumber;
import com.galvanor.API.Mobile.Reputation.RawPhoneNumber;
import com.galvanor.API.Mobile.Reputation.SendPhoneEventArgs;
import com.galvanor.API.Mobile.Reputation.SendPhoneReportArgs;
import com.galvanor.API.Mobile.Reputation.UserBlockEventData;
import com.galvanor.API.Mobile.Reputation.v2.MobileReputationService;
import com.galvanor.API.Mobile.Search.Gateway.v1.MobileSearchGateway;
import com.galvanor.API.Mobile.Search.Gateway.v1.ReversePhoneResponse;
import com.galvanor.api.mobileauth.MobileAuthService;
import com.galvanor.api.mobileauth.SendUserInfoArgs;
import com.galvanor.api.mobileauth.SocialIdentity;
import com.galvanor.api.mobileprofile.v1.GetMobileProfileArgs;
import com.galvanor.api.mobileprofile.v1.MobileProfileEvent;
import com.galvanor.api.mobileprofile.v1.MobileProfileFragment;
import com.galvanor.api.mobileprofile.v1.MobileProfileService;
import com.galvanor.api.mobileprofile.v1.NameFragment;
import com.galvanor.api.mobileprofile.v1.NameInfo;
import com.galvanor.api.mobileprofile.v1.PutMobileProfileArgs;
import com.galvanor.api.mobileprofile.v1.SetFragmentEvent;
import com.galvanor.api.mobilegateway.WPAccountCreateRequest;
import com.galvanor.api.mobilegateway.WPAccountLoginRequest;
import com.galvanor.contact.graph.Contact;
import com.galvanor.coredata.basic.LatLong;
import com.galvanor.data.ServerException;
import com.galvanor.mobile.regionaledgeservice.v2.DirectorySearchArgs;
import com.galvanor.mobile.regionaledgeservice.v2.DirectorySearchResponse;
import com.galvanor.mobile.regionaledgeservice.v2.GetCallerIdArgs;
import com.galvanor.mobile.regionaledgeservice.v2.GetCallerIdResponse;
import com.galvanor.mobile.regionaledgeservice.v2.RegionalEdgeService;
import com.galvanor.mobile.toolserver.AuthorizationContext;
import com.galvanor.mobile.toolserver.MobileContext;
import com.galvanor.mobile.toolserver.SecurityToken;
import com.galvanor.mobile.toolserver.Sha256Hash;
import com.galvanor.mobile.toolserver.ToolserverService;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.SidebandHttpClient;
import org.apache.thrift.transport.SidebandListener;
import org.apache.thrift.transport.TTransportException;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import stubs.server.ThriftServer;

/**
 * The older service layer's Thrift clients, over the sideband HTTP transport, against the local
 * Thrift server: each call writes its real args and reads its real result.
 */
public class ThriftClientsRoundTripTest {
    private final String device = UUID.randomUUID().toString();
    private final List<String> backoffs = new ArrayList<>();

    @Test
    public void callerIdNamesListedNumbersAndMarksReportedOnesSpam() throws Exception {
        GetCallerIdResponse listed = callerId("+12065550100");
        assertEquals("Harbor Dental Clinic", listed.callerIds.get(0).getBusiness().businessName);
        assertEquals(1, listed.reputationInfo.riskScore);

        String number = "+12065550170";
        assertEquals(2, callerId(number).reputationInfo.riskScore);
        report(number, 6);
        report(number, 6);
        GetCallerIdResponse reported = callerId(number);
        assertEquals(3, reported.reputationInfo.riskScore);
        assertEquals("Telemarketer", reported.reputationInfo.reputationCategory.categoryName);

        try {
            GetCallerIdArgs noNumber = new GetCallerIdArgs();
            noNumber.eventDetails = new CommunicationEventData();
            noNumber.languageTag = "en-US";
            new RegionalEdgeService.Client(protocol("get_caller_id")).getCallerId(noNumber, context());
            fail("a caller-ID request without a number is refused");
        } catch (ServerException e) {
            assertEquals("InvalidPhone", e.errorType);
        }
    }

    @Test
    public void reportsRaiseReputationAndFillTopSpammersInTheirCategory() throws Exception {
        String number = "+12065550171";
        report(number, 8);
        report(number, 8);
        report(number, 1);
        GetPhoneEventReputationArgs args = new GetPhoneEventReputationArgs();
        args.setPhoneNumber(number(number));
        assertEquals(4, reputation().getPhoneEventReputation(args, context()).riskScore);
        assertEquals(2, reputation().getPhoneEventReputation(args, context()).reportCount);

        GetPhoneReportCategoriesArgs categories = new GetPhoneReportCategoriesArgs();
        categories.setLanguageTag("en-US");
        assertEquals("en-US", new RegionalEdgeService.Client(protocol("get_phone_report_categories"))
                .getPhoneReportCategories(categories, context()).categories.get(0).name.languageTag);

        GetPhoneTopSpammersArgs top = new GetPhoneTopSpammersArgs();
        top.setRequestCount(100);
        SidebandHttpClient transport = transport("get_phone_top_spammers");
        GetPhoneTopSpammersResponse spammers = new RegionalEdgeService.Client(new TBinaryProtocol(transport))
                .getPhoneTopSpammers(top, context());
        boolean listed = false;
        for (com.galvanor.API.Mobile.Reputation.PhoneScore score : spammers.spammers) {
            listed |= "2065550171".equals(score.phoneNumber.nationalNumber) && score.topCategory == 8;
        }
        assertTrue(listed);
        assertEquals("Scam or fraud", spammers.categoryDetails.get(8).name.text);
    }

    @Test
    public void sentBlockEventsAreKeptAndCountTowardsSpam() throws Exception {
        String number = "+12065550172";
        List<Event> events = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            UserBlockEventData block = new UserBlockEventData();
            block.setPhone(number(number));
            AnyEventData data = new AnyEventData();
            data.setUserBlockEventData(block);
            events.add(new Event().setData(data).setTimestamp(System.currentTimeMillis()));
        }
        events.add(new Event());
        SendPhoneEventArgs args = new SendPhoneEventArgs().setEvents(events);
        assertEquals(2, new MobileEventIngestor.Client(protocol("send_phone_events")).sendPhoneEvents(args, context()).accepted);
        assertEquals(3, callerId(number).reputationInfo.riskScore);
    }

    @Test
    public void searchFindsListingsByNumberAndNearestBusinessesByKeyword() throws Exception {
        ReversePhoneResponse found = new MobileSearchGateway.Client(protocol("reverse_phone_extended"))
                .reversePhoneExtended(auth(), "2065550104", null, optional("US"));
        assertEquals("Whitfield", found.listings.get(0).personInfo.name.familyName);
        assertTrue(new MobileSearchGateway.Client(protocol("reverse_phone_extended"))
                .reversePhoneExtended(auth(), "2065550188", null, optional("US")).listings.isEmpty());

        DirectorySearchArgs search = new DirectorySearchArgs();
        search.keyword = "dent";
        search.coordinates = new LatLong(47.6240, -122.3200);
        search.count = 1;
        search.setCountIsSet(true);
        search.languageTag = "en-US";
        search.searchId = "s1";
        DirectorySearchResponse results = new RegionalEdgeService.Client(protocol("get_directory_results"))
                .getDirectoryResults(search, context());
        assertEquals(2, results.total_result_count);
        assertEquals("Capitol Hill Dental", results.results.get(0).getBusiness().businessName);
    }

    @Test
    public void putProfileIsReturnedByGetAndAccountCallsKeepTheDevice() throws Exception {
        String number = "+12065550173";
        NameInfo name = new NameInfo();
        name.givenName = "Robin";
        name.familyName = "Ostrander";
        name.displayName = "Robin Ostrander";
        NameFragment names = new NameFragment();
        names.nameInfos = Collections.singletonList(name);
        MobileProfileFragment fragment = new MobileProfileFragment();
        fragment.setNameFragment(names);
        MobileProfileEvent event = new MobileProfileEvent();
        event.setSetFragmentEvent(new SetFragmentEvent().setFragment(fragment));
        PutMobileProfileArgs put = new PutMobileProfileArgs();
        put.e164PhoneNumber = number;
        put.profileEvents = Collections.singletonList(event);
        put.deviceId = device;
        new MobileProfileService.Client(protocol("put_mobile_profile")).putMobileProfile(put, auth());
        assertEquals("Ostrander", new MobileProfileService.Client(protocol("get_mobile_profile"))
                .getMobileProfile(new GetMobileProfileArgs(number)).phoneProfile.nameFragment.nameInfos.get(0).familyName);

        SendUserInfoArgs info = new SendUserInfoArgs();
        info.e164PhoneNumber = "+12065550174";
        info.profileEvents = Collections.singletonList(event);
        info.locale = "en-US";
        assertEquals(device, new com.galvanor.api.mobileauth.v2.MobileAuthService.Client(protocol("send_user_info"))
                .sendUserInfo(info, context()).installationToken);
        assertEquals("Robin Ostrander", new MobileProfileService.Client(protocol("get_mobile_profile"))
                .getMobileProfile(new GetMobileProfileArgs("+12065550174")).phoneProfile.nameFragment.nameInfos.get(0).displayName);

        MobileAuthService.Client auth = new MobileAuthService.Client(protocol("get_social_network_authentication_status"));
        try {
            new MobileAuthService.Client(protocol("get_social_network_tokens")).getSocialNetworkTokens(auth("unknown-" + device));
            fail("an unknown device has no social tokens");
        } catch (ServerException e) {
            assertEquals("Remote::AccountSystem::AccountService::Exception::UserNotFound", e.errorType);
        }
        new MobileAuthService.Client(protocol("set_social_identity"))
                .setSocialIdentity(auth(), new SocialIdentity("facebook", "fb-1", "tok"));
        new MobileAuthService.Client(protocol("disable_social_network_for_scid")).disableSocialNetworkForScid(auth(), "facebook");
        assertEquals("Invalid", auth.getSocialNetworkAuthenticationStatus(auth()).status.get("facebook").status.name());
        assertTrue(new MobileAuthService.Client(protocol("get_social_network_tokens"))
                .getSocialNetworkTokens(auth()).social_accounts.isEmpty());
    }

    @Test
    public void toolServerKeepsContactsAndAccountsPerDevice() throws Exception {
        com.galvanor.data.DeviceInfo info = new com.galvanor.data.DeviceInfo();
        info.locale = "en-US";
        MobileAuthService.Client account = new MobileAuthService.Client(protocol("initiate_device_account_with_device_user_data"));
        assertFalse(account.initiateDeviceAccountWithDeviceUserData(auth(), info).exists);
        assertTrue(new MobileAuthService.Client(protocol("initiate_device_account_with_device_user_data"))
                .initiateDeviceAccountWithDeviceUserData(auth(), info).exists);

        Contact first = new Contact().setId("c1").setName("Ada").setPhones(Collections.singletonList("+12065550175"));
        Contact second = new Contact().setId("c2").setName("Bo");
        tools("write_contacts").writeContacts(auth(), java.util.Arrays.asList(first, second));
        tools("delete_contacts").deleteContacts(auth(), Collections.singleton("c2"));
        List<Contact> kept = tools("read_contacts").readContacts(auth(), 0, (short) 10).contacts;
        assertEquals(1, kept.size());
        assertEquals("Ada", kept.get(0).name);

        report("+12065550175", 2);
        report("+12065550175", 2);
        assertEquals(3, tools("get_phone_data").getPhoneData(auth(), "+12065550175", null).reputationData.riskScore);

        String email = device + "@example.com";
        String id = tools("wp_account_create").wpAccountCreate(auth(), new WPAccountCreateRequest(email, "pw", "Ada")).accountId;
        assertEquals(id, tools("wp_account_login").wpAccountLogin(auth(), new WPAccountLoginRequest(email, "pw")).accountId);
        try {
            tools("wp_account_login").wpAccountLogin(auth(), new WPAccountLoginRequest(email, "wrong"));
            fail("a wrong password does not sign in");
        } catch (ServerException e) {
            assertEquals("InvalidCredentials", e.errorType);
        }
    }

    @Test
    public void callsPastTheLimitGetABackoffHeaderForTheListener() throws Exception {
        GetPhoneReportCategoriesArgs args = new GetPhoneReportCategoriesArgs();
        args.setLanguageTag("en-US");
        try {
            for (int i = 0; i < 40; i++) {
                new RegionalEdgeService.Client(new TBinaryProtocol(transport("get_phone_report_categories")))
                        .getPhoneReportCategories(args, context());
            }
            fail("the server backs off a caller past its limit");
        } catch (TTransportException e) {
            assertEquals(Collections.singletonList("120, get_phone_report_categories"), backoffs);
        }
        assertNotNull(new RegionalEdgeService.Client(protocol("get_phone_top_spammers"))
                .getPhoneTopSpammers(new GetPhoneTopSpammersArgs().setRequestCount(1), context()));
    }

    private GetCallerIdResponse callerId(String number) throws Exception {
        CallEventData call = new CallEventData();
        call.setPhone(number(number));
        GetCallerIdArgs args = new GetCallerIdArgs();
        args.eventDetails = new CommunicationEventData();
        args.eventDetails.setCallEventData(call);
        args.languageTag = "en-US";
        return new RegionalEdgeService.Client(protocol("get_caller_id")).getCallerId(args, context());
    }

    private void report(String number, int category) throws Exception {
        SendPhoneReportArgs args = new SendPhoneReportArgs();
        args.setPhoneNumber(number(number));
        args.setCategory((short) category);
        args.setTimestamp(System.currentTimeMillis());
        new MobileReputationService.Client(protocol("send_phone_report")).sendPhoneReport(args, context());
    }

    private ToolserverService.Client tools(String method) throws Exception {
        return new ToolserverService.Client(protocol(method));
    }

    private MobileReputationService.Client reputation() throws Exception {
        return new MobileReputationService.Client(protocol("get_phone_event_reputation"));
    }

    private static PhoneNumber number(String e164) {
        return new PhoneNumber().setRawPhoneNumber(new RawPhoneNumber().setRawNumber(e164));
    }

    private static com.galvanor.API.Mobile.Search.Gateway.v1.OptionalParameters optional(String country) {
        com.galvanor.API.Mobile.Search.Gateway.v1.OptionalParameters parameters =
                new com.galvanor.API.Mobile.Search.Gateway.v1.OptionalParameters();
        parameters.countryCode = country;
        return parameters;
    }

    private MobileContext context() {
        MobileContext context = new MobileContext("salt", null, System.currentTimeMillis() / 1000, device, "app", "1.0");
        SecurityToken token = new SecurityToken();
        token.setSha256(new Sha256Hash("00"));
        context.setSecurityToken(token);
        return context;
    }

    private AuthorizationContext auth() {
        return auth(device);
    }

    private static AuthorizationContext auth(String deviceId) {
        return new AuthorizationContext("app", deviceId, "1", "", "1.0", System.currentTimeMillis() / 1000);
    }

    private TProtocol protocol(String method) throws TTransportException {
        return new TBinaryProtocol(transport(method));
    }

    private SidebandHttpClient transport(String method) throws TTransportException {
        SidebandHttpClient transport = new SidebandHttpClient(ThriftServer.shared().url() + "/v2/" + method);
        transport.setCustomHeader("x-installation_token", device);
        transport.setSidebandListener(new SidebandListener() {
            @Override public void onBackoff(String backoff) { backoffs.add(backoff); }
            @Override public void onUseEndpoint(String endpoint) { }
            @Override public void onKeyPins(String pins) { }
            @Override public void onSpamCheckTimeout(int timeoutMillis) { }
            @Override public void onSpamRequestCount(int count) { }
            @Override public void onSpamRequestFrequency(int hours) { }
        });
        return transport;
    }
}
