/*
 * Holds one business category, filled from JSON by parseJson and queued for insertion by writeTo
 * through the category provider. optString yields an empty string for a missing key, so parsed
 * fields are never null and are written as "" instead of being left out.
 */
package com.galvanor.service.v2.data;

import android.text.TextUtils;

import com.galvanor.data.WPProviderOperationsBatch;

import org.json.JSONObject;

public class WPBusinessCategory extends WPDataObject
{
    public String name;
    public String categoryId;
    public String tagline;
    public String businessKey;


    @Override
    public final void writeTo(final WPProviderOperationsBatch operations)
    {
        // Covers both null and "" keys; the object itself is changed, so the default key stays on
        // it after the call.
        if (TextUtils.isEmpty(businessKey))
        {
            businessKey = "default_category_business_key";
        }
        insert(WPBusinessCategory$Provider.contentUri, WPBusinessCategory$Provider.toContentValues(this), operations);
    }
    
    public final void parseJson(final JSONObject json)
    {
        if (json != null)
        {
            name = json.optString("name");
            categoryId = json.optString("id");
            tagline = json.optString("tagline");
        }
    }
    
    @Override
    public String toString()
    {
        final StringBuffer sb = new StringBuffer();  
        sb.append("name: " + name + "\n");
        sb.append("id: " + categoryId + "\n");
        sb.append("tagline: " + tagline + "\n");
        return sb.toString();
    }
}
