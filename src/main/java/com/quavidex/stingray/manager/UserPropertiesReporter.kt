/*
 * Gathers user properties from several managers and the device, and sends them to analytics at
 * most once per 20-hour window counted from the last recorded report. reportIfDue is the entry
 * point: when due it sends the built map, publishes user flags, then stores the current time in
 * AppPreferences, which buildUserProperties also reads to report the previous send date. Managers
 * come through Providers and are fetched on each use.
 */
package com.quavidex.stingray.manager

import android.app.usage.UsageStatsManager
import android.content.Context
import android.os.Build
import com.quavidex.stingray.data.pref.AppPreferences
import com.quavidex.stingray.util.CallerIdUtils
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Provider

class UserPropertiesReporter(
    private val context: Context,
    private val analyticsManager: Provider<AnalyticsTracker>,
    private val deviceUserInfoManager: Provider<UserSettingsManager>,
    private val selectManager: Provider<SelectManager>,
    private val userFlagsManager: Provider<AnalyticsUserFlagsManager>,
    private val premiumManager: Provider<PremiumManager>,
    private val commonSharedPreferences: AppPreferences,
    private val onBoardingManager: Provider<OnBoardingManager>
) {

    fun buildUserProperties(): Map<String, String> {
        // A stored time of 0 means never reported and yields an empty date; otherwise the time is
        // formatted as yyyyMMdd in the device's default time zone.
        val lastReportedDate =
            if (commonSharedPreferences.getUserPropertiesUpdatedTime() == 0L) "" else dateFormat.format(
                Date(commonSharedPreferences.getUserPropertiesUpdatedTime())
            )
        // Map plus lets the right side win on duplicate keys, so manager-supplied properties
        // replace base entries of the same name, and the standby bucket is added last.
        var params = mapOf(
            Pair(PARAM_IDD_ENABLED, CallerIdUtils.getIdCallsStatus(deviceUserInfoManager.get())),
            Pair(PARAM_BLOCKING_ON, CallerIdUtils.getBlockCallsStatus(deviceUserInfoManager.get(), context)),
            Pair(PARAM_APP_VERSION_CODE, CallerIdUtils.getAppVersionCode()),
            Pair(PARAM_LAST_USER_PROPERTIES_REPORT, lastReportedDate)
        ) + premiumManager.get().getUserProperties() +
                (selectManager.get().getUserProperties()) + (onBoardingManager.get().getUserProperties())
        appStandbyBucketPair?.let { params += it }
        return params
    }

    // App standby bucket, reported on Android P and above.
    private val appStandbyBucketPair: Pair<String, String>?
        get() {
            // The getter recomputes on every read; below API 28, a missing service or any thrown
            // error yields null, and the key is then left out of the map.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                try {
                    val usageStatsManager =
                        context.getSystemService(Context.USAGE_STATS_SERVICE) as? UsageStatsManager
                    if (usageStatsManager != null) {
                        val bucketValue = when (usageStatsManager.appStandbyBucket) {
                            UsageStatsManager.STANDBY_BUCKET_ACTIVE ->
                                "active"
                            UsageStatsManager.STANDBY_BUCKET_WORKING_SET ->
                                "working_set"
                            UsageStatsManager.STANDBY_BUCKET_FREQUENT ->
                                "frequent"
                            UsageStatsManager.STANDBY_BUCKET_RARE ->
                                "rare"
                            5 ->
                                "exempted"
                            50 ->
                                "never"
                            else ->
                                usageStatsManager.appStandbyBucket.toString()
                        }
                        return Pair(PARAM_APP_STANDBY_BUCKET, bucketValue)
                    }
                } catch (Throwable: Throwable) {
                    Timber.e(Throwable)
                }
            }
            return null
        }

    fun onAppOpened() {
        reportIfDue()
    }

    fun reportIfDue() {
        // Due when never reported or at least 20 hours have passed: a report 19 hours ago is
        // skipped, one 20 hours ago is sent again.
        if (commonSharedPreferences.getUserPropertiesUpdatedTime() == 0L ||
            System.currentTimeMillis() - commonSharedPreferences.getUserPropertiesUpdatedTime() >= reportIntervalMillis
        ) {
            analyticsManager.get().setUserProperties(buildUserProperties())
            userFlagsManager.get().publishFlags()
            // The time is saved only after both calls return, so if either throws the next call
            // tries again.
            commonSharedPreferences.setUserPropertiesUpdatedTime(System.currentTimeMillis())
        }
    }

    companion object {

        private val reportIntervalMillis = TimeUnit.HOURS.toMillis(20)

        val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.US)

        private val PARAM_APP_VERSION_CODE = "app_version_code"

        private val PARAM_LAST_USER_PROPERTIES_REPORT = "user_properties_date"

        private val PARAM_APP_STANDBY_BUCKET = "app_standby_bucket"

        private val PARAM_BLOCKING_ON = "block_calls"

        private val PARAM_IDD_ENABLED = "id_calls"

    }
}
