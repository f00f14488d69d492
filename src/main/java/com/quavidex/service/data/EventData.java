/*
 * Carries one or more of three event kinds (text, call and block) under separate JSON keys. Each
 * typed constructor sets exactly one event, while fromJson can fill any combination found in the
 * input. toJson writes only the events that are non-null, so an empty EventData becomes an empty
 * JSON object. Parceling goes through HiyaData's JSON string.
 */
package com.quavidex.service.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class EventData extends HiyaData {

	public TextEvent textEvent;
	public CallEvent callEvent;
	public BlockEvent blockEvent;
	
	/**
	 * Each single-event constructor leaves the other two fields null, so toJson emits only that
	 * event's key.
	 */
	public EventData(TextEvent textEvent) {
		super();
		this.textEvent = textEvent;
	}
	
	public EventData(CallEvent callEvent) {
		super();
		this.callEvent = callEvent;
	}
	
	public EventData(BlockEvent blockEvent) {
		super();
		this.blockEvent = blockEvent;
	}
	
	/**
	 * All three events start null until fromJson fills them.
	 */
	public EventData() {
		super();
	}

    /**
     * Returns null if the parceled JSON fails to parse, instead of passing the exception on.
     */
    public static final Parcelable.Creator<EventData> CREATOR = new Parcelable.Creator<EventData>() {

        @Override
        public EventData createFromParcel(Parcel in) {
            EventData result = null;
            try
            {
                result = new EventData(in);
            }
            catch (JSONException e)
            {
                Log.e("PARCELABLE", "error constructing from Parcel", e);
            }
            return result;
        }

        @Override
        public EventData[] newArray(int size) {        	
            return new EventData[size];
        }
    };

    public EventData(Parcel in) throws JSONException {
		super(in);
    }
    
	@Override
	public void fromJson(JSONObject json) throws JSONException {
		// Each event key is optional and read on its own, and a value that is not an object is
		// skipped by optJSONObject, leaving that event as it was.
		if (json != null) {
			JSONObject jtextEvent = json.optJSONObject("text_event");
			if (jtextEvent != null) {
				textEvent = new TextEvent();
				textEvent.fromJson(jtextEvent);
			}
			
			JSONObject jcallEvent = json.optJSONObject("call_event");
			if (jcallEvent != null) {
				callEvent = new CallEvent();
				callEvent.fromJson(jcallEvent);
			}
			
			JSONObject jblockEvent = json.optJSONObject("block_event");
			if (jblockEvent != null) {
				blockEvent = new BlockEvent();
				blockEvent.fromJson(jblockEvent);
			}
		}
	}

	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject result = new JSONObject();
		if (textEvent != null) {
			result.put("text_event", textEvent.toJson());
		}
		if (callEvent != null) {
			result.put("call_event", callEvent.toJson());
		}
		if (blockEvent != null) {
			result.put("block_event", blockEvent.toJson());
		}
		return result;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof EventData)) {
			return false;
		}
		EventData that = (EventData) other;
		// Events that are null on both sides count as equal through objectsEqual.
		return (objectsEqual(callEvent, that.callEvent)
				&& objectsEqual(textEvent, that.textEvent)
				&& objectsEqual(blockEvent, that.blockEvent));
	}
	
}
