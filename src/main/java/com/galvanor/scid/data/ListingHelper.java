package com.galvanor.scid.data;

import com.galvanor.data.Listing;

import java.util.List;

/** Helpers over the directory's listings. */
public class ListingHelper {

    /** The best of a lookup's listings: the first that names someone, else the first; null when there is none. */
    public static Listing bestListing(List<Listing> listings) {
        if (listings == null || listings.isEmpty()) {
            return null;
        }
        for (Listing listing : listings) {
            if (listing != null && listing.personInfo != null && listing.personInfo.name != null) {
                return listing;
            }
        }
        return listings.get(0);
    }
}
