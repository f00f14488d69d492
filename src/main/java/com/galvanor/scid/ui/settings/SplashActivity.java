/*
 * Shows a splash layout, runs app-launch setup and analytics configuration in initData, then after
 * a 750 ms timer opens the caller log screen and finishes. The constructor clears requiresSetup.
 * onDestroy cancels the timer so a destroyed splash does not start the caller log.
 */
package com.galvanor.scid.ui.settings;

import android.content.Intent;
import android.os.Bundle;

import com.webascender.callerid.R;
import com.galvanor.analytics.AppTracker;
import com.galvanor.scid.ScidApp;
import com.galvanor.scid.data.settings.UserPrefs;
import com.galvanor.scid.ui.ScidActivity;
import com.galvanor.scid.ui.callerlog.CallerLogTabsPager;
import com.galvanor.util.SDKConfig;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends ScidActivity
{
  private Timer startupTimer;

  public SplashActivity()
  {
    // Cleared in the constructor, so the value is set before onCreate runs.
    this.requiresSetup = false;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onDestroy()
  {
    if (this.startupTimer != null)
      this.startupTimer.cancel();
    super.onDestroy();
  }

  @Override
  protected final void initData()
  {
    this.startupTimer = new Timer();
    // java.util.Timer runs the task once on its own background thread, 750 ms after scheduling.
    this.startupTimer.schedule(new StartupTimerTask(), 750L);
    AppTracker tracker = AppTracker.getInstance(this);
    String buildType = SDKConfig.getInstance(getApplicationContext()).getBuildType();
    // Debug logging is enabled only when the build type equals "debug", ignoring case. A null
    // build type skips it.
    if ((buildType != null) && (buildType.equalsIgnoreCase("debug")))
      tracker.enableDebugLogging();
    ((ScidApp) getApplicationContext()).scidContext().onAppLaunch();
    // The stored opt-out preference is applied on every launch, so the tracker follows the latest
    // setting.
    if (UserPrefs.isAnalyticsOptOut())
      tracker.optOut();
    else
      tracker.optIn();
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
    setContentView(R.layout.splash_activity);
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

  // Opens the caller log once the splash delay has passed
  class StartupTimerTask extends TimerTask
  {
    private StartupTimerTask()
    {
    }

    @Override
    public void run()
    {
      // The task cancels its own timer so the timer thread ends after this single run.
      SplashActivity.this.startupTimer.cancel();
      // Skips navigation if the splash began finishing during the delay.
      if (SplashActivity.this.isFinishing())
        return;
      SplashActivity.this.startActivity(new Intent(SplashActivity.this, CallerLogTabsPager.class));
      // The app flow is told that the splash has ended before this activity finishes.
      SplashActivity.this.appFlow().onSplashFinished();
      SplashActivity.this.finish();
    }
  }
}
