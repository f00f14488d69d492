/*
 * Base for commands that refresh one social provider's profile. onStart checks the user prefs for
 * a linked account and reads its token, then exec calls the subclass's lookup only when connected.
 * lookup fetches JSON through jsonFromUrl and sets _profile. WPRequest reports back through this
 * class's listener methods, which keep the parsed reply in _json or record a failure. onSuccess
 * saves the profile and fires a prefs-changed event, and onFailure records an error message for
 * the provider.
 */
package com.galvanor.cid.cmd.pubsub;

import com.galvanor.cid.data.mycallerid.OauthConsumerInfo;
import com.galvanor.cid.data.mycallerid.SocialAuthToken;
import com.galvanor.cid.data.mycallerid.SocialProfile;
import com.galvanor.connection.WPRequest;
import com.galvanor.scid.cmd.pubsub.TimeBaseSubscriberCmd;
import com.galvanor.scid.data.DataManager;
import com.galvanor.scid.data.listeners.LoadableItemListener;
import com.galvanor.scid.data.loadable.LoadableItemListenerManager;
import com.galvanor.scid.data.pubsub.TimeBaseSubscriber;
import com.galvanor.scid.data.settings.UserPrefs;

import oauth.signpost.basic.DefaultOAuthConsumer;

import org.json.JSONObject;

public abstract class SocialProfileSubscribeCmd extends TimeBaseSubscriberCmd implements WPRequest.WPRequestListener {
   protected DataManager.SocialAccountProvider _provider;
   protected SocialAuthToken _token;
   protected SocialProfile _profile;
   /**
    * Set once in onStart; it gates exec and onSuccess, so an unlinked provider fetches nothing and
    * saves nothing.
    */
   private boolean _bConnected;
   /**
    * Filled by onRequestSucceeded; jsonFromUrl reads it right after run() returns.
    */
   private JSONObject _json;
   protected OauthConsumerInfo _consumerInfo;

   public SocialProfileSubscribeCmd(TimeBaseSubscriber subscriber, DataManager.SocialAccountProvider provider) {
      super(subscriber);
      _provider = provider;
   }

   @Override
   protected void onStart() throws Exception {
      super.onStart();
      _bConnected = dm().userPrefs().hasAccount(_provider);
      if (_bConnected) {
         _token = dm().userPrefs().getSocialToken(_provider);
      }
   }

   @Override
   protected void exec() throws Exception {
      if (_bConnected) {
         lookup();
      }
   }

   protected abstract void lookup() throws Exception;

   /**
    * Wraps the current UserPrefs in a load event so listeners registered with
    * LoadableItemListenerManager re-read the prefs after a profile is saved.
    */
   protected void notifyPrefsChanged() {
      LoadableItemListener.LoadableItemEvent<UserPrefs> evt = new LoadableItemListener.LoadableItemEvent<UserPrefs>(dm().userPrefs());
      LoadableItemListenerManager.fireEvent(evt);
   }

   protected void onSuccess() throws Exception {
      super.onSuccess();
      // With no linked account lookup never ran and _profile is still null, so nothing is stored
      // or announced.
      if (_bConnected) {
         dm().userPrefs().setSocialProfile(_profile);
         notifyPrefsChanged();
      }
   }

   protected void onFailure() throws Exception {
      super.onFailure();
      // Unlike onSuccess, this is not gated on _bConnected, so the error message is written for
      // the provider in every failure case.
      dm().userPrefs().setSocialProfileError(_provider, "could not load profile");
   }

   protected JSONObject jsonFromUrl(String sUrl) throws Exception {
      new WPRequest(this, sUrl).run();
      // This check expects the listener callbacks to have fired during run(); null means the
      // request or the parse failed, and getErrorException() supplies the thrown exception's
      // message.
      if (_json == null) {
         throw new Exception(getErrorException());
      }
      return _json;
   }

   protected JSONObject jsonFromUrl(String sUrl, SocialAuthToken token, OauthConsumerInfo consumerInfo) throws Exception {
      DefaultOAuthConsumer consumer = new DefaultOAuthConsumer(consumerInfo.token, consumerInfo.secret);
      // Signpost signs with both the consumer secret and this token secret, and sign(String)
      // returns the URL with the OAuth parameters added to its query string.
      consumer.setTokenWithSecret(token.mainToken(), token.otherToken());
      String s = consumer.sign(sUrl);
      new WPRequest(this, s).run();
      if (_json == null) {
         throw new Exception(getErrorException());
      }
      return _json;
   }

   public void onRequestSucceeded(WPRequest request) {
      try {
         // The body is decoded as UTF-8 before parsing; a body that is not a JSON object throws,
         // is recorded as the failure, and leaves _json null.
         String sResponse = new String(request.getResponseBytes(), "UTF-8");
         _json = new JSONObject(sResponse);
      } catch (Exception ex) {
         setFailure(ex);
      }
   }

   public void onRequestFailed(WPRequest request, Exception exception) {
      setFailure(exception);
   }
}
