/*
 * Downloads the current top spammer numbers for the user's language and country and stores the
 * results locally rather than returning them. The request count, language tag and country code
 * come from ApiPreferences. The reply's category details and attribution are written back to
 * ApiPreferences, and the spammer numbers replace the contents of the local spam table.
 * getTopSpammers always returns null, so callers depend only on these side effects and on any
 * exception thrown.
 */
package com.quavidex.service.cmd;

import com.quavidex.service.data.Attribution;
import com.quavidex.service.data.Category;
import com.quavidex.service.db.HiyaSpamTableHelper;
import com.quavidex.service.exception.ExcessiveRequestsException;
import com.quavidex.service.utils.ApiPreferences;
import com.quavidex.service.utils.DataUtils;
import com.quavidex.service.utils.HiyaLog;
import com.galvanor.API.Mobile.Reputation.GetPhoneTopSpammersArgs;
import com.galvanor.API.Mobile.Reputation.GetPhoneTopSpammersResponse;
import com.galvanor.API.Mobile.Reputation.LocationHint;
import com.galvanor.API.Mobile.Reputation.SpamCategoryDetails;
import com.galvanor.coredata.basic.StringWithLanguageTag;
import com.galvanor.mobile.regionaledgeservice.v2.RegionalEdgeService;

import java.util.ArrayList;

import org.apache.thrift.TException;

/**
 * <p>This command requests the top spammer phone numbers from the server.
 * The response is not returned to the original caller; the numbers are
 * cached in the local spam table, and the spam categories and attribution
 * are stored in the preferences.</p>
 */
public class GetTopSpammersCmd    extends ThriftCmd
{
  private static final String TAG = GetTopSpammersCmd.class.getName();
  
  private ApiPreferences preferences;
  
  public GetTopSpammersCmd(ApiContext apiContext)
  {
    super(apiContext, "get_phone_top_spammers");
    
    this.preferences = ApiPreferences.getInstance(this.apiContext.context);
  }

  @Override
  public Object runRequest() 
        throws ExcessiveRequestsException, TException {
    return this.getTopSpammers();
  }
  
  public Void getTopSpammers()
          throws ExcessiveRequestsException, org.apache.thrift.TException
  {
    HiyaLog.debug(TAG, "get_phone_top_spammers");
    RegionalEdgeService.Client client = regionalEdgeClient("get_phone_top_spammers");
    GetPhoneTopSpammersArgs args = new GetPhoneTopSpammersArgs();
    
    args.setLanguageTag(preferences.getUserLanguageTag());
    // The number of spammers requested comes from preferences, so changing that setting changes
    // how many numbers the server is asked for.
    args.setRequestCount(preferences.getSpamRequestCount());
    HiyaLog.debug(TAG, "requesting : " + args.getRequestCount() + " numbers");
    
    LocationHint locationHint = new LocationHint();
    locationHint.setCountryCode(preferences.getUserCountryCode());
    
    args.setLocationHint(locationHint);
    
    // Send the get_phone_top_spammers request to the server:
    GetPhoneTopSpammersResponse spammersGenericResult = 
                        client.getPhoneTopSpammers(args, this.getMobileContext());
    
    // If any category details were returned from the server, overwrite
    // those cached at this client with the new results:
    if ((spammersGenericResult.getCategoryDetails() == null ? 0 : spammersGenericResult.getCategoryDetails().size()) > 0)
    {
      // Saved categories are only replaced when the reply has at least one, so a missing or empty
      // category map keeps the previously saved list. Category details arrive as a map, so the
      // list follows the map's value iteration order.
      ArrayList<Category> categoriesList = new ArrayList<Category>((spammersGenericResult.getCategoryDetails() == null ? 0 : spammersGenericResult.getCategoryDetails().size()));
      
      for (SpamCategoryDetails details : spammersGenericResult.getCategoryDetails().values())
      {
        StringWithLanguageTag name = details.getName();
        StringWithLanguageTag description = details.getDescription();
        Category category = new Category(details.getId(), 
                    (name != null) ? details.getName().getText() : null,
                    (description != null) ? details.getDescription().getText() : null);
        
        HiyaLog.debug(TAG, "Category (id=" + category.id + ") Name: " + category.name);
        HiyaLog.debug(TAG, "  Desc: " + category.description);
        
        categoriesList.add(category);
      }
      
      // Replaces the whole saved category list in one call rather than merging with earlier
      // entries.
      preferences.setTopSpammerCategories(categoriesList);
    }
    
    Attribution attribution = DataUtils.createAttribution(
                                spammersGenericResult.getAttributionImage(), 
                                spammersGenericResult.getAttributionUrl(), 
                                spammersGenericResult.getAttributionName());
    
    // Attribution is saved only when createAttribution returns one, so a null result keeps the
    // previously stored attribution.
    if (attribution != null)
    {
      preferences.setTopSpammerAttribution(attribution);
    }
    
    HiyaLog.debug(TAG, "top spammers: " + (spammersGenericResult.getSpammers() == null ? 0 : spammersGenericResult.getSpammers().size()));    
    
    HiyaSpamTableHelper tableHelper = new HiyaSpamTableHelper(apiContext.context);
    // The old cache is cleared before the new numbers are written, so the table holds only the
    // latest reply's spammers rather than building up entries across runs. This clearing happens
    // even when the reply lists no spammers.
    tableHelper.clearSpamCache();        
    tableHelper.cacheSpamNumbers(spammersGenericResult.getSpammers());

    // Nothing to return from this request, so return null directly
    return null;
  }  

  @Override
  public String getTag()
  {
    return TAG;
  }
    
}
