/*
 * A comment: the common location-services fields plus text, author and creation time, filled by
 * fromJson and inserted through WPComment$Provider. fromJson reads the base fields first, then the
 * comment's own keys and the nested "user" object.
 */
package com.galvanor.service.v2.data;

import com.galvanor.data.WPProviderOperationsBatch;

import org.json.JSONObject;

public class WPComment extends WPLocationServicesDataObject
{
    public String text;
    public WPUser user;
    public double createdAt;
    
    public WPComment()
    {
    }

    public WPComment(WPLocationServicesDataObject standardObject)
    {
        super(standardObject);
    }
    
    @Override
    final public void writeTo(final WPProviderOperationsBatch operations)
    {
        // contentUri is not declared in WPComment$Provider itself, so this resolves to the field
        // that class inherits.
        insert(WPComment$Provider.contentUri, WPComment$Provider.toContentValues(this), operations);
    }

    @Override
    public final void fromJson(final JSONObject json)
    {
        if (json != null)
        {
            super.fromJson(json);

            // optString gives "" for a missing "text"; optDouble below gives NaN for a missing
            // "created_at".
            text = json.optString("text");

            user = new WPUser();
            user.fromJson(json.optJSONObject("user"));
            
            createdAt = json.optDouble("created_at");
        }
    }

    @Override
    public String toString()
    {
        final StringBuffer sb = new StringBuffer();
        sb.append(super.toString());
        sb.append("text: " + text + "\n");
        sb.append("user: " + user.toString() + "\n");
        sb.append("createdAt: " + String.valueOf(createdAt) + "\n");
        return sb.toString();
    }
}
