package com.galvanor.scid.ui.callingcard2;

import android.net.Uri;

import com.galvanor.scid.data.DataManager;

/**
 * One row of a caller's matched social profiles: the profile (or a "select ... profile" prompt for a
 * network without a match), the caller's scid id (profileId) and the matched friend's listing id
 * (contactId) that a removal sends back.
 */
public class SocialMatchListItem {
    public String name;
    public final String username;
    public final String photoUrl;
    public final int iconResId;
    public final String profileId;
    public final DataManager.SocialAccountProvider provider;
    public final String contactId;
    /** The listing the row shows, by which its profile's address is found. */
    public final String profileKey;

    public SocialMatchListItem(String name, String username, Uri photoUrl, int iconResId, String profileId,
            DataManager.SocialAccountProvider provider, String contactId) {
        this.name = name;
        this.username = username;
        this.photoUrl = photoUrl == null ? null : photoUrl.toString();
        this.iconResId = iconResId;
        this.profileId = profileId;
        this.provider = provider;
        this.contactId = contactId;
        this.profileKey = contactId;
    }
}
