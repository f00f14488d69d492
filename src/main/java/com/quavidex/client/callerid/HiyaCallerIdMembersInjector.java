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

import clientinfo.ClientInfoProvider;

/**
 * Each static method writes one field of HiyaCallerId directly, with no null check. The methods
 * are independent of each other, so the order they are called in does not matter.
 */
public final class HiyaCallerIdMembersInjector implements dagger.MembersInjector<HiyaCallerId> {
  /**
   * The field keeps the ud.a_2 object exactly as passed, not a Cache taken from it.
   */
  public static void injectCache(HiyaCallerId instance, dagger.Lazy<Cache> cacheProvider) {
    instance.cache = cacheProvider;
  }

  /**
   * Unlike the ud.a_2 fields, this field holds the CacheManager object itself.
   */
  public static void injectCacheManager(HiyaCallerId instance, CacheManager cacheManager) {
    instance.cacheManager = cacheManager;
  }

  public static void injectCallerIdDao(HiyaCallerId instance, CallerIdDao callerIdDao) {
    instance.callerIdDao = callerIdDao;
  }

  public static void injectCallerIdManager(HiyaCallerId instance,
      dagger.Lazy<CallerIdProvider> callerIdManager) {
    instance.callerIdManager = callerIdManager;
  }

  public static void injectCleanCacheScheduler(HiyaCallerId instance,
      CleanCacheScheduler cleanCacheScheduler) {
    instance.cleanCacheScheduler = cleanCacheScheduler;
  }

  public static void injectDataProvider(HiyaCallerId instance,
      dagger.Lazy<ClientInfoProvider> dataProvider) {
    instance.dataProvider = dataProvider;
  }

  public static void injectDenyListManager(HiyaCallerId instance,
      dagger.Lazy<BlockNumberOps> denyListManager) {
    instance.denyListManager = denyListManager;
  }

  public static void injectHiyaAssetProviderDao(HiyaCallerId instance,
      dagger.Lazy<HiyaAssetProviderDao> hiyaAssetProviderDao) {
    instance.hiyaAssetProviderDao = hiyaAssetProviderDao;
  }

  public static void injectLocalOverrideIdDao(
      HiyaCallerId instance, dagger.Lazy<LocalOverrideIdRepository> localOverrideIdDao) {
    instance.localOverrideIdDao = localOverrideIdDao;
  }

  public static void injectPhoneEventManager(HiyaCallerId instance,
      dagger.Lazy<EventReporter> phoneEventManager) {
    instance.phoneEventManager = phoneEventManager;
  }

  /**
   * Holds the HashedCountriesStore directly rather than wrapped in ud.a_2.
   */
  public static void injectPrefs(HiyaCallerId instance, HashedCountriesStore prefs) {
    instance.prefs = prefs;
  }

  public static void injectProfileCacheScheduler(HiyaCallerId instance,
      ProfileCacheScheduler profileCacheScheduler) {
    instance.profileCacheScheduler = profileCacheScheduler;
  }

  public static void injectReportCategoriesDao(
      HiyaCallerId instance, dagger.Lazy<ReportCategoriesRepository> reportCategoriesDao) {
    instance.reportCategoriesDao = reportCategoriesDao;
  }

  public static void injectUserReportManager(HiyaCallerId instance,
      dagger.Lazy<FeedbackSubmitter> userReportManager) {
    instance.userReportManager = userReportManager;
  }
}
