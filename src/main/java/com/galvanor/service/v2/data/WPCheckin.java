/*
 * A check-in: the common location-services fields plus the user who checked in and a creation
 * time, read from JSON and inserted through WPCheckin$Provider. fromJson fills the base fields
 * first, then builds the user from the nested "user" object.
 */
package com.galvanor.service.v2.data;

import com.galvanor.data.WPProviderOperationsBatch;

import org.json.JSONObject;

public class WPCheckin extends WPLocationServicesDataObject
{
    public WPUser user;
    public double createdAt;

    public WPCheckin()
    {
    }
    
    /**
     * Copies the common fields from an already built object, the way
     * WPComment$Provider.fromCursor2 builds comments from a cursor.
     */
    public WPCheckin(WPLocationServicesDataObject standardObject)
    {
        super(standardObject);
    }
    
    @Override
    public final void writeTo(final WPProviderOperationsBatch operations)
    {
        insert(WPCheckin$Provider.contentUri, WPCheckin$Provider.toContentValues(this), operations);
    }
    
    @Override
    public final void fromJson(final JSONObject json)
    {
        if (json != null)
        {
            super.fromJson(json);
            
            user = new WPUser();
            user.fromJson(json.optJSONObject("user"));
            
            // optDouble gives NaN when "created_at" is missing.
            createdAt = json.optDouble("created_at");
        }
    }
    
    @Override
    public String toString()
    {
        final StringBuffer sb = new StringBuffer();
        sb.append(super.toString());
        // user is only created in fromJson, so this expects fromJson to have run with a non-null
        // object.
        sb.append("user: " + user.toString() + "\n");
        sb.append("createdAt: " + createdAt  + "\n");
        return sb.toString();
    }
}
