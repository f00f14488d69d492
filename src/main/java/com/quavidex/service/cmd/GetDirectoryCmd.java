/*
 * Runs one page of a keyword directory search near a location and converts the server's business
 * listings into Directory objects. The constructor stores the search parameters and URL-encodes
 * the query. getDirectoryResults builds DirectorySearchArgs from those fields, sends the request
 * and passes the reply to toDirectoryResponse. The searchId field is shared state: it is sent when
 * non-empty and then replaced with the id from each response. As a result, getSearchId returns the
 * id from the latest reply once a request has completed.
 */
package com.quavidex.service.cmd;

import android.text.TextUtils;

import com.quavidex.service.data.Directory;
import com.quavidex.service.data.DirectoryResponse;
import com.quavidex.service.data.LatLong;
import com.quavidex.service.data.ResponseType;
import com.quavidex.service.exception.ExcessiveRequestsException;
import com.quavidex.service.utils.ApiPreferences;
import com.quavidex.service.utils.DataUtils;
import com.quavidex.service.utils.HiyaLog;
import com.galvanor.api.mobile.callerid.v2.Business;
import com.galvanor.mobile.regionaledgeservice.v2.DirectoryEntity;
import com.galvanor.mobile.regionaledgeservice.v2.DirectorySearchArgs;
import com.galvanor.mobile.regionaledgeservice.v2.DirectorySearchResponse;
import com.galvanor.mobile.regionaledgeservice.v2.RegionalEdgeService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.thrift.TException;

/**
 * Command that performs the actual directory search
 */
public class GetDirectoryCmd extends ThriftCmd
{
  private static final String TAG = GetDirectoryCmd.class.getName();
  
  private String query;
  private LatLong location;
  private String searchId;
  private int startIndex;
  private int pageSize;
  private ApiPreferences preferences;
  
  public GetDirectoryCmd(ApiContext apiContext, String searchId, 
          String query, LatLong location, int startIndex, int pageSize)
  {
    super(apiContext, "get_directory_results");
    
    this.searchId = searchId;
    
    try
    {
      // The query is URL-encoded once here and sent in that form, so "pizza near me" becomes
      // "pizza+near+me". Every Java platform supports UTF-8, so the fallback below, which keeps
      // the unencoded query, is not reached in practice.
      this.query = URLEncoder.encode(query, "UTF-8");
    }
    catch (UnsupportedEncodingException ex)
    {
      this.query = query;
    }
    this.location = location;
    this.startIndex = startIndex;
    this.pageSize = pageSize;
    // Preferences are fetched once here and supply the language tag for both the request and the
    // phone-number parsing of the results.
    this.preferences = ApiPreferences.getInstance(this.apiContext.context);
  }
  
  /**
   * Returns the search id, updated from the last directory response.
   * @return the search id
   */
  public String getSearchId()
  {
    return this.searchId;
  }

  @Override
  public Object runRequest() 
        throws ExcessiveRequestsException, TException {

    return this.getDirectoryResults();
    
  }
  
  /**
   * Send the directory search request to the server and convert the
   * response to a DirectoryResponse.
   */
  public DirectoryResponse getDirectoryResults()
          throws ExcessiveRequestsException, org.apache.thrift.TException
  {
    HiyaLog.debug(TAG, "get_directory_results");
    HiyaLog.debug(TAG, "search_id:" + this.searchId);
    HiyaLog.debug(TAG, "Searching for: " + this.query);
    
    RegionalEdgeService.Client client = regionalEdgeClient("get_directory_results");
   
    // The app's LatLong is copied into the service's coordinate type. location must be non-null
    // here because its fields are read directly.
    com.galvanor.coredata.basic.LatLong reqLocation = new com.galvanor.coredata.basic.LatLong();
    reqLocation.setLatitude(location.latitude);
    reqLocation.setLongitude(location.longitude);
    
    DirectorySearchArgs args = new DirectorySearchArgs();
    
    args.setKeyword(query);
    args.setCoordinates(reqLocation);
    // startIndex and pageSize are passed through unchanged as the index and count of the page to
    // fetch.
    args.setIndex(startIndex);
    args.setCount(pageSize);
    
    // A null or empty searchId leaves the field unset, so a command built without an id sends
    // none.
    if (!TextUtils.isEmpty(searchId)) 
    {
      args.setSearchId(this.searchId);
    }
    
    args.setLanguageTag(preferences.getUserLanguageTag());
    
    
    // Send the get_directory_results request to the server:
    DirectorySearchResponse genericResult = client.getDirectoryResults(args, this.getMobileContext());
    
    return toDirectoryResponse(genericResult);
    
  }
  
  /**
   * Takes the thrift response object and converts it into a DirectoryResponse
   * 
   * @param result
   * @return
   */
  private DirectoryResponse toDirectoryResponse(DirectorySearchResponse result)
  {
    // Overwrites the stored search id even when the response carries none, so the id given for an
    // earlier page is replaced by whatever this reply returns.
    this.searchId = result.getSearchId();
    
    // Extract the total result count
    DirectoryResponse response = new DirectoryResponse();
    response.totalResultCount = result.getTotalResultCount();
    
    // With a null or empty result list, response.results is left unassigned and only the total
    // count is filled in.
    if (result.results != null && result.results.size() > 0)
    {
      ArrayList<Directory> directoryResults = new ArrayList<Directory>(result.results.size());
      
      // Go through each entity result and add it to the array
      for (DirectoryEntity entity : result.results)
      {
        Business business = entity.getBusiness();
        
        Directory directoryListing = new Directory();

        // Every listing is typed as a Business because each directory entity is read through
        // getBusiness.
        directoryListing.type = ResponseType.Business;
        
        directoryListing.name = business.getBusinessName();
        
        if (business.isSetDescription())
        {
          directoryListing.description = business.getDescription();
        }
        
        directoryListing.phones = DataUtils.parsePhoneNumbers(business.getPhones(), 
                                                              preferences.getUserLanguageTag());
       
        
        // Set the directoryListing location:
        directoryListing.address = DataUtils.convertAddress(business.address);
        
        // Add distance field:
        if (business.isSetDistance() && business.distance > 0)
        {
          directoryListing.distance = business.distance;
        }
        
        directoryListing.photos = DataUtils.extractPhotoUrls(business.getPhotos());
        directoryListing.categories = DataUtils.extractCategoryNames(business.getCategories());
        directoryListing.rating = DataUtils.toRating(business);
        
        
        directoryListing.attribution = DataUtils.toAttribution(business);
        
        directoryResults.add(directoryListing);        
      }
      
      response.results = directoryResults;
    }
    
    return (response);
  }
  
  @Override
  public String getTag()
  {
    return TAG;
  }
}
