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
 * A call with a number: incoming or outgoing, when, how long, whether the caller is a contact.
 */
public class CallEvent extends HiyaData {

    public String id;
    public RawPhoneNumber phoneNumber;
    public long timestamp;
    public boolean isOutgoing;
    public boolean isContact;
    public int duration;
    public boolean missed;
    public boolean declined;
    public boolean blocked;

    @Override
    public void fromJson(JSONObject json) throws JSONException {
        if (json != null) {
            id = json.optString("id", null);
            JSONObject jnumber = json.optJSONObject("phone_number");
            if (jnumber != null) {
                phoneNumber = new RawPhoneNumber();
                phoneNumber.fromJson(jnumber);
            }
            timestamp = json.optLong("timestamp", 0);
            isOutgoing = json.optBoolean("is_outgoing", false);
            isContact = json.optBoolean("is_contact", false);
            duration = json.optInt("duration", 0);
            missed = json.optBoolean("missed", false);
            declined = json.optBoolean("declined", false);
            blocked = json.optBoolean("blocked", false);
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        if (id != null) json.put("id", id);
        if (phoneNumber != null) json.put("phone_number", phoneNumber.toJson());
        json.put("timestamp", timestamp);
        json.put("is_outgoing", isOutgoing);
        json.put("is_contact", isContact);
        json.put("duration", duration);
        json.put("missed", missed);
        json.put("declined", declined);
        json.put("blocked", blocked);
        return json;
    }

    public CallEvent() {
    }

    public CallEvent(Parcel in) throws JSONException {
        super(in);
    }

    public static final Parcelable.Creator<CallEvent> CREATOR = new Parcelable.Creator<CallEvent>() {
        @Override
        public CallEvent createFromParcel(Parcel in) {
            try {
                return new CallEvent(in);
            } catch (JSONException e) {
                Log.e("PARCELABLE", "error constructing from Parcel", e);
                return null;
            }
        }

        @Override
        public CallEvent[] newArray(int size) {
            return new CallEvent[size];
        }
    };
}
