/*
 * Uploads phone call, text and block events to the event ingestion service, using the pending-list
 * and stored-row flow of HandleFailedDataCmd. Both the pending path and the stored-row path
 * convert events with buildArgs and send all of them in one sendPhoneEvents call, so a batch
 * succeeds or fails as a whole. Failed events are stored with addEvents and read back with
 * getEvents.
 */
package com.quavidex.service.cmd;

import com.quavidex.service.data.EventData;
import com.quavidex.service.db.DataAccessHelper;
import com.quavidex.service.exception.ExcessiveRequestsException;
import com.quavidex.service.utils.ApiLibraryUtils;
import com.quavidex.service.utils.DataUtils;
import com.quavidex.service.utils.HiyaLog;
import com.galvanor.API.Mobile.Reputation.AnyEventData;
import com.galvanor.API.Mobile.Reputation.Event;
import com.galvanor.API.Mobile.Reputation.ExtendedPhoneNumber;
import com.galvanor.API.Mobile.Reputation.SendPhoneEventArgs;
import com.galvanor.API.Mobile.Reputation.SendPhoneEventsResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TException;

public class ReportPhoneEventsCmd extends HandleFailedDataCmd<Void, EventData> {
    private static final String logTag = ReportPhoneEventsCmd.class.getName();

    public ReportPhoneEventsCmd(ApiContext context) {
        super(context, "send_phone_events");
    }

    /**
     * Creates both the list and the args on the first item, so an empty list returns null and
     * sendEvents then skips the network call. Each event gets at most one payload, checked in the
     * order call, text, block. An event with none of these is still sent with an empty payload.
     */
    private SendPhoneEventArgs buildArgs(List<EventData> dataList) {
        List<com.galvanor.API.Mobile.Reputation.Event> sdkList = null;
        SendPhoneEventArgs sdkArgs = null;
        for (EventData data : dataList) {
            sdkArgs = sdkArgs == null ? new SendPhoneEventArgs() : sdkArgs;
            sdkList = sdkList == null ? new ArrayList<com.galvanor.API.Mobile.Reputation.Event>(dataList.size()) :
                    sdkList;
            AnyEventData anyEventData = new AnyEventData();
            // The default timestamp is the build time. Call and text events replace it with their
            // own event time, while block events and events with no payload keep it.
            long time = System.currentTimeMillis();
            // Built again for every event, not once per list.
            ExtendedPhoneNumber ownerPhone = ApiLibraryUtils.buildPhoneNumber(this.apiContext.context);
            if (data.callEvent != null) {
                anyEventData.setCallEventData(DataUtils.toCallEventData(data.callEvent, ownerPhone));
                time = DataUtils.getEventTime(data);
            } else if (data.textEvent != null) {
                anyEventData.setTextEventData(DataUtils.toTextEventData(data.textEvent, ownerPhone));
                time = DataUtils.getEventTime(data);
            } else if (data.blockEvent != null) {
                anyEventData.setUserBlockEventData(DataUtils.toUserBlockEventData(data.blockEvent, ownerPhone));
            }

            com.galvanor.API.Mobile.Reputation.Event event = new com.galvanor.API.Mobile.Reputation.Event();
            event.setData(anyEventData);
            event.setTimestamp(time);
            sdkList.add(event);
        }
        if (sdkList != null) {
            sdkArgs.setEvents(sdkList);
            HiyaLog.debug(logTag, "Phone events list include items = " + sdkList.size());
        } else {
            HiyaLog.debug(logTag, "Phone events list include zero items");
        }

        return sdkArgs;
    }

    @Override
    protected void sendBatch(List<EventData> fromQueue, List<EventData> sent) throws ExcessiveRequestsException,
            TException {
        //build args and pass to send report
        this.sendEvents(fromQueue);
        // Reached only when sendEvents returned, so every item is marked sent at once, and
        // clearing fromQueue leaves drainPending nothing to store. On failure sent stays empty and
        // the whole batch is stored.
        sent.addAll(fromQueue);
        fromQueue.clear();
    }

    @Override
    protected void sendMapped(Map<EventData, String> retrievedData, List<String> sentIds) throws ExcessiveRequestsException, TException {
        //build args and pass to send report
        this.sendEvents(new ArrayList<>(retrievedData.keySet()));
        //update ids
        sentIds.addAll(retrievedData.values());
    }

    private void sendEvents(List<EventData> list) throws ExcessiveRequestsException, TException {
        SendPhoneEventArgs args = this.buildArgs(list);
        // args is null only for an empty list.
        if (args != null) {
            SendPhoneEventsResponse response = this.eventIngestorClient("send_phone_events").sendPhoneEvents(args, this.getMobileContext());
            HiyaLog.debug(logTag, "Response is " + response);
        }
    }

    @Override
    protected void saveForLater(DataAccessHelper helper, List<EventData> items) {
        helper.addEvents(items);
    }

    @Override
    protected Map<EventData, String> loadSaved(DataAccessHelper dbAccessor) {
        // Passes the string "50" to getEvents. sendQueued calls this repeatedly until it returns
        // nothing, so stored events are sent over successive calls.
        return dbAccessor.getEvents(String.valueOf(50));
    }

    @Override
    protected void removeSent(DataAccessHelper dbAccessor, List<String> sentIds) {
        // The second argument is 0 here, while ReportSpamCmd passes 1 for its reports.
        dbAccessor.deleteRecords(sentIds, 0);
    }

    @Override
    public String getTag() {
        return logTag;
    }
}
