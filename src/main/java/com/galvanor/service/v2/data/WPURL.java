package com.galvanor.service.v2.data;

import org.json.JSONObject;

/**
 * A link of the v2 API: {"href": ...}.
 */
public class WPURL
{
    public String href;

    public final void fromJson(JSONObject json)
    {
        if (json != null)
        {
            href = json.optString("href", null);
        }
    }

    @Override
    public String toString()
    {
        return "href: " + href + "\n";
    }
}
