package com.galvanor.scid.data;

import com.galvanor.data.LineType;
import com.galvanor.data.Phone;
import com.galvanor.scid.ScidApp;
import com.webascender.callerid.R;
import com.galvanor.data.Listing;

import java.util.List;

/** What a listing's data says in words, as the calling card and the caller-ID window show it, and the best of a lookup's listings. */
public class ListingHelper {

    /**
     * A phone's kind: the kind its listing or contact gives in words (Mobile, Home, Work, …),
     * else its line type, else Phone.
     */
    public static String getPhoneTypeLabel(Phone phone) {
        if (phone == null) {
            return ScidApp.getInstance().getString(R.string.phone_type_phone);
        }
        if (phone.lineTypeDisplay != null && phone.lineTypeDisplay.trim().length() > 0) {
            return phone.lineTypeDisplay.trim();
        }
        LineType type = phone.lineType;
        if (type == LineType.Mobile) {
            return ScidApp.getInstance().getString(R.string.phone_type_mobile);
        } else if (type == LineType.Landline) {
            return ScidApp.getInstance().getString(R.string.phone_type_landline);
        } else if (type == LineType.Voip) {
            return ScidApp.getInstance().getString(R.string.phone_type_voip);
        } else if (type == LineType.TollFree) {
            return ScidApp.getInstance().getString(R.string.phone_type_toll_free);
        }
        return ScidApp.getInstance().getString(R.string.phone_type_phone);
    }

    /** The phone's kind as the caller-ID window's info bar shows it, in capitals. */
    public static String getBestPhoneTypeForCallerID(Phone phone) {
        return getPhoneTypeLabel(phone).toUpperCase();
    }

    /** The best of a lookup's listings: the first that names someone, else the first; null when there is none. */
    public static com.galvanor.data.Listing bestListing(java.util.List<com.galvanor.data.Listing> listings) {
        if (listings == null || listings.isEmpty()) {
            return null;
        }
        for (com.galvanor.data.Listing listing : listings) {
            if (listing != null && listing.personInfo != null && listing.personInfo.name != null) {
                return listing;
            }
        }
        return listings.get(0);
    }
}
