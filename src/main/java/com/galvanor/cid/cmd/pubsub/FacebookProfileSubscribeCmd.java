/*
 * Fetches the connected Facebook account's own profile from the Graph "me" endpoint, using the
 * stored main token, and turns the returned JSON into a SocialProfile; the connection check and
 * saving come from the base class.
 */
package com.galvanor.cid.cmd.pubsub;

import com.galvanor.cid.data.mycallerid.SocialProfile;
import com.galvanor.scid.data.DataManager;
import com.galvanor.scid.data.pubsub.TimeBaseSubscriber;

import org.json.JSONObject;

public class FacebookProfileSubscribeCmd extends SocialProfileSubscribeCmd {
   private static final String PROFILE_URL_FORMAT = "https://graph.facebook.com/me?access_token=%s";

   public FacebookProfileSubscribeCmd(TimeBaseSubscriber subscriber) {
      super(subscriber, DataManager.SocialAccountProvider.Facebook);
   }

   @Override
   protected void lookup() throws Exception {
      // The token goes in as a plain query parameter, so no OAuth signing is done here, unlike the
      // LinkedIn and Twitter commands.
      JSONObject json = jsonFromUrl(String.format(PROFILE_URL_FORMAT, _token.mainToken()));
      _profile = new SocialProfile(_provider, json);
   }
}
