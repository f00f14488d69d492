package com.quavidex.service.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A number the user blocked, and when.
 */
public class BlockEvent extends HiyaData {

    public RawPhoneNumber phoneNumber;
    public long timestamp;
    public boolean blocked;
    public EventData blockedEvent;

    public BlockEvent(RawPhoneNumber phoneNumber, boolean blocked, EventData blockedEvent) {
        this.phoneNumber = phoneNumber;
        this.blocked = blocked;
        this.blockedEvent = blockedEvent;
        this.timestamp = System.currentTimeMillis();
    }

    @Override
    public void fromJson(JSONObject json) throws JSONException {
        if (json != null) {
            JSONObject jnumber = json.optJSONObject("phone_number");
            if (jnumber != null) {
                phoneNumber = new RawPhoneNumber();
                phoneNumber.fromJson(jnumber);
            }
            timestamp = json.optLong("timestamp", 0);
            blocked = json.optBoolean("blocked", false);
            JSONObject jevent = json.optJSONObject("blocked_event");
            if (jevent != null) {
                blockedEvent = new EventData();
                blockedEvent.fromJson(jevent);
            }
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        if (phoneNumber != null) json.put("phone_number", phoneNumber.toJson());
        json.put("timestamp", timestamp);
        json.put("blocked", blocked);
        if (blockedEvent != null) json.put("blocked_event", blockedEvent.toJson());
        return json;
    }

    public BlockEvent() {
    }

    public BlockEvent(Parcel in) throws JSONException {
        super(in);
    }

    public static final Parcelable.Creator<BlockEvent> CREATOR = new Parcelable.Creator<BlockEvent>() {
        @Override
        public BlockEvent createFromParcel(Parcel in) {
            try {
                return new BlockEvent(in);
            } catch (JSONException e) {
                Log.e("PARCELABLE", "error constructing from Parcel", e);
                return null;
            }
        }

        @Override
        public BlockEvent[] newArray(int size) {
            return new BlockEvent[size];
        }
    };
}
