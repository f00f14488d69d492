/*
 * Activity that receives a deep link, passes it on for processing and closes. Both onCreate and
 * onNewIntent hand the intent's data URI to processUri. processUri queues a
 * ProcessLocalyticsUriCmd only when the scheme is "callerid"; any other or missing URI is just
 * logged.
 */
package com.galvanor.cid.instrumentation;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.galvanor.cid.cmd.instrumentation.ProcessLocalyticsUriCmd;
import com.galvanor.cid.ui.base.CidFragmentActivity;
import com.galvanor.cid.utils.WPFLog;
import com.galvanor.scid.R;

public class LocalyticsIntentHandler
      extends CidFragmentActivity {

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Intent intent = getIntent();
      Uri data = intent.getData();
      WPFLog.d(this, "onCreate Called in LocalyticsIntentHandler " + data);
      processUri(data);
      // Finishes right after queuing the command, so the activity does not stay on screen; running
      // the command is left to the command manager.
      finish();
   }

   private void processUri(Uri uri) {
      WPFLog.d(this, "processUri called %s, path %s", String.valueOf(uri), uri != null ? uri.getHost() : null);
      // TextUtils.equals accepts a null scheme, so URIs without one are ignored instead of
      // throwing.
      if (uri != null && TextUtils.equals(uri.getScheme(), "callerid")) {
         cmdManager().execute(new ProcessLocalyticsUriCmd(this, uri));
      }
   }


   @Override
   protected int getContentViewId() {
      return R.layout.debug_localytics_activity;
   }

   @Override
   protected void onNewIntent(Intent intent) {
      // Reached when an existing instance receives a new intent; getIntent() still returns the old
      // one, so the passed intent is read directly.
      super.onNewIntent(intent);
      Uri data = intent.getData();
      WPFLog.d(this, "onNewIntent Called in LocalyticsIntentHandler " + data);
      processUri(data);
   }
}
