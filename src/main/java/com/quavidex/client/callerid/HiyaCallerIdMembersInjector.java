/*
 * Static setters that each assign one dependency into a matching field of a HiyaCallerId instance.
 * The setters only store their argument, so they can run in any order, and a field stays unset
 * until its setter runs. Because this class writes those fields from outside HiyaCallerId, the
 * fields cannot be private. Five setters store the object itself, and nine store a
 * javax.inject.Provider. For a Provider field, HiyaCallerId gets the object only when it calls
 * get() on the stored provider.
 */
package com.quavidex.client.callerid;

import com.quavidex.client.callerid.dao.CallerIdDao;
import com.quavidex.client.callerid.dao.HiyaAssetProviderDao;
import com.quavidex.client.callerid.dao.LocalOverrideIdRepository;
import com.quavidex.client.callerid.dao.ReportCategoriesRepository;
import com.quavidex.client.callerid.job.CacheManager;
import com.quavidex.client.callerid.prefs.Cache;

import app.callerid3.BlockNumberOps;
import app.callerid3.CallerIdProvider;
import app.callerid3.EventReporter;
import app.callerid3.FeedbackSubmitter;

import app.cache.settings.HashedCountriesStore;

import scheduling.CleanCacheScheduler;
import scheduling.ProfileCacheScheduler;

import debug.DebugPreferences;

public final class HiyaCallerIdMembersInjector {
  /**
   * The field keeps the provider exactly as passed, not a Cache taken from it.
   */
  public static void injectCache(HiyaCallerId instance, javax.inject.Provider<Cache> cacheProvider) {
    instance.cache = cacheProvider;
  }

  /**
   * Unlike the provider fields, this field holds the CacheManager object itself.
   */
  public static void injectCacheManager(HiyaCallerId instance, CacheManager cacheManager) {
    instance.cacheManager = cacheManager;
  }

  /**
   * The DAO is stored as is and stays in the field until another call to this setter replaces it.
   */
  public static void injectCallerIdDao(HiyaCallerId instance, CallerIdDao callerIdDao) {
    instance.callerIdDao = callerIdDao;
  }

  public static void injectCallerIdManager(HiyaCallerId instance,
      javax.inject.Provider<CallerIdProvider> callerIdManager) {
    instance.callerIdManager = callerIdManager;
  }

  /**
   * CleanCacheScheduler here and ProfileCacheScheduler below are passed as objects, not providers,
   * so both must already exist when injection runs.
   */
  public static void injectCleanCacheScheduler(HiyaCallerId instance,
      CleanCacheScheduler cleanCacheScheduler) {
    instance.cleanCacheScheduler = cleanCacheScheduler;
  }

  public static void injectDataProvider(HiyaCallerId instance,
      javax.inject.Provider<DebugPreferences> dataProvider) {
    instance.dataProvider = dataProvider;
  }

  /**
   * Only the provider is stored and nothing is read from it here. A null provider therefore fails
   * only later, when HiyaCallerId calls get() on it.
   */
  public static void injectDenyListManager(HiyaCallerId instance,
      javax.inject.Provider<BlockNumberOps> denyListManager) {
    instance.denyListManager = denyListManager;
  }

  public static void injectHiyaAssetProviderDao(HiyaCallerId instance,
      javax.inject.Provider<HiyaAssetProviderDao> hiyaAssetProviderDao) {
    instance.hiyaAssetProviderDao = hiyaAssetProviderDao;
  }

  public static void injectLocalOverrideIdDao(
      HiyaCallerId instance, javax.inject.Provider<LocalOverrideIdRepository> localOverrideIdDao) {
    instance.localOverrideIdDao = localOverrideIdDao;
  }

  public static void injectPhoneEventManager(HiyaCallerId instance,
      javax.inject.Provider<EventReporter> phoneEventManager) {
    instance.phoneEventManager = phoneEventManager;
  }

  /**
   * Holds the HashedCountriesStore directly rather than wrapped in a provider.
   */
  public static void injectPrefs(HiyaCallerId instance, HashedCountriesStore prefs) {
    instance.prefs = prefs;
  }

  public static void injectProfileCacheScheduler(HiyaCallerId instance,
      ProfileCacheScheduler profileCacheScheduler) {
    instance.profileCacheScheduler = profileCacheScheduler;
  }

  public static void injectReportCategoriesDao(
      HiyaCallerId instance, javax.inject.Provider<ReportCategoriesRepository> reportCategoriesDao) {
    instance.reportCategoriesDao = reportCategoriesDao;
  }

  public static void injectUserReportManager(HiyaCallerId instance,
      javax.inject.Provider<FeedbackSubmitter> userReportManager) {
    instance.userReportManager = userReportManager;
  }
}
