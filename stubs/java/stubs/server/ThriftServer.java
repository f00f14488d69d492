// Stand-in for the older program's Thrift backend (the regional edge, reputation, event, search, profile,
// auth and tool servers): one small Thrift-over-HTTP server on this machine's loopback.
package stubs.server;

import com.galvanor.API.Mobile.Event.Ingestor.v2.MobileEventIngestor$send_phone_events_args;
import com.galvanor.API.Mobile.Event.Ingestor.v2.MobileEventIngestor$send_phone_events_result;
import com.galvanor.API.Mobile.Reputation.CommunicationEventData;
import com.galvanor.API.Mobile.Reputation.Event;
import com.galvanor.API.Mobile.Reputation.GetPhoneEventReputationResponse;
import com.galvanor.API.Mobile.Reputation.GetPhoneReportCategoriesResponse;
import com.galvanor.API.Mobile.Reputation.GetPhoneTopSpammersResponse;
import com.galvanor.API.Mobile.Reputation.LocationHint;
import com.galvanor.API.Mobile.Reputation.PhoneHint;
import com.galvanor.API.Mobile.Reputation.PhoneScore;
import com.galvanor.API.Mobile.Reputation.SendPhoneEventsResponse;
import com.galvanor.API.Mobile.Reputation.SendPhoneReportArgs;
import com.galvanor.API.Mobile.Reputation.SendPhoneReportResponse;
import com.galvanor.API.Mobile.Reputation.SpamCategoryDetails;
import com.galvanor.API.Mobile.Reputation.v2.MobileReputationService$get_phone_event_reputation_args;
import com.galvanor.API.Mobile.Reputation.v2.MobileReputationService$get_phone_event_reputation_result;
import com.galvanor.API.Mobile.Reputation.v2.MobileReputationService$send_phone_report_args;
import com.galvanor.API.Mobile.Reputation.v2.MobileReputationService$send_phone_report_result;
import com.galvanor.API.Mobile.Search.Gateway.v1.MobileSearchGateway$reverse_phone_extended_args;
import com.galvanor.API.Mobile.Search.Gateway.v1.MobileSearchGateway$reverse_phone_extended_result;
import com.galvanor.API.Mobile.Search.Gateway.v1.ReversePhoneResponse;
import com.galvanor.api.mobile.callerid.Address;
import com.galvanor.api.mobile.callerid.PersonName;
import com.galvanor.api.mobile.callerid.ReputationCategory;
import com.galvanor.api.mobile.callerid.ReputationInfo;
import com.galvanor.api.mobile.callerid.v2.Business;
import com.galvanor.api.mobile.callerid.v2.BusinessCategory;
import com.galvanor.api.mobile.callerid.v2.CallerIdEntity;
import com.galvanor.api.mobile.callerid.v2.CallerIdEntity$_Fields;
import com.galvanor.api.mobile.callerid.v2.Person;
import com.galvanor.api.mobile.callerid.v2.Phone;
import com.galvanor.api.mobileauth.AuthorizationStatus;
import com.galvanor.api.mobileauth.AuthorizationStatusResponse;
import com.galvanor.api.mobileauth.GetSocialNetworkTokensResponse;
import com.galvanor.api.mobileauth.InitiateDeviceResponse;
import com.galvanor.api.mobileauth.MobileAuthService;
import com.galvanor.api.mobileauth.ProviderAccountStatus;
import com.galvanor.api.mobileauth.SendUserInfoResponse;
import com.galvanor.api.mobileauth.SocialIdentity;
import com.galvanor.api.mobileauth.SocialNetworkAccount;
import com.galvanor.api.mobileauth.v2.MobileAuthService$send_user_info_args;
import com.galvanor.api.mobileauth.v2.MobileAuthService$send_user_info_result;
import com.galvanor.api.mobilegateway.AppConfigResponse;
import com.galvanor.api.mobilegateway.WPAccountCreateResponse;
import com.galvanor.api.mobilegateway.WPAccountLoginResponse;
import com.galvanor.api.mobileprofile.v1.DeleteFragmentEvent;
import com.galvanor.api.mobileprofile.v1.GetMobileProfileResult;
import com.galvanor.api.mobileprofile.v1.MobileProfileEvent;
import com.galvanor.api.mobileprofile.v1.MobileProfileEvent$_Fields;
import com.galvanor.api.mobileprofile.v1.MobileProfileFragment;
import com.galvanor.api.mobileprofile.v1.MobileProfileFragment$_Fields;
import com.galvanor.api.mobileprofile.v1.MobileProfileService$get_mobile_profile_args;
import com.galvanor.api.mobileprofile.v1.MobileProfileService$get_mobile_profile_result;
import com.galvanor.api.mobileprofile.v1.MobileProfileService$put_mobile_profile_args;
import com.galvanor.api.mobileprofile.v1.MobileProfileService$put_mobile_profile_result;
import com.galvanor.api.mobileprofile.v1.NameFragment;
import com.galvanor.api.mobileprofile.v1.JobFragment;
import com.galvanor.api.mobileprofile.v1.LocationFragment;
import com.galvanor.api.mobileprofile.v1.PhoneProfile;
import com.galvanor.api.mobileprofile.v1.PhoneProfileMetadata;
import com.galvanor.api.mobileprofile.v1.PhotoFragment;
import com.galvanor.api.mobileprofile.v1.SetFragmentEvent;
import com.galvanor.contact.graph.Contact;
import com.galvanor.coredata.basic.LatLong;
import com.galvanor.coredata.basic.StringWithLanguageTag;
import com.galvanor.data.Listing;
import com.galvanor.data.ListingType;
import com.galvanor.data.ServerException;
import com.galvanor.mobile.regionaledgeservice.v2.DirectoryEntity;
import com.galvanor.mobile.regionaledgeservice.v2.DirectoryEntity$_Fields;
import com.galvanor.mobile.regionaledgeservice.v2.DirectorySearchArgs;
import com.galvanor.mobile.regionaledgeservice.v2.DirectorySearchResponse;
import com.galvanor.mobile.regionaledgeservice.v2.GetCallerIdResponse;
import com.galvanor.mobile.regionaledgeservice.v2.RegionalEdgeService$get_caller_id_args;
import com.galvanor.mobile.regionaledgeservice.v2.RegionalEdgeService$get_caller_id_result;
import com.galvanor.mobile.regionaledgeservice.v2.RegionalEdgeService$get_directory_results_args;
import com.galvanor.mobile.regionaledgeservice.v2.RegionalEdgeService$get_directory_results_result;
import com.galvanor.mobile.regionaledgeservice.v2.RegionalEdgeService$get_phone_report_categories_args;
import com.galvanor.mobile.regionaledgeservice.v2.RegionalEdgeService$get_phone_report_categories_result;
import com.galvanor.mobile.regionaledgeservice.v2.RegionalEdgeService$get_phone_top_spammers_args;
import com.galvanor.mobile.regionaledgeservice.v2.RegionalEdgeService$get_phone_top_spammers_result;
import com.galvanor.mobile.toolserver.AuthorizationContext;
import com.galvanor.mobile.toolserver.MobileContext;
import com.galvanor.mobile.toolserver.PhoneMetadata;
import com.galvanor.mobile.toolserver.PhoneUserCommentOutput;
import com.galvanor.mobile.toolserver.ReadContactsResponse;
import com.galvanor.mobile.toolserver.ReputationData;
import com.galvanor.mobile.toolserver.ToolserverService;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TMemoryBuffer;
import org.apache.thrift.transport.TMemoryInputTransport;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

/**
 * Answers the RPCs the older service layer makes, one call per POST to /v2/&lt;method&gt; in the binary
 * protocol: it reads the call's real {@code _args} struct and writes its real {@code _result}. Answers come
 * from thrift_edge.json (listings, comments, report categories, limits) and from what was posted before: reports and
 * block events make a number spam, a put profile is what get returns and what caller ID shows, a device's
 * contacts and social identities are kept per device. A caller that makes more calls per minute than the
 * limit gets 503 with an x-backoff header.
 */
public final class ThriftServer {
    static final String USER_NOT_FOUND = "Remote::AccountSystem::AccountService::Exception::UserNotFound";
    private static final String NOT_SPAM = "1";
    private static ThriftServer shared;

    private final HttpServer server;
    private final JsonObject data;
    private final Map<String, JsonObject> listings = new LinkedHashMap<>();
    private final Map<String, List<SendPhoneReportArgs>> reports = new ConcurrentHashMap<>();
    private final Map<String, Integer> blocks = new ConcurrentHashMap<>();
    private final List<Event> events = new CopyOnWriteArrayList<>();
    private final Map<String, PhoneProfile> profiles = new ConcurrentHashMap<>();
    private final Map<String, Device> devices = new ConcurrentHashMap<>();
    private final Map<String, String[]> accounts = new ConcurrentHashMap<>();
    private final Map<String, List<Long>> calls = new ConcurrentHashMap<>();

    /** What the server keeps for one device: its info, contacts and social identities. */
    private static final class Device {
        com.galvanor.data.DeviceInfo info;
        String token = UUID.randomUUID().toString();
        final Map<String, Contact> contacts = new LinkedHashMap<>();
        final Map<String, SocialIdentity> identities = new LinkedHashMap<>();
        final Set<String> disabled = new HashSet<>();
    }

    private ThriftServer(int port) throws IOException {
        try (InputStream in = ThriftServer.class.getResourceAsStream("/stubs/server/thrift_edge.json")) {
            if (in == null) {
                throw new IOException("thrift_edge.json is not on the class path");
            }
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (JsonElement e : data.getAsJsonArray("listings")) {
            listings.put(e.getAsJsonObject().get("phone").getAsString(), e.getAsJsonObject());
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "thrift-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /** The server the edge-host setting points at, started on first use on a free loopback port. */
    public static synchronized ThriftServer shared() {
        if (shared == null) {
            try {
                shared = new ThriftServer(0);
            } catch (IOException e) {
                throw new IllegalStateException("cannot start the local Thrift server", e);
            }
        }
        return shared;
    }

    /** Scheme, host and port, without a trailing slash. */
    public String url() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public List<Event> events() {
        return new ArrayList<>(events);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            byte[] body = readAll(exchange.getRequestBody());
            String caller = String.valueOf(exchange.getRequestHeaders().getFirst("x-installation_token"));
            String method = exchange.getRequestURI().getPath().replaceFirst(".*/", "");
            if (overLimit(caller + "/" + method)) {
                exchange.getResponseHeaders().add("x-backoff", data.get("backoffSeconds").getAsInt() + ", " + method);
                exchange.sendResponseHeaders(503, -1);
                return;
            }
            TProtocol in = new TBinaryProtocol(new TMemoryInputTransport(body));
            TMessage message = in.readMessageBegin();
            if ("get_phone_top_spammers".equals(message.name)) {
                exchange.getResponseHeaders().add("x-spam-request-count", data.get("spamRequestCount").getAsString());
                exchange.getResponseHeaders().add("x-spam-request-frequency-hours",
                        data.get("spamRequestFrequencyHours").getAsString());
            }
            TBase result = call(message.name, in);
            in.readMessageEnd();
            sendReply(exchange, message, result);
        } catch (TException | RuntimeException e) {
            System.err.println("ThriftServer: cannot answer " + exchange.getRequestURI() + ": " + e);
            e.printStackTrace();
            exchange.sendResponseHeaders(400, -1);
        } finally {
            exchange.close();
        }
    }

    /** Answers a call with its result, or with an unknown-method error when there is none (also the tool server's). */
    static void sendReply(HttpExchange exchange, TMessage message, TBase result) throws TException, IOException {
        TMemoryBuffer out = new TMemoryBuffer(256);
        TProtocol reply = new TBinaryProtocol(out);
        if (result == null) {
            reply.writeMessageBegin(new TMessage(message.name, TMessageType.EXCEPTION, message.seqid));
            new TApplicationException(TApplicationException.UNKNOWN_METHOD, "Invalid method name: '" + message.name + "'")
                    .write(reply);
        } else {
            reply.writeMessageBegin(new TMessage(message.name, TMessageType.REPLY, message.seqid));
            result.write(reply);
        }
        reply.writeMessageEnd();
        byte[] bytes = java.util.Arrays.copyOf(out.getArray(), out.length());
        exchange.getResponseHeaders().add("Content-Type", "application/x-thrift");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** Counts the caller's calls of a method in the last minute; true past the limit. */
    private boolean overLimit(String key) {
        long now = System.currentTimeMillis();
        List<Long> times = calls.computeIfAbsent(key, k -> Collections.synchronizedList(new ArrayList<>()));
        synchronized (times) {
            times.removeIf(t -> t < now - 60_000);
            times.add(now);
            return times.size() > data.get("callsPerMinute").getAsInt();
        }
    }

    /** Reads the method's args, answers them and returns its result, or null for an unknown method. */
    private TBase call(String method, TProtocol in) throws TException {
        switch (method) {
            case "get_caller_id": {
                RegionalEdgeService$get_caller_id_args args = new RegionalEdgeService$get_caller_id_args();
                args.read(in);
                RegionalEdgeService$get_caller_id_result result = new RegionalEdgeService$get_caller_id_result();
                try {
                    result.success = callerId(args.arguments == null ? null : args.arguments.eventDetails);
                } catch (ServerException e) {
                    result.exception = e;
                }
                return result;
            }
            case "get_phone_report_categories": {
                RegionalEdgeService$get_phone_report_categories_args args = new RegionalEdgeService$get_phone_report_categories_args();
                args.read(in);
                RegionalEdgeService$get_phone_report_categories_result result = new RegionalEdgeService$get_phone_report_categories_result();
                result.success = new GetPhoneReportCategoriesResponse(categories(args.arguments.languageTag));
                return result;
            }
            case "get_phone_top_spammers": {
                RegionalEdgeService$get_phone_top_spammers_args args = new RegionalEdgeService$get_phone_top_spammers_args();
                args.read(in);
                RegionalEdgeService$get_phone_top_spammers_result result = new RegionalEdgeService$get_phone_top_spammers_result();
                result.success = topSpammers(args.arguments.languageTag, args.arguments.requestCount);
                return result;
            }
            case "get_directory_results": {
                RegionalEdgeService$get_directory_results_args args = new RegionalEdgeService$get_directory_results_args();
                args.read(in);
                RegionalEdgeService$get_directory_results_result result = new RegionalEdgeService$get_directory_results_result();
                result.success = directory(args.arguments);
                return result;
            }
            case "send_phone_report": {
                MobileReputationService$send_phone_report_args args = new MobileReputationService$send_phone_report_args();
                args.read(in);
                MobileReputationService$send_phone_report_result result = new MobileReputationService$send_phone_report_result();
                String phone = args.arguments == null ? null : phone(args.arguments.phoneNumber, args.arguments.locationHint);
                if (phone == null) {
                    result.serverException = new ServerException("InvalidPhone", "the report names no number");
                } else {
                    reports.computeIfAbsent(phone, k -> new CopyOnWriteArrayList<>()).add(args.arguments);
                    result.success = new SendPhoneReportResponse();
                }
                return result;
            }
            case "get_phone_event_reputation": {
                MobileReputationService$get_phone_event_reputation_args args = new MobileReputationService$get_phone_event_reputation_args();
                args.read(in);
                MobileReputationService$get_phone_event_reputation_result result = new MobileReputationService$get_phone_event_reputation_result();
                String phone = args.arguments == null ? null : phone(args.arguments.phoneNumber, null);
                if (phone == null && args.arguments != null) {
                    phone = phoneOf(args.arguments.eventDetails);
                }
                if (phone == null) {
                    result.serverException = new ServerException("InvalidPhone", "the request names no number");
                } else {
                    result.success = new GetPhoneEventReputationResponse((short) risk(phone), topCategory(phone), spamCount(phone));
                }
                return result;
            }
            case "send_phone_events": {
                MobileEventIngestor$send_phone_events_args args = new MobileEventIngestor$send_phone_events_args();
                args.read(in);
                MobileEventIngestor$send_phone_events_result result = new MobileEventIngestor$send_phone_events_result();
                int accepted = 0;
                if (args.arguments != null && args.arguments.events != null) {
                    for (Event event : args.arguments.events) {
                        if (event.data == null) {
                            continue;
                        }
                        events.add(event);
                        accepted++;
                        if (event.data.userBlockEventData != null) {
                            String phone = phone(event.data.userBlockEventData.phone, null);
                            if (phone != null) {
                                blocks.merge(phone, 1, Integer::sum);
                            }
                        }
                    }
                }
                result.success = new SendPhoneEventsResponse(accepted);
                return result;
            }
            case "reverse_phone_extended": {
                MobileSearchGateway$reverse_phone_extended_args args = new MobileSearchGateway$reverse_phone_extended_args();
                args.read(in);
                MobileSearchGateway$reverse_phone_extended_result result = new MobileSearchGateway$reverse_phone_extended_result();
                String region = args.optionalParameters == null ? null : args.optionalParameters.countryCode;
                String phone = normalize(args.phone, region);
                if (phone == null) {
                    result.exception = new ServerException("InvalidPhone", "cannot read the number " + args.phone);
                } else {
                    result.success = reversePhone(phone);
                }
                return result;
            }
            case "send_user_info": {
                MobileAuthService$send_user_info_args args = new MobileAuthService$send_user_info_args();
                args.read(in);
                MobileAuthService$send_user_info_result result = new MobileAuthService$send_user_info_result();
                MobileContext context = args.context;
                String token = context != null && context.installationToken != null ? context.installationToken
                        : UUID.randomUUID().toString();
                devices.computeIfAbsent(token, k -> new Device());
                if (args.sendUserInfoArgs != null && args.sendUserInfoArgs.e164PhoneNumber != null) {
                    applyProfile(normalize(args.sendUserInfoArgs.e164PhoneNumber, args.sendUserInfoArgs.countryCode),
                            args.sendUserInfoArgs.profileEvents, token);
                }
                SendUserInfoResponse response = new SendUserInfoResponse();
                response.installationToken = token;
                result.success = response;
                return result;
            }
            case "put_mobile_profile": {
                MobileProfileService$put_mobile_profile_args args = new MobileProfileService$put_mobile_profile_args();
                args.read(in);
                MobileProfileService$put_mobile_profile_result result = new MobileProfileService$put_mobile_profile_result();
                String phone = args.putMobileProfileArgs == null ? null : normalize(args.putMobileProfileArgs.e164PhoneNumber, null);
                if (phone == null) {
                    result.serverException = new ServerException("InvalidPhone", "the profile names no number");
                } else {
                    applyProfile(phone, args.putMobileProfileArgs.profileEvents, args.putMobileProfileArgs.deviceId);
                }
                return result;
            }
            case "get_mobile_profile": {
                MobileProfileService$get_mobile_profile_args args = new MobileProfileService$get_mobile_profile_args();
                args.read(in);
                MobileProfileService$get_mobile_profile_result result = new MobileProfileService$get_mobile_profile_result();
                String phone = args.getMobileProfileArgs == null ? null : normalize(args.getMobileProfileArgs.e164PhoneNumber, null);
                PhoneProfile profile = phone == null ? null : profiles.get(phone);
                if (profile == null) {
                    result.serverException = new ServerException("ProfileNotFound", "no profile for " + phone);
                } else {
                    GetMobileProfileResult found = new GetMobileProfileResult();
                    found.phoneProfile = profile.deepCopy();
                    result.success = found;
                }
                return result;
            }
            default:
                return toolOrAuth(method, in);
        }
    }

    /** The tool server's and the device account service's calls, made with an AuthorizationContext. */
    TBase toolOrAuth(String method, TProtocol in) throws TException {
        switch (method) {
            case "get_phone_data": {
                ToolserverService.get_phone_data_args args = new ToolserverService.get_phone_data_args();
                args.read(in);
                ToolserverService.get_phone_data_result result = new ToolserverService.get_phone_data_result();
                String phone = normalize(args.phone, args.extras == null ? null : args.extras.get("country"));
                if (phone == null) {
                    result.e = new ServerException("InvalidPhone", "cannot read the number " + args.phone);
                } else {
                    result.success = new PhoneMetadata().setPhoneNumber(phone).setReputationData(reputation(phone, null));
                    if (args.extras != null && args.extras.containsKey("cm_page")) {
                        comments(result.success.reputationData, phone, args.extras);
                    }
                }
                return result;
            }
            case "read_contacts": {
                ToolserverService.read_contacts_args args = new ToolserverService.read_contacts_args();
                args.read(in);
                ToolserverService.read_contacts_result result = new ToolserverService.read_contacts_result();
                Device device = device(args.context);
                List<Contact> changed = new ArrayList<>();
                long latest = args.since;
                synchronized (device) {
                    for (Contact c : device.contacts.values()) {
                        if (c.updatedAt > args.since && (args.limit <= 0 || changed.size() < args.limit)) {
                            changed.add(c.deepCopy());
                            latest = Math.max(latest, c.updatedAt);
                        }
                    }
                }
                result.success = new ReadContactsResponse(changed, latest);
                return result;
            }
            case "write_contacts": {
                ToolserverService.write_contacts_args args = new ToolserverService.write_contacts_args();
                args.read(in);
                Device device = device(args.context);
                synchronized (device) {
                    for (Contact c : args.contacts == null ? Collections.<Contact>emptyList() : args.contacts) {
                        Contact kept = c.deepCopy();
                        if (kept.id == null) {
                            kept.setId(UUID.randomUUID().toString());
                        }
                        kept.setUpdatedAt(Math.max(System.currentTimeMillis(), kept.updatedAt));
                        device.contacts.put(kept.id, kept);
                    }
                }
                return new ToolserverService.write_contacts_result();
            }
            case "delete_contacts": {
                ToolserverService.delete_contacts_args args = new ToolserverService.delete_contacts_args();
                args.read(in);
                Device device = device(args.context);
                synchronized (device) {
                    if (args.ids != null) {
                        device.contacts.keySet().removeAll(args.ids);
                    }
                }
                return new ToolserverService.delete_contacts_result();
            }
            case "update_device_info": {
                ToolserverService.update_device_info_args args = new ToolserverService.update_device_info_args();
                args.read(in);
                device(args.context).info = args.info;
                return new ToolserverService.update_device_info_result();
            }
            case "get_app_config": {
                ToolserverService.get_app_config_args args = new ToolserverService.get_app_config_args();
                args.read(in);
                ToolserverService.get_app_config_result result = new ToolserverService.get_app_config_result();
                Map<String, String> config = new LinkedHashMap<>();
                for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("appConfig").entrySet()) {
                    config.put(e.getKey(), e.getValue().getAsString());
                }
                config.put("device_registered", String.valueOf(args.context != null && devices.containsKey(String.valueOf(args.context.deviceId))));
                result.success = new AppConfigResponse(config);
                return result;
            }
            case "wp_account_create": {
                ToolserverService.wp_account_create_args args = new ToolserverService.wp_account_create_args();
                args.read(in);
                ToolserverService.wp_account_create_result result = new ToolserverService.wp_account_create_result();
                String email = args.request == null ? null : args.request.email;
                if (email == null || args.request.password == null) {
                    result.e = new ServerException("InvalidAccount", "an account needs an e-mail address and a password");
                } else if (accounts.putIfAbsent(email.toLowerCase(), new String[] {UUID.randomUUID().toString(),
                        sha256(args.request.password)}) != null) {
                    result.e = new ServerException("AccountExists", "an account exists for " + email);
                } else {
                    String id = accounts.get(email.toLowerCase())[0];
                    result.success = new WPAccountCreateResponse(id, sha256(id + device(args.context).token));
                }
                return result;
            }
            case "wp_account_login": {
                ToolserverService.wp_account_login_args args = new ToolserverService.wp_account_login_args();
                args.read(in);
                ToolserverService.wp_account_login_result result = new ToolserverService.wp_account_login_result();
                String[] account = args.request == null || args.request.email == null ? null
                        : accounts.get(args.request.email.toLowerCase());
                if (account == null || args.request.password == null || !account[1].equals(sha256(args.request.password))) {
                    result.e = new ServerException("InvalidCredentials", "wrong e-mail address or password");
                } else {
                    result.success = new WPAccountLoginResponse(account[0], sha256(account[0] + device(args.context).token));
                }
                return result;
            }
            case "initiate_device_account_with_device_user_data": {
                MobileAuthService.initiate_device_account_with_device_user_data_args args =
                        new MobileAuthService.initiate_device_account_with_device_user_data_args();
                args.read(in);
                MobileAuthService.initiate_device_account_with_device_user_data_result result =
                        new MobileAuthService.initiate_device_account_with_device_user_data_result();
                boolean exists = args.context != null && devices.containsKey(String.valueOf(args.context.deviceId));
                Device device = device(args.context);
                if (args.info != null) {
                    device.info = args.info;
                }
                InitiateDeviceResponse response = new InitiateDeviceResponse();
                response.info = device.info;
                response.token = device.token;
                response.exists = exists;
                response.setExistsIsSet(true);
                result.success = response;
                return result;
            }
            case "set_social_identity": {
                MobileAuthService.set_social_identity_args args = new MobileAuthService.set_social_identity_args();
                args.read(in);
                MobileAuthService.set_social_identity_result result = new MobileAuthService.set_social_identity_result();
                if (args.identity == null || args.identity.provider == null) {
                    result.e = new ServerException("InvalidIdentity", "a social identity needs its network");
                } else {
                    Device device = device(args.context);
                    synchronized (device) {
                        device.identities.put(args.identity.provider, args.identity);
                        device.disabled.remove(args.identity.provider);
                    }
                }
                return result;
            }
            case "get_social_network_tokens": {
                MobileAuthService.get_social_network_tokens_args args = new MobileAuthService.get_social_network_tokens_args();
                args.read(in);
                MobileAuthService.get_social_network_tokens_result result = new MobileAuthService.get_social_network_tokens_result();
                Device device = known(args.context);
                if (device == null) {
                    result.e = new ServerException(USER_NOT_FOUND, "no account for this device");
                    return result;
                }
                GetSocialNetworkTokensResponse response = new GetSocialNetworkTokensResponse();
                response.social_accounts = new ArrayList<>();
                synchronized (device) {
                    for (SocialIdentity identity : device.identities.values()) {
                        if (!device.disabled.contains(identity.provider)) {
                            SocialNetworkAccount account = new SocialNetworkAccount();
                            account.externalAccountProvider = identity.provider;
                            account.externalAccountId = identity.accountId;
                            account.authorizationToken = identity.token;
                            response.social_accounts.add(account);
                        }
                    }
                }
                result.success = response;
                return result;
            }
            case "get_social_network_authentication_status": {
                MobileAuthService.get_social_network_authentication_status_args args =
                        new MobileAuthService.get_social_network_authentication_status_args();
                args.read(in);
                MobileAuthService.get_social_network_authentication_status_result result =
                        new MobileAuthService.get_social_network_authentication_status_result();
                Device device = known(args.context);
                if (device == null) {
                    result.e = new ServerException(USER_NOT_FOUND, "no account for this device");
                    return result;
                }
                AuthorizationStatusResponse response = new AuthorizationStatusResponse();
                response.status = new HashMap<>();
                synchronized (device) {
                    for (SocialIdentity identity : device.identities.values()) {
                        ProviderAccountStatus status = new ProviderAccountStatus();
                        status.sourceId = identity.accountId;
                        status.sourceName = identity.provider;
                        status.status = device.disabled.contains(identity.provider) ? AuthorizationStatus.Invalid
                                : AuthorizationStatus.Valid;
                        response.status.put(identity.provider, status);
                    }
                }
                result.success = response;
                return result;
            }
            case "enable_social_network_for_scid":
            case "disable_social_network_for_scid": {
                boolean enable = method.startsWith("enable");
                AuthorizationContext context;
                String scid;
                if (enable) {
                    MobileAuthService.enable_social_network_for_scid_args args = new MobileAuthService.enable_social_network_for_scid_args();
                    args.read(in);
                    context = args.context;
                    scid = args.scid;
                } else {
                    MobileAuthService.disable_social_network_for_scid_args args = new MobileAuthService.disable_social_network_for_scid_args();
                    args.read(in);
                    context = args.context;
                    scid = args.scid;
                }
                Device device = known(context);
                ServerException error = null;
                if (device == null || !device.identities.containsKey(scid)) {
                    error = new ServerException(USER_NOT_FOUND, "no " + scid + " identity for this device");
                } else if (enable) {
                    device.disabled.remove(scid);
                } else {
                    device.disabled.add(scid);
                }
                if (enable) {
                    MobileAuthService.enable_social_network_for_scid_result result = new MobileAuthService.enable_social_network_for_scid_result();
                    result.e = error;
                    return result;
                }
                MobileAuthService.disable_social_network_for_scid_result result = new MobileAuthService.disable_social_network_for_scid_result();
                result.e = error;
                return result;
            }
            default:
                return null;
        }
    }

    private Device device(AuthorizationContext context) {
        return devices.computeIfAbsent(context == null ? "" : String.valueOf(context.deviceId), k -> new Device());
    }

    private Device known(AuthorizationContext context) {
        return context == null ? null : devices.get(String.valueOf(context.deviceId));
    }

    // ---- caller ID, reputation and directory ----

    private GetCallerIdResponse callerId(CommunicationEventData event) throws ServerException {
        String phone = phoneOf(event);
        if (phone == null) {
            throw new ServerException("InvalidPhone", "the event names no number");
        }
        GetCallerIdResponse response = new GetCallerIdResponse();
        response.callerIds = new ArrayList<>();
        JsonObject listing = listings.get(phone);
        PhoneProfile profile = profiles.get(phone);
        if (listing != null || profile != null) {
            CallerIdEntity entity = new CallerIdEntity();
            if (listing != null && "business".equals(string(listing, "type"))) {
                entity.setFieldValue(CallerIdEntity$_Fields.BUSINESS, business(phone, listing));
            } else {
                Person person = new Person();
                person.personName = new PersonName();
                person.personName.nicknames = new ArrayList<>();
                person.addresses = new ArrayList<>();
                if (listing != null) {
                    person.personName.givenName = string(listing, "givenName");
                    person.personName.familyName = string(listing, "familyName");
                    person.addresses.add(address(listing));
                } else if (profile.nameFragment != null && profile.nameFragment.nameInfos != null
                        && !profile.nameFragment.nameInfos.isEmpty()) {
                    person.personName.preferredName = profile.nameFragment.nameInfos.get(0).displayName;
                    person.personName.givenName = profile.nameFragment.nameInfos.get(0).givenName;
                    person.personName.familyName = profile.nameFragment.nameInfos.get(0).familyName;
                }
                person.phones = Collections.singletonList(phone(phone, listing));
                person.emails = new ArrayList<>();
                person.photos = new ArrayList<>();
                person.workInfos = new ArrayList<>();
                entity.setFieldValue(CallerIdEntity$_Fields.PERSON, person);
            }
            response.callerIds.add(entity);
        }
        ReputationInfo info = new ReputationInfo();
        info.riskScore = (short) risk(phone);
        info.setRiskScoreIsSet(true);
        int category = topCategory(phone);
        if (category != 0) {
            JsonObject c = category(category);
            info.reputationCategory = new ReputationCategory();
            info.reputationCategory.categoryCode = category;
            info.reputationCategory.setCategoryCodeIsSet(true);
            info.reputationCategory.categoryName = c == null ? null : string(c, "name");
            info.reputationCategory.description = c == null ? null : string(c, "description");
        }
        response.reputationInfo = info;
        return response;
    }

    private Business business(String phone, JsonObject listing) {
        Business business = new Business();
        business.businessId = sha256(phone).substring(0, 16);
        business.businessName = string(listing, "name");
        business.phones = Collections.singletonList(phone(phone, listing));
        business.address = address(listing);
        business.emails = new ArrayList<>();
        business.urls = new ArrayList<>();
        business.hours = new ArrayList<>();
        business.paymentTypes = new ArrayList<>();
        business.photos = new ArrayList<>();
        BusinessCategory category = new BusinessCategory();
        category.categoryId = string(listing, "category").toLowerCase();
        category.categoryName = string(listing, "category");
        business.categories = Collections.singletonList(category);
        if (listing.has("rating")) {
            business.averageRating = listing.get("rating").getAsDouble();
            business.setAverageRatingIsSet(true);
            business.ratingCount = listing.get("ratingCount").getAsInt();
            business.setRatingCountIsSet(true);
        }
        JsonObject attribution = data.getAsJsonObject("attribution");
        business.attributionName = string(attribution, "name");
        business.attributionUrl = string(attribution, "url");
        business.attributionImage = string(attribution, "image");
        return business;
    }

    private static Address address(JsonObject listing) {
        Address address = new Address();
        address.streetAddress = string(listing, "street");
        address.city = string(listing, "city");
        address.state = string(listing, "state");
        address.postalCode = string(listing, "postalCode");
        address.countryCode = string(listing, "countryCode");
        if (listing.has("lat")) {
            address.latlong = new LatLong(listing.get("lat").getAsDouble(), listing.get("lon").getAsDouble());
        }
        return address;
    }

    private Phone phone(String e164, JsonObject listing) {
        Phone phone = new Phone();
        com.galvanor.data.ParsedPhoneNumber parsed = parsed(e164);
        phone.phoneNumber = new com.galvanor.data.PhoneNumber();
        phone.phoneNumber.setFieldValue(com.galvanor.data.PhoneNumber$_Fields.PARSED, parsed);
        if (listing != null && listing.has("lineType")) {
            phone.lineType = com.galvanor.data.LineType.findByValue(listing.get("lineType").getAsInt());
            phone.lineTypeDisplay = phone.lineType == null ? null : phone.lineType.name();
            phone.carrier = string(listing, "carrier");
        }
        PhoneProfile profile = profiles.get(e164);
        if (profile != null) {
            phone.phoneProfile = profile.deepCopy();
        }
        return phone;
    }

    private static com.galvanor.data.ParsedPhoneNumber parsed(String e164) {
        try {
            Phonenumber.PhoneNumber number = PhoneNumberUtil.getInstance().parse(e164, null);
            return new com.galvanor.data.ParsedPhoneNumber((short) number.getCountryCode(),
                    String.valueOf(number.getNationalNumber()), e164);
        } catch (NumberParseException e) {
            return new com.galvanor.data.ParsedPhoneNumber((short) 0, e164, e164);
        }
    }

    /** Reports and block events on the number, leaving out reports of category "not spam". */
    private int spamCount(String phone) {
        int count = blocks.getOrDefault(phone, 0);
        for (SendPhoneReportArgs report : reports.getOrDefault(phone, Collections.<SendPhoneReportArgs>emptyList())) {
            if (!NOT_SPAM.equals(String.valueOf(report.category))) {
                count++;
            }
        }
        return count;
    }

    /** The category reported most often, 0 when none. */
    private int topCategory(String phone) {
        Map<Integer, Integer> counts = new HashMap<>();
        for (SendPhoneReportArgs report : reports.getOrDefault(phone, Collections.<SendPhoneReportArgs>emptyList())) {
            counts.merge((int) report.category, 1, Integer::sum);
        }
        int top = 0;
        int most = 0;
        for (Map.Entry<Integer, Integer> e : counts.entrySet()) {
            if (e.getValue() > most || e.getValue() == most && e.getKey() < top) {
                top = e.getKey();
                most = e.getValue();
            }
        }
        return top;
    }

    /**
     * The risk score the service layer reads (RiskScore): 4 (risk) for a spam number whose top category is
     * a scam, 3 (spam) at the spam threshold, 1 (safe) for a listed number, else 2 (no information).
     */
    private int risk(String phone) {
        if (spamCount(phone) >= data.get("spamThreshold").getAsInt()) {
            int top = topCategory(phone);
            for (JsonElement c : data.getAsJsonArray("riskCategories")) {
                if (c.getAsInt() == top) {
                    return 4;
                }
            }
            return 3;
        }
        return listings.containsKey(phone) || profiles.containsKey(phone) ? 1 : 2;
    }

    private ReputationData reputation(String phone, String languageTag) {
        ReputationData reputation = new ReputationData();
        reputation.setRiskScore((short) risk(phone));
        int top = topCategory(phone);
        if (top != 0) {
            reputation.setSpamCategoryId((short) top);
            JsonObject c = category(top);
            Map<Short, com.galvanor.mobile.toolserver.SpamCategoryDetails> details = new HashMap<>();
            details.put((short) top, new com.galvanor.mobile.toolserver.SpamCategoryDetails(
                    new StringWithLanguageTag(languageTag, c == null ? null : string(c, "name"))));
            reputation.setSpamCategories(details);
        }
        return reputation;
    }

    /**
     * The number's comments, newest first: those in thrift_edge.json and those posted with reports. Sets how many
     * there are, how many of them call the number spam (any category but not spam), and the page cm_page (from 1)
     * of cm_page_size comments.
     */
    private void comments(ReputationData reputation, String phone, Map<String, String> extras) {
        List<PhoneUserCommentOutput> all = new ArrayList<>();
        int spam = 0;
        for (JsonElement e : data.getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject();
            if (phone.equals(string(c, "phone"))) {
                all.add(new PhoneUserCommentOutput(string(c, "text"), c.get("time").getAsLong()));
                spam += NOT_SPAM.equals(c.get("category").getAsString()) ? 0 : 1;
            }
        }
        for (SendPhoneReportArgs report : reports.getOrDefault(phone, Collections.<SendPhoneReportArgs>emptyList())) {
            if (report.comment != null && report.comment.text != null && !report.comment.text.isEmpty()) {
                all.add(new PhoneUserCommentOutput(report.comment.text, report.timestamp));
                spam += NOT_SPAM.equals(String.valueOf(report.category)) ? 0 : 1;
            }
        }
        all.sort((a, b) -> Long.compare(b.createdTime, a.createdTime));
        int size = Integer.parseInt(extras.getOrDefault("cm_page_size", "10"));
        int from = Math.max(0, (Integer.parseInt(extras.get("cm_page")) - 1) * size);
        reputation.setCommentCount(all.size());
        reputation.setSpamCommentCount(spam);
        reputation.setComments(new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()))));
    }

    private JsonObject category(int id) {
        for (JsonElement e : data.getAsJsonArray("categories")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private List<SpamCategoryDetails> categories(String languageTag) {
        List<SpamCategoryDetails> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("categories")) {
            list.add(details(e.getAsJsonObject(), languageTag));
        }
        return list;
    }

    private static SpamCategoryDetails details(JsonObject c, String languageTag) {
        return new SpamCategoryDetails(c.get("id").getAsInt(), new StringWithLanguageTag(languageTag, string(c, "name")),
                new StringWithLanguageTag(languageTag, string(c, "description")));
    }

    private GetPhoneTopSpammersResponse topSpammers(String languageTag, int requestCount) {
        List<String> spammers = new ArrayList<>();
        Set<String> numbers = new HashSet<>(reports.keySet());
        numbers.addAll(blocks.keySet());
        for (String phone : numbers) {
            if (risk(phone) >= 3) {
                spammers.add(phone);
            }
        }
        spammers.sort((a, b) -> spamCount(b) != spamCount(a) ? spamCount(b) - spamCount(a) : a.compareTo(b));
        GetPhoneTopSpammersResponse response = new GetPhoneTopSpammersResponse();
        response.spammers = new ArrayList<>();
        response.categoryDetails = new HashMap<>();
        for (String phone : spammers.subList(0, Math.min(spammers.size(), Math.max(requestCount, 0)))) {
            com.galvanor.data.ParsedPhoneNumber p = parsed(phone);
            int top = topCategory(phone);
            response.spammers.add(new PhoneScore(new com.galvanor.API.Mobile.Reputation.ParsedPhoneNumber(p.countryCode,
                    p.nationalNumber), (short) risk(phone), (short) top));
            JsonObject c = category(top);
            if (c != null) {
                response.categoryDetails.put(top, details(c, languageTag));
            }
        }
        JsonObject attribution = data.getAsJsonObject("attribution");
        response.attributionName = string(attribution, "name");
        response.attributionUrl = string(attribution, "url");
        response.attributionImage = string(attribution, "image");
        return response;
    }

    /**
     * Businesses whose name or category holds the keyword (sent URL-encoded), nearest first: page index
     * (from 1) of count of them.
     */
    private DirectorySearchResponse directory(DirectorySearchArgs args) {
        String keyword = args.keyword == null ? "" : URLDecoder.decode(args.keyword, StandardCharsets.UTF_8).trim().toLowerCase();
        List<Business> found = new ArrayList<>();
        for (Map.Entry<String, JsonObject> e : listings.entrySet()) {
            JsonObject l = e.getValue();
            if ("business".equals(string(l, "type")) && (string(l, "name").toLowerCase().contains(keyword)
                    || String.valueOf(string(l, "category")).toLowerCase().contains(keyword))) {
                Business business = business(e.getKey(), l);
                if (args.coordinates != null && business.address.latlong != null) {
                    business.distance = distanceKm(args.coordinates, business.address.latlong);
                    business.setDistanceIsSet(true);
                }
                found.add(business);
            }
        }
        found.sort((a, b) -> Double.compare(a.distance, b.distance));
        DirectorySearchResponse response = new DirectorySearchResponse();
        response.results = new ArrayList<>();
        int from = Math.max(args.index - 1, 0) * Math.max(args.count, 0);
        int to = args.count > 0 ? Math.min(found.size(), from + args.count) : found.size();
        for (int i = from; i < to; i++) {
            DirectoryEntity entity = new DirectoryEntity();
            entity.setFieldValue(DirectoryEntity$_Fields.BUSINESS, found.get(i));
            response.results.add(entity);
        }
        response.total_result_count = found.size();
        response.setTotalResultCountIsSet(true);
        response.search_id = args.searchId != null ? args.searchId : UUID.randomUUID().toString();
        return response;
    }

    private static double distanceKm(LatLong a, LatLong b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLon = Math.toRadians(b.longitude - a.longitude);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    private ReversePhoneResponse reversePhone(String phone) {
        ReversePhoneResponse response = new ReversePhoneResponse();
        response.listings = new ArrayList<>();
        JsonObject listing = listings.get(phone);
        PhoneProfile profile = profiles.get(phone);
        if (listing == null && profile == null && risk(phone) < 3) {
            return response;
        }
        Listing found = new Listing();
        found.type = listing == null ? ListingType.Other
                : "business".equals(string(listing, "type")) ? ListingType.Business : ListingType.Person;
        com.galvanor.data.PersonName name = new com.galvanor.data.PersonName();
        if (listing != null && found.type == ListingType.Person) {
            name.givenName = string(listing, "givenName");
            name.familyName = string(listing, "familyName");
        } else if (listing != null) {
            name.preferredName = string(listing, "name");
        } else if (profile != null && profile.nameFragment != null && profile.nameFragment.nameInfos != null
                && !profile.nameFragment.nameInfos.isEmpty()) {
            name.givenName = profile.nameFragment.nameInfos.get(0).givenName;
            name.familyName = profile.nameFragment.nameInfos.get(0).familyName;
        }
        found.personInfo = new com.galvanor.data.PersonInfo(name);
        com.galvanor.data.Phone p = new com.galvanor.data.Phone();
        com.galvanor.data.ParsedPhoneNumber parsed = parsed(phone);
        p.phoneNumber = phone;
        p.countryCode = String.valueOf(parsed.countryCode);
        p.nationalNumber = parsed.nationalNumber;
        if (listing != null && listing.has("lineType")) {
            p.lineType = com.galvanor.data.LineType.findByValue(listing.get("lineType").getAsInt());
            p.carrier = string(listing, "carrier");
        }
        p.phoneMetadata = new PhoneMetadata().setPhoneNumber(phone).setReputationData(reputation(phone, null));
        found.phones = Collections.singletonList(p);
        found.source = listing != null ? "directory" : profile != null ? "MyCallerId" : "reports";
        response.listings.add(found);
        return response;
    }

    // ---- profiles ----

    /** Applies set and delete fragment events, in order, to the number's profile. */
    private void applyProfile(String phone, List<MobileProfileEvent> events, String deviceId) {
        if (phone == null || events == null) {
            return;
        }
        PhoneProfile profile = profiles.computeIfAbsent(phone, k -> new PhoneProfile());
        synchronized (profile) {
            for (MobileProfileEvent event : events) {
                if (event.getSetField() == MobileProfileEvent$_Fields.SET_FRAGMENT_EVENT) {
                    MobileProfileFragment fragment = ((SetFragmentEvent) event.getFieldValue()).fragment;
                    if (fragment == null) {
                        continue;
                    }
                    Object value = fragment.getFieldValue();
                    switch ((MobileProfileFragment$_Fields) fragment.getSetField()) {
                        case NAME_FRAGMENT: profile.nameFragment = (NameFragment) value; break;
                        case JOB_FRAGMENT: profile.jobFragment = (JobFragment) value; break;
                        case PHOTO_FRAGMENT: profile.photoFragment = (PhotoFragment) value; break;
                        case LOCATION_FRAGMENT: profile.locationFragment = (LocationFragment) value; break;
                    }
                } else if (event.getSetField() == MobileProfileEvent$_Fields.DELETE_FRAGMENT_EVENT) {
                    DeleteFragmentEvent delete = (DeleteFragmentEvent) event.getFieldValue();
                    switch (delete.fragmentType) {
                        case NameFragmentType: profile.nameFragment = null; break;
                        case JobFragmentType: profile.jobFragment = null; break;
                        case PhotoFragmentType: profile.photoFragment = null; break;
                        case LocationFragmentType: profile.locationFragment = null; break;
                    }
                }
            }
            PhoneProfileMetadata metadata = new PhoneProfileMetadata();
            metadata.deviceId = deviceId;
            metadata.timestamp = System.currentTimeMillis();
            metadata.setTimestampIsSet(true);
            profile.metadata = metadata;
        }
    }

    // ---- numbers ----

    /** The number of a call or text event, in E.164. */
    private String phoneOf(CommunicationEventData event) {
        if (event == null) {
            return null;
        }
        if (event.callEventData != null) {
            return phone(event.callEventData.phone, null);
        }
        return event.textEventData == null ? null : phone(event.textEventData.phone, null);
    }

    /** A number as the service layer sends it (parsed, or raw with hints), in E.164. */
    private String phone(com.galvanor.API.Mobile.Reputation.PhoneNumber number, LocationHint hint) {
        if (number == null) {
            return null;
        }
        if (number.parsedPhoneNumber != null && number.parsedPhoneNumber.nationalNumber != null) {
            return normalize("+" + number.parsedPhoneNumber.countryCode + number.parsedPhoneNumber.nationalNumber, null);
        }
        com.galvanor.API.Mobile.Reputation.RawPhoneNumber raw = number.rawPhoneNumber;
        if (raw == null) {
            return null;
        }
        String region = raw.countryCode != null ? raw.countryCode : hint == null ? null : hint.countryCode;
        List<String> candidates = new ArrayList<>();
        candidates.add(raw.rawNumber);
        for (Set<PhoneHint> hints : java.util.Arrays.asList(raw.nationalNumberHints, raw.hints)) {
            if (hints != null) {
                for (PhoneHint h : hints) {
                    candidates.add(h.nationalNumber);
                    candidates.add(h.value);
                }
            }
        }
        for (String candidate : candidates) {
            String e164 = normalize(candidate, region);
            if (e164 != null) {
                return e164;
            }
        }
        return null;
    }

    /**
     * A number in E.164, read with the region (a two-letter code or a calling code) when it has no
     * leading +; null when it cannot be read.
     */
    static String normalize(String number, String region) {
        if (number == null || number.trim().isEmpty()) {
            return null;
        }
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        String regionCode = region;
        if (region != null && region.matches("\\d{1,3}")) {
            regionCode = util.getRegionCodeForCountryCode(Integer.parseInt(region));
        }
        try {
            Phonenumber.PhoneNumber parsed = util.parse(number, regionCode == null ? null : regionCode.toUpperCase());
            return util.format(parsed, PhoneNumberUtil.PhoneNumberFormat.E164);
        } catch (NumberParseException e) {
            return null;
        }
    }

    private static String string(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
