/*
 * Holds a user's name, username and image URL on top of the base location-services data, filled
 * from JSON and printed as labelled lines.
 */
package com.galvanor.service.v2.data;

import org.json.JSONObject;

public class WPUser extends WPLocationServicesDataObject {
    public String imageUrl;
    public String name;
    public String userName;

    public WPUser() {
    }

    public WPUser(WPLocationServicesDataObject base) {
        super(base);
    }

    /**
     * Fills this object's fields from the given JSON object.
     */
    @Override
    public final void fromJson(JSONObject obj) {
        // A null object leaves every field, inherited ones included, unchanged.
        if (obj != null) {
            // Parse the base object also
            super.fromJson(obj);

            // optString returns an empty string rather than null for a missing key, so each field
            // is overwritten whether or not the key is present.
            name = obj.optString("name");
            userName = obj.optString("username");
            imageUrl = obj.optString("image_url");
        }
    }

    @Override
    public String toString() {
        final StringBuffer b = new StringBuffer().append(super.toString());
        b.append("name: " + name + "\n");
        b.append("userName: " + this.userName + "\n");
        b.append("imageUrl: " + this.imageUrl + "\n");
        return b.toString();
    }
}
