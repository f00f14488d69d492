package com.quavidex.stingray.ui.local.settings;

/**
 * Callbacks for settings update.
 */
public interface SettingsCallback {
  /**
   * Called after settings change; no detail of what changed is passed along.
   */
  void onSettingsUpdated();
}
