/*
 * Reads the authenticated Twitter user's own account through verify_credentials. The request is
 * signed with OAuth 1 from the saved token pair and a fixed consumer key, and a SocialProfile is
 * built from the JSON reply.
 */
package com.galvanor.cid.cmd.pubsub;

import com.galvanor.cid.data.mycallerid.OauthConsumerInfo;
import com.galvanor.cid.data.mycallerid.SocialProfile;
import com.galvanor.scid.data.DataManager;
import com.galvanor.scid.data.pubsub.TimeBaseSubscriber;

import org.json.JSONObject;

public class TwitterProfileSubscribeCmd extends SocialProfileSubscribeCmd {
   private static final String PROFILE_URL = "https://api.twitter.com/1.1/account/verify_credentials.json";

   public TwitterProfileSubscribeCmd(TimeBaseSubscriber subscriber) {
      super(subscriber, DataManager.SocialAccountProvider.Twitter);
   }

   @Override
   protected void lookup() throws Exception {
      // mainToken and otherToken act as the access token and its secret when the base class signs
      // the URL.
      JSONObject json = jsonFromUrl(PROFILE_URL, _token, new OauthConsumerInfo("YOUR_TWITTER_CONSUMER_KEY", "YOUR_TWITTER_CONSUMER_SECRET"));
      _profile = new SocialProfile(_provider, json);
   }
}
