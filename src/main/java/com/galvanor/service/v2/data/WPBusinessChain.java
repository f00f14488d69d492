/*
 * Holds one business chain parsed from search JSON and inserts it through
 * WPBusinessChain$Provider. parseJson builds the nearest listing and takes the chain's location
 * from it. The static neighborhood fields are read and set during conversion. clearNeighborhood
 * has to run before a new set of chains is written, so that set picks its own neighborhood instead
 * of keeping the previous one.
 */
package com.galvanor.service.v2.data;

import com.galvanor.data.WPProviderOperationsBatch;

import org.json.JSONException;
import org.json.JSONObject;

public class WPBusinessChain extends WPDataObject
{
    public String name;
    public String chainId;
    public int count;
    public String pinUrl;
    public String logoUrl;
    public WPGeoLocation location;
    public WPBusinessListing nearestListing;
    /**
     * Static, so one value is shared by every chain in the process; it is set by
     * WPBusinessChain$Provider.toContentValues and reset only by clearNeighborhood.
     */
    public static String neighborhoodId = null;
    public static String neighborhoodName = null;
    
    @Override
    public final void writeTo(final WPProviderOperationsBatch operations)
    {
        insert(WPBusinessChain$Provider.contentUri, WPBusinessChain$Provider.toContentValues(this), operations);
    }
    
    public static void clearNeighborhood ()
    {
        neighborhoodId = null;
        neighborhoodName = null;
    }
    
    public final void parseJson(final JSONObject json) throws JSONException
    {
        if (json != null)
        {
            name = json.optString("name");
            chainId = json.optString("id");
            count = json.optInt("count");
            pinUrl = json.optString("pin_url");
            logoUrl = json.optString("logo_url");
            
            final JSONObject nearest = json.optJSONObject("nearest_listing");
            
            if (nearest != null)
            {
                nearestListing = new WPBusinessListing();
                nearestListing.parseJson(nearest);                
            }
            
            // Without "nearest_listing" a new object keeps a null location, and toContentValues
            // then adds no geo columns for it.
            if (nearestListing != null)
            {
                location = nearestListing.geoLocation;
            }
        }
    }
    
    @Override
    public String toString()
    {
        final StringBuffer sb = new StringBuffer();  
        sb.append("name: " + name + "\n");
        sb.append("id: " + chainId + "\n");
        sb.append("count: " + count + "\n");
        sb.append("pin_url: " + pinUrl + "\n");
        sb.append("logo_url: " + logoUrl + "\n");
        return sb.toString();
    }
}
