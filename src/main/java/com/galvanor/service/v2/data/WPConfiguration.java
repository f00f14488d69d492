/*
 * Reads startup configuration: a synthetic "Popular" category built from the store-locator
 * categories, the picker categories and the splash-screen locations, and writes all three through
 * their own writeTo methods. parseJson first collects the arrays inside a try, so a failure there
 * is only logged, and the finally block then builds whatever was found. The popular category is
 * created on every call, even when nothing could be read.
 */
package com.galvanor.service.v2.data;

import com.galvanor.data.WPProviderOperationsBatch;
import com.galvanor.util.WPLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WPConfiguration extends WPDataObject
{
    public WPBusinessCategory[] pickerCategories;
    public WPSplashScreenLocation[] splashScreenLocations;

    /**
     * Keeps the store-locator categories only as one comma-joined id list; the individual category
     * objects are discarded after parsing.
     */
    private WPBusinessCategory popularCategories;

    /**
     * The three arrays are read independently. A missing key leaves only that array null. For
     * example, without "picker_categories" the splash data is still read if present.
     */
    final public void parseJson(final JSONObject json) throws JSONException
    {
        JSONArray picker = null;
        JSONArray localPicker = null;
        JSONArray geodataArray = null;
        try
        {
            JSONObject response = json.getJSONObject("response");
            picker = response.optJSONArray("store_locator_categories");
            localPicker = response.optJSONArray("picker_categories");
            geodataArray = response.optJSONArray("splash_screen_geodata");
        }
        catch (Exception e)
        {
            // Any failure here, including a null json or a missing "response", is logged and
            // swallowed, leaving every array not yet read as null.
            WPLog.d("StartupView", "Exception at fromJSON() = " + e.getMessage());
        }
        finally
        {
            // ---------------------
            // Populate the popular category
            //
            this.popularCategories = new WPBusinessCategory();
            this.popularCategories.name = "Popular";
            // The tagline marks this entry as the store-locator group; its businessKey stays null,
            // so writeTo later gives it the default key.
            this.popularCategories.tagline = "store_locator_category";
            this.popularCategories.categoryId = "";
            if (picker != null)
            {
                for (int i = 0; i < picker.length(); i++)
                {
                    // getJSONObject throws for a non-object element, and because this runs in
                    // finally the JSONException escapes parseJson.
                    JSONObject obj = picker.getJSONObject(i);
                    WPBusinessCategory category = new WPBusinessCategory();
                    category.parseJson(obj);
                    // Joins ids with a trailing comma: categories with ids "a" and "b" give
                    // "a,b,"; without "store_locator_categories" the id stays "".
                    this.popularCategories.categoryId += category.categoryId + ",";
                }
            }
            
            // ---------------------
            // Picker categories
            if (localPicker != null)
            {
                pickerCategories = new WPBusinessCategory[localPicker.length()];
                for (int i = 0; i < localPicker.length(); i++)
                {
                    JSONObject obj = localPicker.getJSONObject(i);
                    WPBusinessCategory category = new WPBusinessCategory();
                    category.parseJson(obj);
                    pickerCategories[i] = category;
                }
            }
            
            // ---------------------
            // Locations
            if (geodataArray != null)
            {
                splashScreenLocations = new WPSplashScreenLocation[geodataArray.length()];
                
                for (int i = 0; i < geodataArray.length(); i++)
                {
                    JSONObject obj = geodataArray.getJSONObject(i);
                    WPSplashScreenLocation geodata = new WPSplashScreenLocation();
                    geodata.fromJson(obj);
                    splashScreenLocations[i] =  geodata;
                }
            }
        }
    }
    
    /**
     * Debug dump with popular, picker and splash sections in that order, each skipped when null.
     */
    public String toString()
    {
        final StringBuffer sb = new StringBuffer();  

        if (this.popularCategories != null)
        {
            sb.append("--- popularCategories ---\n");
            sb.append(this.popularCategories.toString() + "\n");
        }

        if (pickerCategories != null)
        {
            sb.append("--- pickerCategories ---\n");
            for (int i = 0; i < pickerCategories.length; i++)
            {
                sb.append("--- pickerCategories #" + i + " ---\n");
                sb.append(pickerCategories[i].toString() + "\n");
            }
        }
        
        if (splashScreenLocations != null)
        {
            sb.append("--- locationGeodatas ---\n");
            for (int i = 0; i < splashScreenLocations.length; i++)
            {
                sb.append("--- locationGeodatas #" + i + " ---\n");
                sb.append(splashScreenLocations[i].toString() + "\n");
            }
        }
        
        return sb.toString();
    }
    
    @Override
    public final void writeTo(WPProviderOperationsBatch operations)
    {
        // Non-null after any parse, so the popular row is queued first, ahead of the picker
        // categories and splash locations.
        if (this.popularCategories != null)
        {
            this.popularCategories.writeTo(operations);
        }
        
        if (pickerCategories != null && pickerCategories.length > 0)
        {
            for (WPBusinessCategory category : pickerCategories)
            {
                category.writeTo(operations);
            }
        }
        
        if (splashScreenLocations != null && splashScreenLocations.length > 0)
        {
            for (WPSplashScreenLocation locationGeodata : splashScreenLocations)
            {
                locationGeodata.writeTo(operations);
            }
        }
    }
}
