/*
 * Fetches the spam-report categories for the user's language and country and returns them as
 * Category objects, in the order the server sent them. The request carries the language tag and a
 * LocationHint with the country code, both read from the ApiPreferences instance obtained in the
 * constructor.
 */
package com.quavidex.service.cmd;

import com.quavidex.service.data.Category;
import com.quavidex.service.exception.ExcessiveRequestsException;
import com.quavidex.service.utils.ApiPreferences;
import com.quavidex.service.utils.HiyaLog;
import com.galvanor.API.Mobile.Reputation.GetPhoneReportCategoriesArgs;
import com.galvanor.API.Mobile.Reputation.GetPhoneReportCategoriesResponse;
import com.galvanor.API.Mobile.Reputation.LocationHint;
import com.galvanor.API.Mobile.Reputation.SpamCategoryDetails;
import com.galvanor.coredata.basic.StringWithLanguageTag;
import com.galvanor.mobile.regionaledgeservice.v2.RegionalEdgeService;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;

/**
 * Command that performs the server call to get the categories used in spam reporting
 */
public class GetReportCategoriesCmd extends ThriftCmd
{
  private static final String TAG = GetReportCategoriesCmd.class.getName();
  
  private ApiPreferences preferences;
  
  public GetReportCategoriesCmd(ApiContext apiContext)
  {
    super(apiContext, "get_phone_report_categories");
    
    this.preferences = ApiPreferences.getInstance(this.apiContext.context);
  }

  @Override
  public Object runRequest() 
        throws ExcessiveRequestsException, TException {
    return this.getReportCategories();
  }
  
  public List<Category> getReportCategories()
          throws ExcessiveRequestsException, org.apache.thrift.TException
  {
    HiyaLog.debug(TAG, "get_phone_report_categories");
    
    RegionalEdgeService.Client client = regionalEdgeClient("get_phone_report_categories");
    
    GetPhoneReportCategoriesArgs args = new GetPhoneReportCategoriesArgs();
    args.setLanguageTag(this.preferences.getUserLanguageTag());
    
    LocationHint locationHint = new LocationHint();
    locationHint.setCountryCode(this.preferences.getUserCountryCode());
    args.setLocationHint(locationHint);
    
    // Send the get_phone_report_categories request to the server:
    GetPhoneReportCategoriesResponse genericResult = client.getPhoneReportCategories(args, this.getMobileContext());

    // Capacity matches the size of the server's list, or 0 when the list is missing.
    ArrayList<Category> categoriesList = new ArrayList<Category>((genericResult.getCategories() == null ? 0 : genericResult.getCategories().size()));
    // When the server sent no list, the loop iterates over a fresh empty list and runs zero times,
    // so the method returns an empty ArrayList rather than null.
    for(SpamCategoryDetails details : (genericResult.getCategories() == null ? new ArrayList<SpamCategoryDetails>() : genericResult.getCategories())){
      StringWithLanguageTag name = details.getName();
      StringWithLanguageTag description = details.getDescription();
      
      // Name and description are optional. When either is absent, the Category gets null for that
      // field instead of failing, while the id is always copied.
      Category category = new Category(details.getId(), 
          (name != null) ? details.getName().getText() : null,
          (description != null) ? details.getDescription().getText() : null);
      categoriesList.add(category);
    }
    
    return categoriesList;
    
  }
 
  @Override
  public String getTag()
  {
    return TAG;
  }
}
