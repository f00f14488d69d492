/*
 * Uploads user spam reports to the reputation service with one request per report, using the
 * pending-list and stored-row flow of HandleFailedDataCmd. buildArgs turns each ReportSpamData
 * into a SendPhoneReportArgs from the report and from stored preferences, and maps each request
 * back to its report. sendBatch and sendMapped send the requests one at a time and record each
 * success at once. After a failure, only the unsent reports are stored in a new save or left in
 * storage.
 */
package com.quavidex.service.cmd;

import android.text.TextUtils;

import com.quavidex.service.data.ParsedPhoneNumber;
import com.quavidex.service.data.PersonName;
import com.quavidex.service.data.ReportSpamData;
import com.quavidex.service.db.DataAccessHelper;
import com.quavidex.service.exception.ExcessiveRequestsException;
import com.quavidex.service.utils.ApiLibraryUtils;
import com.quavidex.service.utils.ApiPreferences;
import com.quavidex.service.utils.DataUtils;
import com.quavidex.service.utils.HiyaLog;
import com.galvanor.API.Mobile.Reputation.CommunicationEvent;
import com.galvanor.API.Mobile.Reputation.CommunicationEventData;
import com.galvanor.API.Mobile.Reputation.ExtendedPhoneNumber;
import com.galvanor.API.Mobile.Reputation.LocationHint;
import com.galvanor.API.Mobile.Reputation.PhoneHint;
import com.galvanor.API.Mobile.Reputation.PhoneNumber;
import com.galvanor.API.Mobile.Reputation.RawPhoneNumber;
import com.galvanor.API.Mobile.Reputation.SendPhoneReportArgs;
import com.galvanor.coredata.basic.LatLong;
import com.galvanor.coredata.basic.StringWithLanguageTag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.thrift.TException;

public class ReportSpamCmd extends HandleFailedDataCmd<Void, ReportSpamData> {
    private static final String logTag = ReportSpamCmd.class.getName();
    /**
     * Read for the user's language tag, name and phone number every time requests are built.
     */
    private ApiPreferences prefs;

    public ReportSpamCmd(ApiContext context) {
        super(context, "send_phone_report");
        this.prefs = ApiPreferences.getInstance(this.apiContext.context);
    }

    /**
     * Keys each request to its report so the sender can find the report after each success.
     * Returns null for an empty list, but both callers pass only non-empty lists because
     * drainPending and sendQueued check for emptiness first. HashMap iteration order is
     * unspecified, so reports are not sent in list order.
     */
    private Map<SendPhoneReportArgs, ReportSpamData> buildArgs(List<ReportSpamData> reports) {
        Map<SendPhoneReportArgs, ReportSpamData> sdkMap = null;
        // Read once and applied to both the reporter name and the comment.
        String localeTag = this.prefs.getUserLanguageTag();
        for (ReportSpamData report : reports) {
            SendPhoneReportArgs sdkArgs = new SendPhoneReportArgs();
            sdkMap = sdkMap == null ? new HashMap<SendPhoneReportArgs, ReportSpamData>(reports.size()) : sdkMap;

            //set phone number details
            if (report.phoneNumber != null) {
                // The number is sent raw and unparsed, with the report's country hint as its only
                // hint.
                PhoneNumber phoneNumber = new PhoneNumber();
                RawPhoneNumber rawPhoneNumber = new RawPhoneNumber();
                rawPhoneNumber.setRawNumber(report.phoneNumber.phoneNumber);
                PhoneHint phoneHint = new PhoneHint();
                phoneHint.setValue(report.phoneNumber.countryHint);
                Set<PhoneHint> phoneHints = new HashSet<>(1);
                phoneHints.add(phoneHint);
                rawPhoneNumber.setHints(phoneHints);
                phoneNumber.setRawPhoneNumber(rawPhoneNumber);
                sdkArgs.setPhoneNumber(phoneNumber);
            }

            //set time at which the report was requested
            sdkArgs.setTimestamp(System.currentTimeMillis());

            //set reporter name
            PersonName name = this.prefs.getUserName();
            // The reporter name comes from preferences, not from the report, and is left out when
            // none is stored. The language tag is set only when non-empty.
            if (name != null) {
                StringWithLanguageTag userName = new StringWithLanguageTag();
                if (!TextUtils.isEmpty(localeTag)) {
                    userName.setLanguageTag(localeTag);
                }
                userName.setText(DataUtils.getFullName(name));
                sdkArgs.setReporterName(userName);
            }

            //set category
            sdkArgs.setCategory((short) report.reputationCategory);

            //set comment
            if (!TextUtils.isEmpty(report.content)) {
                // Added only when content is neither null nor empty; TextUtils.isEmpty covers both
                // cases.
                StringWithLanguageTag userComment = new StringWithLanguageTag();
                if (!TextUtils.isEmpty(localeTag)) {
                    userComment.setLanguageTag(localeTag);
                }
                userComment.setText(report.content);
                sdkArgs.setComment(userComment);
            }

            //set last interaction
            if (report.lastInteraction != null) {
                // A call event takes precedence; otherwise the text event is used. Its timestamp
                // is the event's own, while the request timestamp set earlier is the build time.
                CommunicationEvent communicationEvent = new CommunicationEvent();
                // The device owner's number, built from the context, is passed to the converters.
                // The reporter phone below comes from preferences instead.
                ExtendedPhoneNumber ownerPhone = ApiLibraryUtils.buildPhoneNumber(this.apiContext.context);
                CommunicationEventData communicationEventData = new CommunicationEventData();
                if (report.lastInteraction.callEvent != null) {
                    communicationEventData.setCallEventData(
                            DataUtils.toCallEventData(report.lastInteraction.callEvent, ownerPhone));
                    communicationEvent.timestamp = report.lastInteraction.callEvent.timestamp;
                } else {
                    communicationEventData.setTextEventData(
                            DataUtils.toTextEventData(report.lastInteraction.textEvent, ownerPhone));
                    communicationEvent.timestamp = report.lastInteraction.textEvent.timestamp;
                }
                communicationEvent.setData(communicationEventData);
                sdkArgs.setLastInteraction(communicationEvent);
            }

            //user's phone number
            ParsedPhoneNumber ownerPhone = this.prefs.getUserPhoneNumber();
            // Sent already parsed into country code and national number; the country code is cast
            // to short.
            if (ownerPhone != null) {
                PhoneNumber phoneNumber = new PhoneNumber();
                com.galvanor.API.Mobile.Reputation.ParsedPhoneNumber parsedNumber = new com.galvanor.API
                        .Mobile.Reputation.ParsedPhoneNumber();
                parsedNumber.setCountryCode((short) ownerPhone.countryCode);
                parsedNumber.setNationalNumber(ownerPhone.nationalNumber);
                phoneNumber.setParsedPhoneNumber(parsedNumber);
                sdkArgs.setReporterPhoneNumber(phoneNumber);
            }

            //location
            if (report.reporterLocation != null) {
                // Set only when the report carries a location.
                LocationHint lh = new LocationHint();
                LatLong latLong = new LatLong();
                latLong.setLatitude(report.reporterLocation.latitude);
                latLong.setLongitude(report.reporterLocation.longitude);
                lh.setLatLong(latLong);
                sdkArgs.setLocationHint(lh);
            }

            sdkMap.put(sdkArgs, report);
        }
        if (sdkMap != null) {
            HiyaLog.debug(logTag, "Reports events = " + sdkMap.size());
        } else {
            HiyaLog.debug(logTag, "Zero Report events");
        }
        return sdkMap;
    }

    private void sendReport(SendPhoneReportArgs args) throws ExcessiveRequestsException, TException {
        // Null args send nothing.
        if (args != null) {
            this.reputationClient("send_phone_report").sendPhoneReport(args, this.getMobileContext());
        }
    }

    @Override
    protected void sendBatch(List<ReportSpamData> fromQueue, List<ReportSpamData> sent) throws
            ExcessiveRequestsException, TException {
        // Never null here, because drainPending calls this only with a non-empty copy of pending.
        Map<SendPhoneReportArgs, ReportSpamData> argsMap = this.buildArgs(fromQueue);
        //send one by one and update fromQueue and sent list only after successfully a report was sent
        for (SendPhoneReportArgs args : argsMap.keySet()) {
            //send report
            this.sendReport(args);
            //add to sent list
            ReportSpamData report = argsMap.get(args);
            // Each report moves from fromQueue to sent right after its request returns. If a later
            // request throws, fromQueue holds the unsent reports, which drainPending stores. For
            // example, with three reports and a failure on the second, one report is in sent and
            // two remain in fromQueue.
            sent.add(report);
            fromQueue.remove(report);
        }
    }

    @Override
    protected void sendMapped(Map<ReportSpamData, String> retrievedData, List<String> sentIds) throws ExcessiveRequestsException, TException {
        Map<SendPhoneReportArgs, ReportSpamData> argsMap = this.buildArgs(new ArrayList<>(retrievedData.keySet()));
        //send one by one and update retrievedData and sentIds only after successfully a report was sent
        for (SendPhoneReportArgs args : argsMap.keySet()) {
            //send report
            this.sendReport(args);
            //update ids
            ReportSpamData report = argsMap.get(args);
            // Each id is recorded right after its report is sent. If a later report fails,
            // sendQueued removes only the rows that were sent, and retrievedData is left holding
            // just the unsent ones.
            sentIds.add(retrievedData.get(report));
            retrievedData.remove(report);
        }
    }

    @Override
    protected void saveForLater(DataAccessHelper helper, List<ReportSpamData> items) {
        // Stored reports are picked up by a later run's sendQueued.
        helper.addSpamReports(items);
    }

    @Override
    protected Map<ReportSpamData, String> loadSaved(DataAccessHelper dbAccessor) {
        // Passes the string "50" to getSpamReports; each entry maps a report to the record id that
        // removeSent later receives.
        return dbAccessor.getSpamReports(String.valueOf(50));
    }

    @Override
    protected void removeSent(DataAccessHelper dbAccessor, List<String> sentIds) {
        // Passes 1 as the second argument, where ReportPhoneEventsCmd passes 0.
        dbAccessor.deleteRecords(sentIds, 1);
    }

    @Override
    public String getTag() {
        return logTag;
    }
}
