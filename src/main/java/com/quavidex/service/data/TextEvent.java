/*
 * Describes a single text message event (the other party's number, time, direction, contact and
 * blocked flags, length, extracted tokens and, optionally, the full text) for exchange as JSON or
 * a Parcel. fromJson parses the nested RawPhoneNumber and copies the token array into a list;
 * toJson does the reverse. toJson always writes the primitive members, so they survive a round
 * trip even at 0 or false. equals compares every member, using objectsEqual for the number and the
 * token list.
 */
package com.quavidex.service.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Information about the associated text event
 */
public class TextEvent extends HiyaData {

  public TextEvent() {
  }

  public TextEvent(Parcel in) throws JSONException {
    super(in);
  }


  /**
   * Raw phone number event associated with
   */
  public RawPhoneNumber phoneNumber;

  /**
   * The time of this event.
   */
  public long timestamp;

  /**
   * true if associated message is outgoing, false if it is an incoming message.
   */
  public boolean isOutgoing;

  /**
   * true if the text is from a device contact, false otherwise
   */
  public boolean isContact;


  /**
   * True if the phone number is in the blocked number list.
   */
  public boolean isBlocked;

  /**
   * The length of the text message
   */
  public int length;


  /**
   * the tokens from the text message
   */
  public List<String> tokens;

  /**
   * Full content of the text message, if available.
   */
  public String textContents;

  @Override
  public void fromJson(JSONObject json) throws JSONException {
    if (json != null) {
      JSONObject rawNumberJson = json.optJSONObject("phone_number");
      if (rawNumberJson != null) {
        this.phoneNumber = new RawPhoneNumber();
        this.phoneNumber.fromJson(rawNumberJson);
      }
      // Absent primitives fall back to 0 and false, the same values toJson writes for an unset
      // event.
      timestamp = json.optLong("timestamp", 0);
      isOutgoing = json.optBoolean("is_outgoing", false);
      isContact = json.optBoolean("is_contact", false);
      isBlocked = json.optBoolean("is_blocked", false);
      length = json.optInt("length", 0);

      JSONArray tokenJson = json.optJSONArray("tokens");
      if (tokenJson != null) {
        // The list is sized to the array length up front. getString can throw JSONException, which
        // is why this method declares it. An empty JSON array gives an empty list, not null.
        this.tokens = new ArrayList<String>(tokenJson.length());
        for (int i = 0; i < tokenJson.length(); i++) {
          tokens.add(tokenJson.getString(i));
        }
      }
      // The null fallback keeps missing contents null, so toJson omits the key again.
      textContents = json.optString("text_contents", null);
    }
  }


  @Override
  public JSONObject toJson() throws JSONException {
    JSONObject json = new JSONObject();
    if (phoneNumber != null) json.put("phone_number", phoneNumber.toJson());
    // These five keys are written unconditionally, unlike the reference members, so the JSON
    // always contains them.
    json.put("timestamp", timestamp);
    json.put("is_outgoing", isOutgoing);
    json.put("is_contact", isContact);
    json.put("is_blocked", isBlocked);
    json.put("length", length);

    // A null list omits the key, while an empty list writes an empty array; fromJson restores
    // these as null and as an empty list.
    if (tokens != null) {
      JSONArray tokenJson = new JSONArray();
      for (int i = 0; i < tokens.size(); i++) {
        tokenJson.put(tokens.get(i));
      }
      json.put("tokens", tokenJson);
    }
    if (textContents != null) json.put("text_contents", textContents);
    return json;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof TextEvent)) return false;

    TextEvent textEvent = (TextEvent) o;

    // Primitives and text are compared first; the nested number and the token list go through
    // objectsEqual only if those match.
    return timestamp == textEvent.timestamp
        && isOutgoing == textEvent.isOutgoing
        && isContact == textEvent.isContact
        && isBlocked == textEvent.isBlocked
        && length == textEvent.length
        && TextUtils.equals(textContents, textEvent.textContents)
        && objectsEqual(phoneNumber, textEvent.phoneNumber)
        && objectsEqual(tokens, textEvent.tokens);
  }

  public static final Parcelable.Creator<TextEvent> CREATOR = new Parcelable.Creator<TextEvent>() {
    @Override
    public TextEvent createFromParcel(Parcel source) {
      return fromParcel(source);
    }

    @Override
    public TextEvent[] newArray(int size) {
      return createArray(size);
    }

    // A JSONException during construction is logged and yields null.
    public TextEvent fromParcel(Parcel in) {
      try {
        return new TextEvent(in);
      } catch (JSONException e) {
        Log.e("PARCELABLE", "error constructing from Parcel", e);
      }
      return null;
    }

    public TextEvent[] createArray(int size) {
      return new TextEvent[size];
    }
  };
}
