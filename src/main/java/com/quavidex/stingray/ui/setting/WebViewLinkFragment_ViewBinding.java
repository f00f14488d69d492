/*
 * Binds a WebViewLinkFragment's web view, toolbar and shadow view from its layout, and on unbind
 * nulls them so the fragment drops those views; unbind may run only once per binding.
 */
package com.quavidex.stingray.ui.setting;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.webascender.callerid.R;

public class WebViewLinkFragment_ViewBinding implements Unbinder {
  private WebViewLinkFragment target;

  public WebViewLinkFragment_ViewBinding(WebViewLinkFragment target, View source) {
    this.target = target;

    target.settingsWebView = Utils.findRequiredViewAsType(source, R.id.settings_web_view, "field 'settingsWebView'", WebView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    // shadow is looked up without a type cast, so it can be any View.
    target.shadow = Utils.findRequiredView(source, R.id.shadow, "field 'shadow'");
  }

  @Override
  public void unbind() {
    WebViewLinkFragment target = this.target;
    // Clearing target first means a second unbind throws here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingsWebView = null;
    target.toolBar = null;
    target.shadow = null;
  }
}
