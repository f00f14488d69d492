/*
 * Static helpers that read and store the premium Listing for a phone number, each passing the call
 * straight to the reverse-phone provider reached through dm().
 */
package com.galvanor.scid.data;

import com.galvanor.data.Listing;

public class PremiumListing {

  public static class Factory extends ModelFactory {

    public static Listing getPremiumListing(final String sPhone) throws Exception {
      return dm().reversePhoneProvider().getPremiumListing(sPhone);
    }

    public static void savePremiumListing(final String sPhone, final Listing listing) throws Exception {
      dm().reversePhoneProvider().putPremiumListing(sPhone, listing);
    }
  }
}
