package com.galvanor.scid.util;

import android.text.TextUtils;

import com.galvanor.API.Mobile.Search.Gateway.v1.ReversePhoneResponse;
import com.galvanor.cid.cmd.mycallerid.VanityString;
import com.galvanor.cid.data.mycallerid.MyEntity;
import com.galvanor.data.Listing;
import com.galvanor.data.ListingType;
import com.galvanor.data.PersonInfo;
import com.galvanor.data.PersonName;
import com.galvanor.data.Phone;
import com.galvanor.scid.ScidApp;
import com.galvanor.scid.data.DataManager;
import com.galvanor.scid.data.ListingHelper;
import com.galvanor.util.WPLog;
import com.quavidex.service.HiyaServiceInternal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The user's own caller-ID listing: which listing is the user's, whether it is kept on the server
 * (durable), how social data joins it, and the controls of the tool server's get_listing.
 */
public class MyCallerIDUtils {
    private static final String TAG = "MyCallerIDUtils";
    /** The source of a listing the user publishes. */
    public static final String UGC_SOURCE = "MyCallerId";

    private static DataManager dm() {
        return ScidApp.getInstance().getDataManager();
    }

    /** The listing the user published (kept in the settings), when the server holds it; else null. */
    public static Listing getAccountListing() {
        MyEntity entity = MyEntity.fromJson(dm().appPrefs().getMyUGCEntity());
        return entity != null && isDurableListing(entity.myUGCListing) ? entity.myUGCListing : null;
    }

    /** The directory's best listing of the number, without what users published (the service layer's reverse lookup); null if none. */
    public static Listing getBestReversePhoneNonUgcListing(String phoneNumber) {
        try {
            ReversePhoneResponse response = HiyaServiceInternal.getInstance(ScidApp.getInstance())
                    .reversePhoneExtended(phoneNumber, Locale.getDefault().getCountry(), false, false);
            return response == null ? null : ListingHelper.bestListing(response.listings);
        } catch (Exception e) {
            // the service layer is not set up, or the server could not be reached
            WPLog.e(TAG, "no reverse lookup of " + phoneNumber + ": " + e);
            return null;
        }
    }

    /** Whether the server keeps the listing: it has its id. */
    public static boolean isDurableListing(Listing listing) {
        return listing != null && !TextUtils.isEmpty(listing.listing_id);
    }

    /** Whether the provider is a social network the user is signed in to. */
    public static boolean canLinkSocial(DataManager.SocialAccountProvider provider) {
        return (provider == DataManager.SocialAccountProvider.Facebook || provider == DataManager.SocialAccountProvider.LinkedIn)
                && dm().userPrefs().hasAccount(provider);
    }

    /** Social data joins a person's listing, not a business's. */
    public static boolean canDataMerge(Listing listing, DataManager.SocialAccountProvider provider) {
        return listing != null && listing.type != ListingType.Business && canLinkSocial(provider);
    }

    /** get_listing's controls: the listing with what users published. */
    public static Map<String, String> getDefaultControls() {
        Map<String, String> controls = new HashMap<>();
        controls.put("ugc", "true");
        return controls;
    }

    /** get_listing's controls: the directory's listing alone. */
    public static Map<String, String> getNoUgcControls() {
        Map<String, String> controls = new HashMap<>();
        controls.put("ugc", "false");
        return controls;
    }

    /** Sets the listing's id and source, where given. */
    public static void fixSourceAndListing(Listing listing, String listingId, String source) {
        if (listingId != null) listing.listing_id = listingId;
        if (source != null) listing.source = source;
    }

    /** A new listing of the user's own, from the directory's (or the user's number alone); the server gives it its id. */
    public static Listing createNewListing(Listing from) {
        Listing listing = from == null ? new Listing() : new Listing(from);
        listing.listing_id = null;
        listing.type = ListingType.Person;
        listing.source = UGC_SOURCE;
        if (listing.phones == null || listing.phones.isEmpty()) {
            listing.phones = new ArrayList<>();
            listing.phones.add(new Phone(AppUtil.getMyNumber()));
        }
        return listing;
    }

    /** Puts the signed-in network's profile (its name and link) on the listing; nothing when not signed in. */
    public static void linkListingWithSocial(Listing listing, DataManager.SocialAccountProvider provider) {
        if (!canLinkSocial(provider)) {
            return;
        }
        String id = dm().userPrefs().getAccountId(provider);
        String name = dm().userPrefs().getAccountName(provider);
        if (TextUtils.isEmpty(id)) {
            return;
        }
        if (listing.social_links == null) listing.social_links = new HashMap<>();
        listing.social_links.put(provider.name(), id);
        if (!TextUtils.isEmpty(name)) {
            PersonName personName = new PersonName();
            personName.preferredName = name;
            listing.personInfo = new PersonInfo(personName);
            listing.type = ListingType.Person;
        }
    }

    /** The entity shows the provider's data; a kept directory listing is its WP listing. */
    public static void setListingToMyEntity(MyEntity entity, Listing listing, DataManager.SocialAccountProvider provider) {
        entity.provider = provider;
        if (provider == DataManager.SocialAccountProvider.Galvanor && isDurableListing(listing)) {
            entity.WPListingId = listing.listing_id;
        }
    }

    /** The user's listing with the other's data over it: its id and source stay, the social links join. */
    public static Listing mergeListings(Listing mine, Listing other) {
        Listing merged = new Listing(mine);
        if (other.type != null) merged.type = other.type;
        if (other.personInfo != null) merged.personInfo = other.personInfo.deepCopy();
        if (other.locations != null && !other.locations.isEmpty()) merged.locations = new Listing(other).locations;
        if (other.emails != null && !other.emails.isEmpty()) merged.emails = new Listing(other).emails;
        if (other.phones != null && !other.phones.isEmpty()) merged.phones = new Listing(other).phones;
        if (other.photos != null && !other.photos.isEmpty()) merged.photos = new Listing(other).photos;
        if (other.urls != null && !other.urls.isEmpty()) merged.urls = new Listing(other).urls;
        if (other.businessInfo != null) merged.businessInfo = other.businessInfo.deepCopy();
        if (other.social_links != null) {
            if (merged.social_links == null) merged.social_links = new HashMap<>();
            merged.social_links.putAll(other.social_links);
        }
        return merged;
    }

    /** The listing's vanity string (JSON): its name and whose data it shows (a linked network, else Galvanor); null without a listing. */
    public static String getVanityString(Listing listing) {
        if (listing == null) {
            return null;
        }
        String provider = DataManager.SocialAccountProvider.Galvanor.name();
        if (listing.social_links != null && !listing.social_links.isEmpty()) {
            provider = listing.social_links.keySet().iterator().next();
        }
        String name = listing.personInfo == null || listing.personInfo.name == null ? null : MyEntity.displayName(listing.personInfo.name);
        return new VanityString(provider, name).toJson();
    }
}
