package com.galvanor.cid.cmd.mycallerid;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** What a published caller-ID listing shows and whose data it is: the name and the provider (as JSON). */
public class VanityString {
    public String provider;
    public String name;

    public VanityString(String provider, String name) {
        this.provider = provider;
        this.name = name;
    }

    public String toJson() {
        try {
            return new JSONObject().putOpt("provider", provider).putOpt("name", name).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The vanity string of that JSON, or null when there is none or it cannot be read. */
    public static VanityString fromJson(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(text);
            return new VanityString(json.optString("provider", null), json.optString("name", null));
        } catch (JSONException e) {
            return null;
        }
    }
}
