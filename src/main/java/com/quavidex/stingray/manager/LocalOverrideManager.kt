/*
 * Manages local caller-ID overrides held by the injected caller-ID client: listing them, removing
 * them all, and removing those selected by a TTL read from remote config. Every removal path
 * clears the shared CallerIdCache. Removals are Rx Completables that do nothing until subscribed,
 * except in syncExpiredOverrides, which subscribes on the background scheduler itself.
 */
package com.quavidex.stingray.manager

import android.content.Context
import com.quavidex.client.callerid.HiyaCallerId
import com.quavidex.client.callerid.ui.HiyaCallerIdUi
import com.quavidex.stingray.util.JsonUtils
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import app.translation.LocalOverrideId
import app.viewmodel.AppSchedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit

open class LocalOverrideManager(
    private val context: Context,
    private val hiyaCallerId: HiyaCallerId,
    private val remoteConfigManager: RemoteConfigManager,
    private val callerIdCache: CallerIdCache
) {

    fun getAllLocalOverrides(): Single<List<LocalOverrideId>> {
        return hiyaCallerId.getLocalOverrides()
    }

    open fun isLocalOverridesEnabled(): Boolean {
        return remoteConfigManager.getBoolean("local_overrides")
    }

    fun syncExpiredOverrides() {
        // The caller-ID UI is switched to match the remote flag before the background removal
        // starts.
        HiyaCallerIdUi.setCallerIdEnabled(context, isLocalOverridesEnabled())
        removeExpiredOverrides().subscribeOn(AppSchedulers.background())
            .subscribe({ Timber.tag(javaClass.simpleName).d("Removed expired local overrides") }
                , { Timber.e(it) })
    }

    fun removeAllLocalOverrides(): Completable {
        callerIdCache.clear()
        // The clear above runs when this method is called, not on subscription; flatMapCompletable
        // runs the removals concurrently and completes once all finish, or fails on the first
        // error.
        return getAllLocalOverrides().toObservable()
            .flatMapIterable { it }
            .flatMapCompletable { removeLocalOverride(it.formattedPhoneNumber).onCompleteAction() }
            .promptUpdateOnComplete()
    }

    // Removes overrides older than the remotely configured TTL.
    fun removeExpiredOverrides(): Completable {
        callerIdCache.clear()
        val ttlHours = remoteConfigManager.getLong("ttl_local_overrides_hrs")
        // calendar is a cutoff in epoch milliseconds: with a TTL of 24 it is the current time
        // minus 86,400,000.
        val calendar = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(
            ttlHours
        )
        return hiyaCallerId.getLocalOverridesFrom(calendar)
            .toObservable()
            .flatMapIterable { it }
            .flatMapCompletable { removeLocalOverride(it.formattedPhoneNumber).onCompleteAction() }
    }

    private fun removeLocalOverride(formattedPhoneNumber: String): Completable {
        // This clear runs once per override, as flatMapCompletable calls the method for each
        // emitted item.
        callerIdCache.clear()
        val countryCode = JsonUtils.getDefaultLocaleCountry()
        return hiyaCallerId.removeLocalOverride(
            formattedPhoneNumber,
            countryCode
        ).onCompleteAction().promptUpdateOnComplete()
    }

    /**
     * Chains an already completed Completable, so the result completes when the receiver does and
     * its errors pass through; promptUpdateOnComplete below does the same.
     */
    private fun Completable.onCompleteAction(): Completable {
        return andThen(Completable.complete())
    }

    private fun Completable.promptUpdateOnComplete(): Completable {
        return andThen(Completable.complete())
    }

}
