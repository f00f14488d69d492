/*
 * Stores the supplied RemoteConfigManager in an AboutFragment's remoteConfigManager field, with no
 * null check, overwriting any earlier value.
 */
package com.quavidex.stingray.ui.local.settings;

import com.quavidex.stingray.manager.RemoteConfigManager;

public final class AboutFragmentMembersInjector {
  public static void injectRemoteConfigManager(AboutFragment instance,
      RemoteConfigManager remoteConfigManager) {
    instance.remoteConfigManager = remoteConfigManager;
  }
}
