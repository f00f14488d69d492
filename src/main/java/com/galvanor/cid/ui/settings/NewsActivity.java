/*
 * Shows a web page whose address comes from a string resource, with a progress dialog while it
 * loads. onCreate sets the layout, configures the WebView to skip caches and run JavaScript,
 * installs a client and starts the load; every base-class lifecycle hook here is left empty except
 * detachListeners. The client shows the dialog when the top-level news URL is fetched, hides it
 * when any page finishes, and passes links with other schemes to outside apps.
 */
package com.galvanor.cid.ui.settings;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.webascender.callerid.R;
import com.galvanor.cid.ui.base.CidFragmentActivity;

public class NewsActivity extends CidFragmentActivity {
    private WebView webView;
    private ProgressDialog progressDialog;
    String newsUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_view);

        webView = (WebView) findViewById(R.id.news_web_view);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                // Exact string match: only a resource request for the configured news URL shows
                // the dialog, not the page's images, its scripts or other pages.
                if (url.equals(newsUrl))
                    showLoading();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links with non-web schemes are handed to other apps
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No installed app handles this scheme; ignore the link.
                    }
                    // Returning true stops the WebView from loading the link whether or not an app
                    // took it; http and https links return false and load in place.
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                hideLoading();
            }
        });

        newsUrl = app().scid().getResourceString(R.string.news_url);
        webView.loadUrl(newsUrl);
        setTitle(R.string.news_title);
    }

    @Override
    protected void attachListeners() {
    }

    @Override
    protected void onRestoreState(Bundle savedInstanceState) {
    }

    @Override
    protected void loadPrefs() {
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void refreshViews() {
    }

    @Override
    protected void onSaveState(Bundle outState) {
    }

    @Override
    protected void detachListeners() {
        // Clearing the client stops its callbacks from touching the dialog after listeners are
        // detached.
        webView.setWebViewClient(null);
    }

    public void showLoading() {
        // The dialog is created once and reused; later loads reset the message and show it again.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(this, "", getString(R.string.msg_loading), true);
            progressDialog.setCancelable(true);
        } else {
            progressDialog.setMessage(getString(R.string.msg_loading));
            progressDialog.show();
        }
    }

    public void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        super.onDestroy();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.news_view;
    }
}
