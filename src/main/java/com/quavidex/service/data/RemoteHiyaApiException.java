/*
 * Flattens a HiyaApiException into an integer type code plus its localized message, so the error
 * can travel as a Parcel or as JSON. The constructor maps each known exception subclass to a code
 * from 0 to 6. fromJson, toJson and equals then work only with that code and message, never with
 * the exception object itself.
 */
package com.quavidex.service.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.quavidex.service.exception.ConnectionUnavailableException;
import com.quavidex.service.exception.ExcessiveRequestsException;
import com.quavidex.service.exception.HiyaApiException;
import com.quavidex.service.exception.InvalidParameterException;
import com.quavidex.service.exception.ServiceConnectionException;
import com.quavidex.service.exception.ServiceUnavailableException;
import com.quavidex.service.exception.SetupIncompleteException;
import com.quavidex.service.exception.UserPermissionException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A {@link android.os.Parcelable} version of {@link com.quavidex.service.exception.HiyaApiException}
 *
 * @hide
 */
public class RemoteHiyaApiException extends HiyaData {
  /**
   * Code for the exception kind: 0 ConnectionUnavailable, 1 ExcessiveRequests, 2 InvalidParameter,
   * 3 ServiceConnection, 4 ServiceUnavailable, 5 SetupIncomplete, 6 UserPermission.
   */
  public int type;
  public String message;

  public RemoteHiyaApiException(HiyaApiException e) {
    // The checks run in order and the first instanceof match sets the code. An exception matching
    // none of them leaves type at 0, the same code as ConnectionUnavailableException. A null
    // argument passes every check and then throws NullPointerException on getLocalizedMessage.
    if (e instanceof ConnectionUnavailableException) this.type = 0;
    else if (e instanceof ExcessiveRequestsException) this.type = 1;
    else if (e instanceof InvalidParameterException) this.type = 2;
    else if (e instanceof ServiceConnectionException) this.type = 3;
    else if (e instanceof ServiceUnavailableException) this.type = 4;
    else if (e instanceof SetupIncompleteException) this.type = 5;
    else if (e instanceof UserPermissionException) this.type = 6;

    this.message = e.getLocalizedMessage();
  }

  public RemoteHiyaApiException(Parcel in) throws JSONException {
    super(in);
  }

  @Override
  public void fromJson(JSONObject json) {
    if (null != json) {
      // An absent type reads as 0. An absent message stays null, so toJson omits it again.
      type = json.optInt("type");
      message = json.optString("message", null);
    }
  }

  @Override
  public JSONObject toJson() throws JSONException {
    JSONObject json = new JSONObject();
    // type is always written, even when it is 0, while message is written only when present.
    json.put("type", type);
    if (null != message) json.put("message", message);
    return json;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof RemoteHiyaApiException)) return false;

    RemoteHiyaApiException that = (RemoteHiyaApiException) o;

    // Equality depends only on the code and the message; the original exception's cause and stack
    // trace are not kept in this object.
    return type == that.type
        && TextUtils.equals(message, that.message);
  }

  public static final Parcelable.Creator<RemoteHiyaApiException> CREATOR = new Parcelable.Creator<RemoteHiyaApiException>() {
    @Override
    public RemoteHiyaApiException createFromParcel(Parcel source) {
      return fromParcel(source);
    }

    @Override
    public RemoteHiyaApiException[] newArray(int size) {
      return createArray(size);
    }

    // A JSONException during construction is logged and yields null.
    public RemoteHiyaApiException fromParcel(Parcel in) {
      try {
        return new RemoteHiyaApiException(in);
      } catch (JSONException e) {
        Log.e("PARCELABLE", "error constructing from Parcel", e);
      }
      return null;
    }

    public RemoteHiyaApiException[] createArray(int size) {
      return new RemoteHiyaApiException[size];
    }
  };
}
