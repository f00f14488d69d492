/*
 * An event package: a listing id and provider read from JSON by parseJson; it has no writeTo of
 * its own, so both inherited WPDataObject.writeTo calls do nothing for it.
 */
package com.galvanor.service.v2.data;

import org.json.JSONObject;

public class WPEventPackage extends WPDataObject
{
    public String listingId;
    public String provider;
    
    final public void parseJson(final JSONObject json)
    {
        if (json != null)
        {
            // optString gives "" for a missing key, so neither field is null after a non-null
            // object is parsed.
            listingId = json.optString("listing_id");
            provider = json.optString("provider");
        }
    }
    
    @Override
    public String toString()
    {
        final StringBuffer sb = new StringBuffer();  
        sb.append("listing_id: " + listingId + "\n");
        sb.append("provider: " + provider + "\n");
        return sb.toString();
    }
}
