package com.galvanor.service.data;

import org.json.JSONObject;

/**
 * A subscription the licence server granted.
 */
public class LicenseResult {

    public String licenseId;
    public String status;
    public String expires;

    public void populate(JSONObject subscription) {
        licenseId = subscription.optString("license_id", null);
        status = subscription.optString("status", null);
        expires = subscription.optString("expires", null);
    }
}
