package com.galvanor.cid.data.mycallerid;

import android.text.TextUtils;

import com.galvanor.data.Listing;
import com.galvanor.data.Location;
import com.galvanor.data.PersonName;
import com.galvanor.scid.data.DataManager;
import com.galvanor.scid.data.SlimCidEntity;
import com.galvanor.util.WPLog;

import org.apache.thrift.TDeserializer;
import org.apache.thrift.TException;
import org.apache.thrift.TSerializer;
import org.apache.thrift.protocol.TJSONProtocol;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's own caller-ID entity: the listing others see for the user's number, the directory
 * (WP) listing it rests on, which provider's data it shows and which provider the user chose.
 * Kept in the app's settings as JSON.
 */
public class MyEntity {

    /** How the listing relates to the directory: directory data only, social data merged onto it, or social data alone. */
    public enum MatchType { WPOnly, WPMatch, WPMismatch }

    public Listing myUGCListing;
    public String WPListingId;
    public MatchType matchType;
    /** The provider whose data the listing shows. */
    public DataManager.SocialAccountProvider provider = DataManager.SocialAccountProvider.None;
    /** The provider the user chose as caller ID; None until one is chosen. */
    public DataManager.SocialAccountProvider selectedCallerIDType = DataManager.SocialAccountProvider.None;

    public MatchType getMatchType() {
        return matchType;
    }

    /** What the caller-ID header shows of the listing. */
    public SlimCidEntity toSlimEntity() {
        SlimCidEntity slim = new SlimCidEntity();
        Listing l = myUGCListing;
        if (l == null) {
            return slim;
        }
        if (l.personInfo != null && l.personInfo.name != null) {
            slim.name = displayName(l.personInfo.name);
            slim.initials = SlimCidEntity.initialsOf(slim.name);
            slim.isIdentifiedByName = !TextUtils.isEmpty(slim.name);
        }
        if (l.locations != null && !l.locations.isEmpty()) {
            Location loc = l.locations.get(0);
            slim.location = TextUtils.isEmpty(loc.state) ? loc.city : loc.city + ", " + loc.state;
        }
        if (l.phones != null && !l.phones.isEmpty()) {
            slim.phoneNumber = l.phones.get(0).phoneNumber;
        }
        if (l.photos != null && !l.photos.isEmpty() && l.photos.get(0).url != null) {
            slim.photoUrl = l.photos.get(0).url.value;
        }
        return slim;
    }

    /** The preferred name, else the given and family names. */
    public static String displayName(PersonName name) {
        if (!TextUtils.isEmpty(name.preferredName)) {
            return name.preferredName;
        }
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(name.givenName)) sb.append(name.givenName);
        if (!TextUtils.isEmpty(name.familyName)) sb.append(sb.length() > 0 ? " " : "").append(name.familyName);
        return sb.toString();
    }

    public String toJSON() {
        try {
            JSONObject json = new JSONObject();
            if (myUGCListing != null) {
                json.put("listing", new TSerializer(new TJSONProtocol.Factory()).toString(myUGCListing, "UTF-8"));
            }
            json.putOpt("wpListingId", WPListingId);
            json.putOpt("matchType", matchType == null ? null : matchType.name());
            json.put("provider", provider.name());
            json.put("selectedCallerIDType", selectedCallerIDType.name());
            return json.toString();
        } catch (JSONException | TException e) {
            throw new IllegalStateException("cannot write the caller-ID entity", e);
        }
    }

    /** The entity kept as JSON, or null when there is none or it cannot be read. */
    public static MyEntity fromJson(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(text);
            MyEntity entity = new MyEntity();
            if (json.has("listing")) {
                entity.myUGCListing = new Listing();
                new TDeserializer(new TJSONProtocol.Factory()).deserialize(entity.myUGCListing, json.getString("listing"), "UTF-8");
            }
            entity.WPListingId = json.optString("wpListingId", null);
            String match = json.optString("matchType", null);
            entity.matchType = match == null ? null : MatchType.valueOf(match);
            entity.provider = DataManager.SocialAccountProvider.valueOf(json.optString("provider", "None"));
            entity.selectedCallerIDType = DataManager.SocialAccountProvider.valueOf(json.optString("selectedCallerIDType", "None"));
            return entity;
        } catch (JSONException | TException | IllegalArgumentException e) {
            WPLog.e("MyEntity", "cannot read the caller-ID entity: " + e);
            return null;
        }
    }
}
