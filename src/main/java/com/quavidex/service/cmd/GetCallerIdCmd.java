package com.quavidex.service.cmd;

import android.text.TextUtils;

import com.quavidex.service.data.Address;
import com.quavidex.service.data.CallerIDResponse;
import com.quavidex.service.data.EventData;
import com.quavidex.service.data.ParsedPhoneNumber;
import com.quavidex.service.data.PartialEntity;
import com.quavidex.service.data.PersonName;
import com.quavidex.service.data.RawPhoneNumber;
import com.quavidex.service.data.ResponseType;
import com.quavidex.service.exception.ExcessiveRequestsException;
import com.quavidex.service.exception.InvalidParameterException;
import com.quavidex.service.utils.ApiLibraryUtils;
import com.quavidex.service.utils.ApiPreferences;
import com.quavidex.service.utils.DataUtils;
import com.quavidex.service.utils.HiyaLog;
import com.galvanor.API.Mobile.Reputation.CommunicationEventData;
import com.galvanor.API.Mobile.Reputation.ExtendedPhoneNumber;
import com.galvanor.api.mobile.callerid.v2.Business;
import com.galvanor.api.mobile.callerid.v2.CallerIdEntity;
import com.galvanor.api.mobile.callerid.v2.NamedEntity;
import com.galvanor.api.mobile.callerid.v2.Person;
import com.galvanor.api.mobile.callerid.v2.Phone;
import com.galvanor.api.mobile.callerid.v2.PhoneOnlyEntity;
import com.galvanor.mobile.regionaledgeservice.v2.GetCallerIdArgs;
import com.galvanor.mobile.regionaledgeservice.v2.GetCallerIdResponse;
import com.galvanor.mobile.regionaledgeservice.v2.RegionalEdgeService;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TSerializer;
import org.apache.thrift.protocol.TSimpleJSONProtocol;

/**
 * <p>The GetCallerIdCmd performs the actual reverse phone lookup. The caller ID response is
 * converted to one of four different data forms
 * based on the CallerIdEntity class returned from the server. There is no
 * simple grouping of data types in the Thrift specification that could be
 * used to represent the CallerIdEntity data from the server directly in
 * the client, and so we must inspect the data being returned, and make
 * an appropriate success with which to represent the data from the server 
 * at the client.</p>
 */
public class GetCallerIdCmd extends ThriftCmd
{
  private static final String TAG = GetCallerIdCmd.class.getName();
  
  private EventData eventData;
  /**
   * Assigned in getCallerId(), not in the constructor. toCallerIdResponse() reads it, so it must
   * run after that assignment.
   */
  private ApiPreferences preferences;
  
  public GetCallerIdCmd(ApiContext apiContext, EventData eventData)
  {
    super(apiContext, "get_caller_id");
    this.eventData = eventData;
  }
  
  @Override
  public Object runRequest() 
        throws ExcessiveRequestsException, InvalidParameterException, TException {
    return this.getCallerId();
  }
  
  /** Set when the caller stopped waiting for this lookup. */
  private volatile boolean timedOut;

  public void setTimedOut(boolean timedOut)
  {
    this.timedOut = timedOut;
  }

  public CallerIDResponse getCallerId()
    throws ExcessiveRequestsException, InvalidParameterException, org.apache.thrift.TException
  {
    HiyaLog.debug(TAG, "get_caller_id");
    
    RegionalEdgeService.Client client = regionalEdgeClient("get_caller_id");
    
    CommunicationEventData communicationEventData = new CommunicationEventData();
    
    // callEvent takes precedence. When both events are set, textEvent is neither validated nor
    // sent.
    if(eventData.callEvent != null) {
      validateRawPhoneNumber(eventData.callEvent.phoneNumber, "call_event");
    } else if(eventData.textEvent != null) {
      validateRawPhoneNumber(eventData.textEvent.phoneNumber, "text_event");
    } else {
      throw new InvalidParameterException("EventData must contain either a call_event or a text_event");
    }
    
    ExtendedPhoneNumber extendedPhoneNumber = ApiLibraryUtils.buildPhoneNumber(apiContext.context);
    // Uses the same precedence as the validation above, so the event that passed validation is the
    // one put in the request.
    if(eventData.callEvent != null) {
      communicationEventData.setCallEventData(DataUtils.toCallEventData(eventData.callEvent, extendedPhoneNumber));
    } else {
      communicationEventData.setTextEventData(DataUtils.toTextEventData(eventData.textEvent, extendedPhoneNumber));
    }
    // toCallerIdResponse() depends on this assignment happening before the response is converted.
    preferences = ApiPreferences.getInstance(this.apiContext.context);
    
    GetCallerIdArgs args = new GetCallerIdArgs(communicationEventData,
                                               preferences.getUserLanguageTag());
    
    if (timedOut) {
      return noResult();
    }
    // Send the get_caller_id request to the server:
    GetCallerIdResponse genericResult = client.getCallerId(args, this.getMobileContext());
    
    if (timedOut) {
      return noResult();
    }
    return toCallerIdResponse(genericResult);
  }

  private CallerIDResponse noResult()
  {
    CallerIDResponse response = new CallerIDResponse();
    response.type = ResponseType.NoResult;
    return response;
  }
  
  /**
   * Validates user-entered raw phone numbers
   * before sending them to the server, throwing an exception if there is a 
   * problem.
   * 
   * @param rawPhoneNumber
   * @param eventName
   * @throws InvalidParameterException
   */
  private void validateRawPhoneNumber(RawPhoneNumber rawPhoneNumber, 
                                        String eventName)
          throws InvalidParameterException
  {
    // The checks run in this order, so a missing number is reported before a missing country hint.
    if (rawPhoneNumber == null) {
      throw new InvalidParameterException(
          "required parameter 'phone_number' missing from " + eventName);
    }
    
    if(TextUtils.isEmpty(rawPhoneNumber.phoneNumber)) {
      throw new InvalidParameterException(
          "no phone_number specified for " + eventName);
    }
    
    // A country hint is required as well as the number. Both must be non-empty.
    if(TextUtils.isEmpty(rawPhoneNumber.countryHint)) {
      throw new InvalidParameterException(
          "no country_hint specified for " + eventName);
    }
    
  }
  
  private String serialize(TBase object) throws TException {
    // TSimpleJSONProtocol writes JSON but cannot read it back, so this output is only useful for
    // logging.
    TSerializer ser = new TSerializer(new TSimpleJSONProtocol.Factory());    
    return ser.toString(object);
  }
  
  /**
   * Extracts the caller ID information from a GetCallerIdResponse object
   * received from the server.
   * 
   * @param result The generic response from the server
   * @return A wrapper for the caller ID information extracted from the response; its type
   *         is NoResult if no caller ID is returned
   */
  private CallerIDResponse toCallerIdResponse(GetCallerIdResponse result)
  {
    
    CallerIDResponse returnValue = new CallerIDResponse();
    // Stays NoResult when the response has no entities, or when the first entity matches none of
    // the branches below.
    returnValue.type = ResponseType.NoResult;
    
    // Print out the serialized data to log, this could help debugging.
    try{
      // Logging only. Any serialization failure is swallowed so the conversion still goes ahead.
      String json = this.serialize(result);
      HiyaLog.debug(TAG, json);
    } catch( Exception exception) {
      // do not care about this error, if it fails we just lose
      // the data which isn't a big deal.
    }

    // Only the first entity is converted. Any further entities in the list are ignored.
    if (result.callerIds != null && result.callerIds.size() > 0)
    {
      CallerIdEntity callerIdEntity = result.callerIds.get(0);

      // The branches are checked in the order Person, Business, NamedEntity, PhoneOnlyEntity, and
      // only the first one set is used.
      if (callerIdEntity.isSetPerson())
      {
        returnValue.type = ResponseType.Person;
        
        Person person = callerIdEntity.getPerson();
        PersonName personName = DataUtils.convertPersonName(person.getPersonName());
        List<ParsedPhoneNumber> phoneNumbers = DataUtils.parsePhoneNumbers(
                                                    person.getPhones(), 
                                                    preferences.getUserLanguageTag());


        com.quavidex.service.data.Person callerIdPerson = 
                                        new com.quavidex.service.data.Person(personName, 
                                                                         phoneNumbers);

        callerIdPerson.addresses = DataUtils.convertAddresses(person.getAddresses());
        callerIdPerson.photos = DataUtils.extractPhotoUrls(person.photos);
        callerIdPerson.workInfos = DataUtils.convertWorkInfos(person.workInfos);
          
        
        
        
        // Set the attribution data
        returnValue.attribution = DataUtils.createAttribution(person.getAttributionImage(), 
                                                    person.getAttributionUrl(), 
                                                    person.getAttributionName());
                
        returnValue.callerId = callerIdPerson;       
      }
      else if (callerIdEntity.isSetBusiness())
      {
        returnValue.type = ResponseType.Business;

        Business business = callerIdEntity.getBusiness();
        
        List<ParsedPhoneNumber> phoneNumbers = DataUtils.parsePhoneNumbers(
                                                        business.getPhones(), 
                                                        preferences.getUserLanguageTag());

        Address address = DataUtils.convertAddress(business.getAddress());

        com.quavidex.service.data.Business callerIdBusiness = 
                                          new com.quavidex.service.data.Business(business.getBusinessId(), 
                                                                             business.getBusinessName(), 
                                                                             phoneNumbers, 
                                                                             address);
        
        
        // urls is copied only when the list is present and non-empty. Otherwise
        // callerIdBusiness.urls keeps the value the constructor gave it.
        if (business.isSetUrls() && business.getUrlsSize() > 0)
        {
          callerIdBusiness.urls = business.getUrls();
        }

        callerIdBusiness.rating = DataUtils.toRating(business);
        
        callerIdBusiness.photos = DataUtils.extractPhotoUrls(business.getPhotos());
        callerIdBusiness.categories = DataUtils.extractCategoryNames(business.getCategories());
        
        // Set the attribution data
        returnValue.attribution = DataUtils.createAttribution(business.getAttributionImage(), 
                                                    business.getAttributionUrl(), 
                                                    business.getAttributionName());
                
        
        returnValue.callerId = callerIdBusiness;
   
      }
      else if (callerIdEntity.isSetNamedEntity())
      {
        // NamedEntity and PhoneOnlyEntity both map to PartialEntity. Only NamedEntity supplies
        // displayName and emails.
        returnValue.type = ResponseType.PartialEntity;

        NamedEntity namedEntity = callerIdEntity.getNamedEntity();
        
        PartialEntity partialEntity = new PartialEntity();

        partialEntity.displayName = namedEntity.getDisplayName();        
        partialEntity.addresses = DataUtils.convertAddresses(namedEntity.getAddresses());
        partialEntity.phones = DataUtils.parsePhoneNumbers(namedEntity.getPhones(), 
                                                           preferences.getUserLanguageTag());
        partialEntity.emails = DataUtils.extractEmails(namedEntity.getEmails());
        
        
        // Set the attribution data
        returnValue.attribution = DataUtils.createAttribution(namedEntity.getAttributionImage(), 
                                                    namedEntity.getAttributionUrl(), 
                                                    namedEntity.getAttributionName());
                
        returnValue.callerId = partialEntity;
      }
      else if (callerIdEntity.isSetPhoneOnlyEntity())
      {
        returnValue.type = ResponseType.PartialEntity;
        
        PhoneOnlyEntity phoneOnlyEntity = callerIdEntity.getPhoneOnlyEntity();
        
        PartialEntity partialEntity = new PartialEntity();

        partialEntity.addresses = DataUtils.convertAddresses(phoneOnlyEntity.getAddresses());

        // parsePhoneNumbers takes a list, so the single phone is wrapped in one. When no phone is
        // set, partialEntity.phones is left unset.
        if(phoneOnlyEntity.isSetPhone()) {
          List<Phone> phones = new ArrayList<Phone>(1);
          phones.add(phoneOnlyEntity.getPhone());
          partialEntity.phones = DataUtils.parsePhoneNumbers(phones, preferences.getUserLanguageTag());
        }

        // Set the attribution data
        returnValue.attribution = DataUtils.createAttribution(phoneOnlyEntity.getAttributionImage(), 
                                                    phoneOnlyEntity.getAttributionUrl(), 
                                                    phoneOnlyEntity.getAttributionName());

        returnValue.callerId = partialEntity;
      }

    }

    // Check if we have reputation info and if so, add that to the object too
    if (result.isSetReputationInfo())
    {
      returnValue.riskScore = DataUtils.toRiskScore(result.getReputationInfo());
      returnValue.reputationCategory = DataUtils.toCategory(result.getReputationInfo().getReputationCategory());
    }
    
    return (returnValue);    
  }

  @Override
  public String getTag()
  {
    return TAG;
  }
   
}
