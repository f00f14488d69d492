/*
 * Shows the FAQ page for the running app version in a WebView, with a cancelable loading dialog
 * while the page loads. The FAQ URL is built from the faq_url format and the app version in two
 * places: once for loadUrl and once in onLoadResource, which shows the dialog when that URL is
 * requested. onPageFinished and cleanup dismiss the dialog. showLoading creates the dialog once
 * and reuses it on later calls.
 */
package com.galvanor.scid.ui.settings;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.webascender.callerid.R;
import com.galvanor.scid.ScidApp;
import com.galvanor.scid.ui.ScidActivity;

public class HelpActivity extends ScidActivity
{
  private ProgressDialog loadingDialog;

  @Override
  protected final void initData()
  {
  }

  @Override
  protected final void restoreState(Bundle savedInstanceState)
  {
  }

  @Override
  protected final void initListeners()
  {
  }

  @Override
  protected final void initLayout()
  {
  }

  @Override
  protected final void refreshViews()
  {
  }

  @Override
  protected final void cleanup()
  {
    // Dismisses any open loading dialog when the activity is cleaned up.
    hideLoading();
  }

  @Override
  protected final void saveState(Bundle savedInstanceState)
  {
  }

  @Override
  public final String getScreenName()
  {
    return "help";
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.help_view);
    WebView webView = (WebView)findViewById(R.id.help_web_view);
    // 2 is WebSettings.LOAD_NO_CACHE: the FAQ is fetched each time.
    webView.getSettings().setCacheMode(2);
    webView.setWebViewClient(new WebViewClient()
    {
      @Override
      public void onLoadResource(WebView view, String url)
      {
        // Show the loading dialog only while the FAQ page itself is loading
        if (url.equals(((ScidApp) getApplicationContext()).scidContext().formatString(R.string.faq_url, new Object[] { ((ScidApp) getApplicationContext()).scidContext().getAppVersion() })))
          showLoading();
      }

      @Override
      public void onPageFinished(WebView view, String url)
      {
        // This runs for every finished page, including pages opened later from links, and hides
        // the dialog each time.
        hideLoading();
      }
    });
    // The URL built here must match the one compared in onLoadResource exactly, or the loading
    // dialog never appears.
    webView.loadUrl(((ScidApp) getApplicationContext()).scidContext().formatString(R.string.faq_url, new Object[] { ((ScidApp) getApplicationContext()).scidContext().getAppVersion() }));
    setTitle(R.string.help_with_scid);
  }

  /**
   * The first call creates and shows the dialog through ProgressDialog.show. Later calls reset the
   * message and show the same dialog again.
   */
  public final void showLoading()
  {
    if (this.loadingDialog == null)
    {
      this.loadingDialog = ProgressDialog.show(this, "", getString(R.string.msg_loading), true);
      // Cancelable, so the user can dismiss it while the page is still loading.
      this.loadingDialog.setCancelable(true);
    }
    else
    {
      this.loadingDialog.setMessage(getString(R.string.msg_loading));
      this.loadingDialog.show();
    }
  }

  /**
   * Does nothing before the first showLoading call. The dialog is dismissed, not discarded, so it
   * can be shown again.
   */
  public final void hideLoading()
  {
    if (this.loadingDialog != null)
      this.loadingDialog.dismiss();
  }
}
