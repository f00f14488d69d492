/*
 * Loads the LinkedIn member's profile for a connected account. lookup signs a field-selector URL
 * with OAuth 1, using the saved token pair and a fixed consumer key and secret, then wraps the
 * JSON reply in a SocialProfile that the base class stores on success.
 */
package com.galvanor.cid.cmd.pubsub;

import com.galvanor.cid.data.mycallerid.OauthConsumerInfo;
import com.galvanor.cid.data.mycallerid.SocialProfile;
import com.galvanor.scid.data.DataManager;
import com.galvanor.scid.data.pubsub.TimeBaseSubscriber;

import org.json.JSONObject;

public class LinkedInProfileSubscribeCmd extends SocialProfileSubscribeCmd {
   /**
    * The ":(...)" selector asks for exactly these profile fields, and format=json makes the reply
    * parseable by JSONObject.
    */
   public static final String PROFILE_URL =
         "https://api.linkedin.com/v1/people/~:(id,first-name,last-name,formatted-name,headline,picture-url," +
               "public-profile-url,three-current-positions,email-address,date-of-birth,phone-numbers,im-accounts,main-address)?format=json";
   public static final String PROFILE_URL_TST = "https://api.linkedin.com/v1/people/~?format=json";
   
   public LinkedInProfileSubscribeCmd(TimeBaseSubscriber subscriber) {
      super(subscriber, DataManager.SocialAccountProvider.LinkedIn);
   }

   @Override
   protected void lookup() throws Exception {
      // Runs only when the base class found a linked account, so _token is set here; a missing or
      // unparseable reply throws from jsonFromUrl before _profile is assigned.
      JSONObject json = jsonFromUrl(PROFILE_URL, _token, new OauthConsumerInfo("YOUR_LINKEDIN_CONSUMER_KEY", "YOUR_LINKEDIN_CONSUMER_SECRET"));
      _profile = new SocialProfile(_provider, json);
   }
}
