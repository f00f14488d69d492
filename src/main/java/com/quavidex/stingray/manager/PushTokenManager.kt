/*
 * Keeps a push token and a purchase token in ClientPreferences and posts them together to
 * NotificationsApi under the device id. updateToken and storeFcmToken save a new value, clear
 * didSendTokens and call syncTokens, while refreshTokens calls syncTokens only while that flag is
 * false. syncTokens pairs the stored tokens, or freshly fetched ones, and stores any non-empty
 * value. It sends only when both tokens are non-empty, and onTokensSent sets the flag once a
 * response arrives. refreshTokens can also subscribe once to premium changes and feed the fetched
 * purchase token back through storeFcmToken.
 */
package com.quavidex.stingray.manager

import android.content.Context
import api.NotificationsApi
import com.google.firebase.installations.FirebaseInstallations
import com.quavidex.api.data.dto.AugmentedFcmPushTokenDTO
import com.quavidex.api.data.dto.AugmentedFcmPushTokenDTOLinkedEntities
import com.quavidex.stingray.data.pref.ClientPreferences
import com.quavidex.stingray.util.ClipboardUtil
import com.quavidex.stingray.util.RxEventBus
import com.quavidex.stingray.util.TextUtils2
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeEmitter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import retrofit2.Response

class PushTokenManager(
    private val context: Context,
    private val notificationsApi: NotificationsApi,
    private val userSharedPreferences: ClientPreferences,
    private val premiumManager: PremiumManager,
    private val rxEventBus: RxEventBus
) {
    companion object {
        private const val TAG = "TokenManagerLog"
    }

    /**
     * Non-null once refreshTokens has subscribed to premium changes, which stops it from
     * subscribing a second time.
     */
    private var tokenSubscription: Disposable? = null

    fun updateToken(token:String) {
        userSharedPreferences.pushToken = token
        // Cleared so that if this send does not complete, a later refreshTokens call tries again.
        userSharedPreferences.didSendTokens = false

        // We have a new pushToken to send.
        syncTokens()
    }

    /**
     * Sends pushToken and purchaseToken if they have not been sent yet.
     * When asked, also resends them once the premium state changes.
     */
    fun refreshTokens(subscribeToMembershipChange:Boolean) {
        // didSendTokens is set only by onTokensSent, so after a failed or skipped send every call
        // here retries.
        if (!userSharedPreferences.didSendTokens) {
            // Our tokens have not been sent
            syncTokens()
        }

        if (subscribeToMembershipChange && tokenSubscription == null) {
            // zip pairs items by index, and fetchPurchaseToken emits at most one token, fetched at
            // subscribe time, so only the first PremiumChangedEvent yields a token before zip
            // completes.
            tokenSubscription = Observable.zip(
                rxEventBus.observe(PremiumManager.PremiumChangedEvent::class.java),
                premiumManager.fetchPurchaseToken().toObservable(),
                BiFunction { e, s -> selectPurchaseToken(e, s) }
            )
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .subscribe(
                    { token -> onTokenResolved(token) },
                    { e -> logError(e) }
                )
        }
    }

    private fun syncTokens() {
        // With no device id nothing is fetched or sent, and didSendTokens stays false.
        val uuid = ClipboardUtil.getDeviceId(context)
        if (uuid != null) {
            // If either source completes empty, such as with an empty Firebase id, zip completes
            // without a pair and nothing is stored or sent.
            Maybe.zip(
                getPushTokenSource(),
                getPurchaseTokenSource(),
                BiFunction { s1, s2 -> combineTokens(s1, s2) }
            )
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .subscribe(
                    { pair -> onTokensCombined(uuid, pair) },
                    { e -> logTokenSendFailure(e) }
                )
        }
    }

    private fun combineTokens(pushToken:String, purchaseToken:String): Pair<String, String> {
        return Pair(pushToken, purchaseToken)
    }

    /**
     * An empty stored purchase token passes getPurchaseTokenSource unchanged, so for push "abc"
     * and purchase "" the push token is saved but nothing is sent.
     */
    private fun onTokensCombined(uuid: String, pair: Pair<String, String>) {
        if (pair.first.isNotEmpty()) {
            userSharedPreferences.pushToken = pair.first
        }
        if (pair.second.isNotEmpty()) {
            userSharedPreferences.purchaseToken = pair.second
        }
        if (pair.first.isNotEmpty() && pair.second.isNotEmpty()) {
            sendTokens(uuid, pair.first, pair.second)
        }
    }

    private fun sendTokens(uuid:String, pushToken:String, purchaseToken:String) {
        timber.log.Timber.tag(TAG).d("Sending push and purchase tokens")
        // The purchase token is linked in the body only when TextUtils2.hasText accepts it;
        // otherwise the push token goes alone.
        val body:AugmentedFcmPushTokenDTO =
            if (TextUtils2.hasText(purchaseToken))
                AugmentedFcmPushTokenDTO(
                    pushToken,
                    AugmentedFcmPushTokenDTOLinkedEntities(purchaseToken)
                )
            else
                AugmentedFcmPushTokenDTO(pushToken)

        // Errors are only logged, which leaves didSendTokens false so the next refreshTokens
        // resends.
        notificationsApi.sendPushToken(
            uuid,
            body
        )
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                { response -> onTokensSent(response) },
                { e -> logSendTokensError(e) }
            )
    }

    /**
     * The event only paces the zip; its contents are not used.
     */
    private fun selectPurchaseToken(event:PremiumManager.PremiumChangedEvent, purchaseToken:String): String {
        return purchaseToken
    }

    private fun onTokenResolved(purchaseToken: String) {
        storeFcmToken(purchaseToken)
    }

    private fun onTokensSent(response: Response<Void>) {
        // Don't need to keep sending now.
        userSharedPreferences.didSendTokens = true
    }

    private fun getPushTokenSource(): Maybe<String> {
        // Use our locally stored pushToken if we have one
        // otherwise get from firebase.
        val pushToken = userSharedPreferences.pushToken
        // Only a non-empty stored push token is reused; otherwise Maybe.create defers the Firebase
        // lookup until the zip subscribes.
        return if (pushToken != null && pushToken.isNotEmpty()) {
            Maybe.just(pushToken)
        } else {
            Maybe.create { this.fetchFirebaseToken(it) }
        }
    }

    private fun getPurchaseTokenSource(): Maybe<String> {
        // Use our locally stored purchaseToken if we have one
        // otherwise get it from the premium manager.
        val purchaseToken = userSharedPreferences.purchaseToken
        // Unlike the push token, only null triggers a fetch, so an empty stored purchase token is
        // reused as it is.
        return if (purchaseToken != null) {
            Maybe.just(purchaseToken)
        } else {
            premiumManager.fetchPurchaseToken()
        }
    }

    private fun fetchFirebaseToken(emitter: MaybeEmitter<String>) {
        try {
            // The installation id serves as the push token, and the catch turns a synchronous
            // failure into an error on the Maybe.
            FirebaseInstallations.getInstance().id
                .addOnSuccessListener { pushToken -> onFirebaseToken(emitter, pushToken) }
                .addOnFailureListener { it:Exception -> onFirebaseTokenError(emitter, it) }
        } catch (e: Exception){
            emitter.onError(e)
        }
    }

    private fun onFirebaseToken(emitter: MaybeEmitter<String>, pushToken: String?) {
        try {
            // A null id throws here and reaches onError through the catch. An empty id completes
            // the Maybe with no value, so syncTokens sends nothing.
            if (pushToken!!.isNotEmpty()) {
                emitter.onSuccess(pushToken)
            } else {
                emitter.onComplete()
            }
        } catch (e: Exception) {
            emitter.onError(e)
        }
    }

    private fun onFirebaseTokenError(emitter: MaybeEmitter<String>, it:Exception) {
        emitter.onError(it)
    }

    private fun logError(t: Throwable) {
        timber.log.Timber.e(t)
    }

    private fun logSendTokensError(t: Throwable) {
        timber.log.Timber.e(t)
    }

    private fun logTokenSendFailure(t: Throwable) {
        timber.log.Timber.e(t, "Failed to send token.")
    }

    private fun storeFcmToken(token: String) {
        // Stores the purchase token from the premium-change stream, then forces a resend.
        userSharedPreferences.purchaseToken = token
        userSharedPreferences.didSendTokens = false

        // Our purchaseToken has changed. Resend it.
        syncTokens()
    }

}
