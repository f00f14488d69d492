/*
 * A serializable record of a device status entry holding its name, time and source identifier.
 * getProvider maps that identifier onto a social account provider.
 */
package com.galvanor.scid.data.device;

import com.galvanor.scid.data.DataManager;

import java.io.Serializable;

public class DeviceStatus implements Serializable {
    public String name;
    public long timestamp;
    public String packageName;

    public DeviceStatus(String name, long timestamp, String packageName) {
        this.name = name;
        this.timestamp = timestamp;
        this.packageName = packageName;
    }

    public final DataManager.SocialAccountProvider getProvider() {
        // Exact string matches only. The LinkedIn case matches a content item type rather than a
        // package. Any other value, including null, gives Unknown with no exception, since equals
        // is called on the literal.
        return "com.twitter.android".equals(this.packageName) ? DataManager.SocialAccountProvider.Twitter :
                "vnd.android.cursor.item/vnd.com.linkedin.android.profile".equals(this.packageName) ?
                        DataManager.SocialAccountProvider.LinkedIn :
                        "com.facebook.katana".equals(this.packageName) ? DataManager.SocialAccountProvider.Facebook :
                                "com.google.android.apps.plus".equals(this.packageName) ? DataManager.SocialAccountProvider.GooglePlus :
                                        DataManager.SocialAccountProvider.Unknown;
    }
}
