/*
 * Looks up caller ID for one call or text event through the regional edge client, then hands the
 * server's GetCallerIdResponse to CallerIdResponseDataMapper so the caller gets the older
 * ReversePhoneResponse form instead of the newer response types. getCallerId validates the event's
 * raw phone number and wraps the event, plus a phone number built from the Android context, into
 * CommunicationEventData. It adds the user's language tag from ApiPreferences, sends the request
 * and maps the reply. runRequest only delegates to getCallerId and returns its result as Object.
 * The preferences field is assigned inside getCallerId, so it is only set once a request has been
 * built.
 */
package com.quavidex.service.cmd;

import android.text.TextUtils;

import com.quavidex.service.data.EventData;
import com.quavidex.service.data.RawPhoneNumber;
import com.quavidex.service.exception.ExcessiveRequestsException;
import com.quavidex.service.exception.InvalidParameterException;
import com.quavidex.service.utils.ApiLibraryUtils;
import com.quavidex.service.utils.ApiPreferences;
import com.quavidex.service.utils.CallerIdResponseDataMapper;
import com.quavidex.service.utils.DataUtils;
import com.quavidex.service.utils.HiyaLog;
import com.galvanor.API.Mobile.Reputation.CommunicationEventData;
import com.galvanor.API.Mobile.Reputation.ExtendedPhoneNumber;
import com.galvanor.API.Mobile.Search.Gateway.v1.ReversePhoneResponse;
import com.galvanor.mobile.regionaledgeservice.v2.GetCallerIdArgs;
import com.galvanor.mobile.regionaledgeservice.v2.GetCallerIdResponse;
import com.galvanor.mobile.regionaledgeservice.v2.RegionalEdgeService;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TSerializer;
import org.apache.thrift.protocol.TSimpleJSONProtocol;

/**
 * Backwards Compatibility/Migration support.
 * 
 * This cmd class is shimmed to use the old data path. It
 * communicates to the server but then converts data to old styles.
 */
public class GetCallerIdShimmedCmd extends ThriftCmd
{
  private static final String TAG = GetCallerIdShimmedCmd.class.getName();
  private EventData eventData;
  private ApiPreferences preferences;

  public GetCallerIdShimmedCmd(ApiContext apiContext, EventData eventData)
  {
    super(apiContext, "get_caller_id");
    this.eventData = eventData;
  }

  @Override
  public Object runRequest() throws ExcessiveRequestsException,
          InvalidParameterException, TException
  {
    return this.getCallerId();
  }

  /**
   * For backwards compatibility support we shim call.
   */
  public ReversePhoneResponse getCallerId()
          throws ExcessiveRequestsException, InvalidParameterException,
          org.apache.thrift.TException
  {
    HiyaLog.debug(TAG, "get_caller_id");

    RegionalEdgeService.Client client = regionalEdgeClient("get_caller_id");

    CommunicationEventData communicationEventData = new CommunicationEventData();

    // A call event takes precedence. When both callEvent and textEvent are set, only the call
    // event is validated and sent, and the request-building step below keeps the same precedence.
    if (eventData.callEvent != null)
    {
      validateRawPhoneNumber(eventData.callEvent.phoneNumber, "call_event");   
    }
    else if (eventData.textEvent != null)
    {
      validateRawPhoneNumber(eventData.textEvent.phoneNumber, "text_event");
    } else
    {
      // Thrown before any request data is built, so an event with neither kind of data never
      // reaches the server.
      throw new InvalidParameterException(
              "EventData must contain either a call_event or a text_event");
    }

    ExtendedPhoneNumber extendedPhoneNumber = ApiLibraryUtils
            .buildPhoneNumber(apiContext.context);
    // Kept from the validated event so the mapper gets the number exactly as the caller entered
    // it. The validation above ensures it is neither null nor empty by this point.
    String inputPhoneNumber;
    
    if (eventData.callEvent != null)
    {
      communicationEventData.setCallEventData(DataUtils.toCallEventData(eventData.callEvent, extendedPhoneNumber));
      inputPhoneNumber = eventData.callEvent.phoneNumber.phoneNumber;
    }
    else
    {
      communicationEventData.setTextEventData(DataUtils.toTextEventData(eventData.textEvent, extendedPhoneNumber));
      inputPhoneNumber = eventData.textEvent.phoneNumber.phoneNumber;
    }
    preferences = ApiPreferences.getInstance(this.apiContext.context);

    GetCallerIdArgs args = new GetCallerIdArgs(communicationEventData,
            preferences.getUserLanguageTag());

    // Serialization to simple JSON happens before the network call. Any TException it raises
    // propagates out of getCallerId, and in that case the request is never sent.
    HiyaLog.debug(TAG, "ARGS:" + this.serialize(args));
     
    // Send the get_caller_id request to the server:
    GetCallerIdResponse genericResult = client.getCallerId(args,
            this.getMobileContext());    
     
    // The mapper gets the preferences and the original input number alongside the raw server
    // response, since the older response form is built from all three.
    CallerIdResponseDataMapper mapper = new CallerIdResponseDataMapper();       
    return mapper.toReversePhoneResponse(genericResult, 
                                         preferences, 
                                         inputPhoneNumber);
  }

  /**
   * Validates user-entered raw phone numbers before sending them to the server,
   * throwing an exception if there is a problem.
   * 
   * @param rawPhoneNumber
   * @param eventName
   * @throws InvalidParameterException
   */
  private void validateRawPhoneNumber(RawPhoneNumber rawPhoneNumber,
          String eventName) throws InvalidParameterException
  {
    // Checked first because the two checks below dereference rawPhoneNumber. TextUtils.isEmpty
    // treats null and an empty string alike, so both fail the later checks with the same message.
    if (rawPhoneNumber == null)
    {
      throw new InvalidParameterException(
              "required parameter 'phone_number' missing from " + eventName);
    }

    if (TextUtils.isEmpty(rawPhoneNumber.phoneNumber))
    {
      throw new InvalidParameterException("no phone_number specified for "
              + eventName);
    }

    if (TextUtils.isEmpty(rawPhoneNumber.countryHint))
    {
      throw new InvalidParameterException("no country_hint specified for "
              + eventName);
    }

  }

  @SuppressWarnings("rawtypes")
  private String serialize(TBase object) throws TException
  {
      TSerializer ser = new TSerializer(new TSimpleJSONProtocol.Factory());
      return ser.toString(object);     
  }

  @Override
  public String getTag()
  {
    return TAG;
  }
}
