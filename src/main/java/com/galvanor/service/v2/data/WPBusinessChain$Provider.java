/*
 * Converts a WPBusinessChain into one row of values for the businessChain table, merging in the
 * geo-location columns and details of the chain's nearest listing. Neighborhood data lives in
 * static fields on WPBusinessChain, so successive calls share it. The first chain whose nearest
 * listing has locations fixes the neighborhood. Every later chain with a nearest listing reuses it
 * until WPBusinessChain.clearNeighborhood resets it.
 */
package com.galvanor.service.v2.data;

import android.content.ContentValues;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;

public final class WPBusinessChain$Provider implements BaseColumns
{
    public static final Uri contentUri =
        Uri.parse("content://" + "com.galvanor.data.localicious" + ".provider/" + WPBusinessChain$Provider.TABLE_NAME.toLowerCase());
    
    public static ContentValues toContentValues(final WPBusinessChain object)
    {
        final ContentValues contentValues = new ContentValues();
        
        if (object.chainId != null)
        {
            contentValues.put(WPBusinessChain$Provider.C_KEY, object.chainId);
        }
        
        if (object.name != null)
        {
            contentValues.put(WPBusinessChain$Provider.C_CHAIN_NAME, object.name);
        }
        
        if (object.pinUrl != null)
        {
            contentValues.put(WPBusinessChain$Provider.C_PIN_URL, object.pinUrl);
        }
        
        if (object.logoUrl != null)
        {
            contentValues.put(WPBusinessChain$Provider.C_LOGO_URL, object.logoUrl);
        }
                
        if (object.location != null)
        {
            contentValues.putAll(WPGeoLocation$Provider.toContentValues(object.location));
        }
        
        if (object.nearestListing != null)
        {
            // Remember the neighborhood from the last location of the first nearest listing that has one
            if (TextUtils.isEmpty(WPBusinessChain.neighborhoodId) && object.nearestListing.locations != null && object.nearestListing.locations.length > 0)
            {
                // Takes the last entry of the locations array: with three locations, index 2 is
                // used, and the name becomes that location's name, a comma and the listing's city,
                // such as "Midtown,Springfield".
                WPBusinessChain.neighborhoodId = object.nearestListing.locations[object.nearestListing.locations.length - 1].id;
                WPBusinessChain.neighborhoodName = object.nearestListing.locations[object.nearestListing.locations.length - 1].name + ","
                                   + object.nearestListing.city;
            }
            // Distance is written for any chain that has a nearest listing, whether or not a
            // neighborhood is known.
            contentValues.put(WPBusinessChain$Provider.C_DISTANCE, object.nearestListing.distance);
            
            // Once set, the shared neighborhood is stamped on this row even when this chain's own
            // nearest listing has different locations or none.
            if (WPBusinessChain.neighborhoodId != null)
            {
                contentValues.put(WPBusinessChain$Provider.C_NEIGHBORHOOD_ID, WPBusinessChain.neighborhoodId);
                contentValues.put(WPBusinessChain$Provider.C_NEIGHBORHOOD_NAME, WPBusinessChain.neighborhoodName);
            }
            
            if (object.nearestListing.category != null)
            {
                contentValues.put(WPBusinessChain$Provider.C_CATEGORY_ID, object.nearestListing.category.categoryId);
            }
        }
        
        // Always written, so a chain parsed without "count" stores the 0 that optInt returned.
        contentValues.put(WPBusinessChain$Provider.C_COUNT, object.count);
        
        return contentValues;
    }
    
    // Columns
    public static final String TABLE_NAME = "businessChain";
    public static final String C_KEY = "key";
    public static final String C_DISTANCE = "nearest_listing_distance";
    public static final String C_CHAIN_NAME = "name";
    public static final String C_PIN_URL = "pin_url";
    public static final String C_LOGO_URL = "logo_url";
    public static final String C_COUNT = "count";
    public static final String C_NEIGHBORHOOD_ID = "neighborhood_id";
    public static final String C_NEIGHBORHOOD_NAME = "neighborhood_name";
    public static final String C_CATEGORY_ID = "category_id";
}
