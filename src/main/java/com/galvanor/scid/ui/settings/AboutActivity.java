package com.galvanor.scid.ui.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.webascender.callerid.R;
import com.galvanor.scid.data.settings.AppPrefs;
import com.galvanor.scid.ui.ScidActivity;
import com.galvanor.util.CommonUtils;

public class AboutActivity extends ScidActivity
  implements View.OnClickListener
{
  private ImageView facebookIcon;
  private TextView copyrightView;
  private ImageView twitterIcon;
  private TextView wpUrlView;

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
  }

  @Override
  protected final void saveState(Bundle savedInstanceState)
  {
  }

  @Override
  public final String getScreenName()
  {
    return "about";
  }

  @Override
  public void onClick(View v)
  {
    Intent intent = null;
    Uri uri = null;
    // Only the two icons and the website link text map to a URL. The link text is a label, not
    // an address, so it opens the website's URL. Any other clicked view leaves uri null, so no
    // activity starts.
    if (v == facebookIcon)
      uri = Uri.parse(getResources().getString(R.string.about_facebook_url));
    else if (v == twitterIcon)
      uri = Uri.parse(getResources().getString(R.string.about_twitter_url));
    else if (v == wpUrlView)
      uri = Uri.parse(getResources().getString(R.string.settings_visit_our_website_url));
    if (uri != null)
    {
      // A VIEW intent with the BROWSABLE category lets any browser-capable app open the URL. If no
      // app can handle it, startActivity throws ActivityNotFoundException.
      intent = new Intent("android.intent.action.VIEW", uri);
      intent.addCategory("android.intent.category.BROWSABLE");
      startActivity(intent);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.about_screen);
    TextView version = (TextView)findViewById(R.id.about_version);
    // The app version is formatted into the version_format string to build the label.
    String label = scidContext().formatString(R.string.version_format, new Object[] { scidContext().getAppVersion() });
    // Prefs are loaded before the build-number flag is read. Example: with the flag on and build
    // number 45, the label gets ".45" appended.
    scidContext().loadAppPrefs();
    if (AppPrefs.showBuildNumber())
      label += "." + scidContext().getBuildNumber();
    version.setText(label);
    this.facebookIcon = ((ImageView)findViewById(R.id.imgFacebook));
    this.twitterIcon = ((ImageView)findViewById(R.id.imgTwitter));
    this.wpUrlView = ((TextView)findViewById(R.id.about_wp_url));
    this.facebookIcon.setOnClickListener(this);
    this.twitterIcon.setOnClickListener(this);
    this.wpUrlView.setOnClickListener(this);
    this.copyrightView = ((TextView)findViewById(R.id.about_copyright));
    CommonUtils.addLink(this.copyrightView, getString(R.string.about_terms_of_use), getString(R.string.wp_terms_of_use_url));
    CommonUtils.addLink(this.copyrightView, getString(R.string.about_privacy), getString(R.string.wp_privacy_statement_url));
    setTitle(R.string.about_scid);
  }
}
