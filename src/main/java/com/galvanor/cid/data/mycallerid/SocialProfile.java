package com.galvanor.cid.data.mycallerid;

import com.galvanor.scid.data.DataManager;

import org.json.JSONObject;

/** The signed-in user's own profile at a social network, as the network's API returned it. */
public class SocialProfile {
    public final DataManager.SocialAccountProvider provider;
    public final JSONObject json;

    public SocialProfile(DataManager.SocialAccountProvider provider, JSONObject json) {
        this.provider = provider;
        this.json = json;
    }
}
