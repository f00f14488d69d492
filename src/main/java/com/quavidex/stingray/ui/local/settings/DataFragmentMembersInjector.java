/*
 * Sets a DataFragment's two fields through independent static setters: a DataCollectionReporter
 * goes into dataFragmentAnalytics and a RemoteConfigManager into remoteConfigManager.
 */
package com.quavidex.stingray.ui.local.settings;

import com.quavidex.stingray.manager.RemoteConfigManager;

public final class DataFragmentMembersInjector {
  public static void injectDataHelper(DataFragment instance,
      DataCollectionReporter dataFragmentAnalytics) {
    instance.dataFragmentAnalytics = dataFragmentAnalytics;
  }

  public static void injectRemoteConfigManager(DataFragment instance,
      RemoteConfigManager remoteConfigManager) {
    instance.remoteConfigManager = remoteConfigManager;
  }
}
