/*
 * Connects the app to the AppsFlyer SDK. initialize() starts the SDK with this object as its
 * conversion listener, then subscribes to the event bus so that analytics events and premium
 * changes become AppsFlyer in-app events. Conversion data from the SDK is logged, may set an
 * attribution global parameter, and is copied into a string map that goes to PremiumManager with
 * the AppsFlyer UID. The public log methods send events straight to the AppsFlyerLib singleton,
 * using the stored context.
 */
package com.quavidex.stingray.manager

import android.app.Application
import android.content.Context
import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.google.firebase.auth.FirebaseAuth
import com.quavidex.stingray.model.SubscriptionInfo
import com.quavidex.stingray.util.RxEventBus
import com.webascender.callerid.R
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.logging.Logger2
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.viewmodel.AppSchedulers as Schedulers
import java.util.concurrent.TimeUnit

open class AppsFlyerManager(
    private val context: Context,
    private val premiumManager: PremiumManager,
    private val rxEventBus: RxEventBus
) : AppsFlyerConversionListener {

    private val disposables = CompositeDisposable()

    fun initialize(application: Application) {
        // Passing this object as the listener makes the SDK call onConversionDataSuccess and the
        // other listener methods below; the dev key comes from string resources.
        AppsFlyerLib.getInstance().init(context.getString(R.string.appsflyer_dev_key), this, context)

        // The customer user id is set only when the signed-in user id is non-null, and before start() so it is
        // in place when tracking begins.
        if (FirebaseAuth.getInstance().uid != null) {
            AppsFlyerLib.getInstance().setCustomerUserId(FirebaseAuth.getInstance().uid)
        }
        AppsFlyerLib.getInstance().start(application)

        // Each AnalyticsEvent on the bus is delivered on the main thread to forwardEvent; an error
        // is logged and ends that subscription, as RxJava terminates a stream on error.
        disposables.add(
            rxEventBus.observe(AnalyticsTracker.AnalyticsEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { forwardEvent(it) },
                    { reportEventError(it) }
                )
        )

        disposables.add(
            rxEventBus.observe(PremiumManager.PremiumChangedEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { onSubscriptionChanged(it) },
                    { reportSubscriptionError(it) }
                )
        )
    }

    /**
     * A null map is ignored. Only String values are ever used, because every read casts with as?
     * and the final copy filters on String.
     */
    override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>?) {
        if (conversionData == null) {
            return
        }

        Logger2.tag(AppsFlyerManager::class.java.simpleName)
            .log("onConversionDataSuccess:\n$conversionData")

        // Collects values for PremiumManager: media_source, campaign and adgroup_id are first
        // added under dollar-prefixed names, then every String entry is copied under its own key
        // as well, so media_source ends up present twice.
        val premiumManagerConversionData = mutableMapOf<String, String>()

        val afStatus = conversionData["af_status"] as? String
        val mediaSource = conversionData["media_source"] as? String
        val campaign = conversionData["campaign"] as? String
        // The attribution parameter is set only when all three values are Strings and the status
        // is exactly Non-organic; for example, media_source "a" and campaign "b" give "a_b".
        if (listOfNotNull(afStatus, mediaSource, campaign).size == 3) {
            if (afStatus == "Non-organic") {
                AnalyticsTracker.putGlobalParam("attribution", "${mediaSource}_$campaign")
            }
        }

        (conversionData["media_source"] as? String)?.let {
            premiumManagerConversionData["\$mediaSource"] = it
        }

        (conversionData["campaign"] as? String)?.let {
            premiumManagerConversionData["\$campaign"] = it
        }

        (conversionData["adgroup_id"] as? String)?.let {
            premiumManagerConversionData["\$adGroup"] = it
        }

        // This copy runs after the renamed entries, so a key already named like one of them would
        // overwrite it.
        conversionData
            .filterValues { it is String }
            .forEach { (key, value) ->
                premiumManagerConversionData[key] = value as String
            }

        Logger2.tag(AppsFlyerManager::class.java.simpleName)
            .log("premiumManagerConversionData:\n$premiumManagerConversionData")

        val appsFlyerUID = AppsFlyerLib.getInstance().getAppsFlyerUID(context)
        premiumManager.updateAppsFlyerData(appsFlyerUID, premiumManagerConversionData)
    }

    /**
     * Failures are only logged; the SDK message, possibly null, becomes the throwable's message.
     */
    override fun onConversionDataFail(errorMessage: String?) {
        Logger2.error(AppsFlyerManagerError(errorMessage))
    }

    override fun onAppOpenAttribution(data: MutableMap<String, String>?) {
        // no-op
    }

    override fun onAttributionFailure(errorMessage: String?) {
        Logger2.error(AppsFlyerManagerError(errorMessage))
    }

    private fun forwardEvent(event: AnalyticsTracker.AnalyticsEvent) {
        logScreenView(event.name, event.parameters)
    }

    private fun onSubscriptionChanged(event: PremiumManager.PremiumChangedEvent) {
        // An event is sent only while the status is SUBSCRIBED and both the subscription and its
        // price are known; otherwise the change is ignored.
        if (premiumManager.getSubscriptionInfo().status != SubscriptionInfo.Status.SUBSCRIBED) {
            return
        }

        val subscription = premiumManager.subscription
        if (subscription == null) {
            return
        }

        val price = premiumManager.getPrice(subscription)
        if (price == null) {
            return
        }
        val isTrialSubscription = subscription.isWithTrial
        // Whole days left, rounded down: 6.9 days of time left gives 6.
        val trialDuration = TimeUnit.MILLISECONDS.toDays(premiumManager.getSubscriptionInfo().timeLeft)
        val trialLength = subscription.trialLengthDays

        // A trial subscription with no more days left than its trial length counts as a trial
        // start. With trialLengthDays 7, 6 days left logs af_start_trial, while 8 days left, or a
        // subscription without a trial, logs af_subscribe. The type name is the content id and
        // price.units the revenue.
        if (isTrialSubscription && trialDuration <= trialLength!!) {
            logStartTrial(premiumManager.getSubscriptionInfo().type!!.name, price.units, price.currency)
        } else {
            logSubscribe(premiumManager.getSubscriptionInfo().type!!.name, price.units, price.currency)
        }
    }

    private fun reportEventError(throwable: Throwable) {
        Logger2.error(throwable)
    }

    private fun reportSubscriptionError(throwable: Throwable) {
        Logger2.error(throwable)
    }

    /**
     * Only the view_screen name is mapped, to af_content_view with content type "screen" and the
     * event's name parameter as content id; any other name is dropped, and a null bundle sends a
     * null id.
     */
    private fun logScreenView(name: String, bundle: com.quavidex.stingray.util.analytics.Parameters?) {
        when (name) {
            "view_screen" -> {
                AppsFlyerLib.getInstance().logEvent(
                    context, "af_content_view",
                    mapOf(
                        "af_content_type" to Parameters.TYPE_SCREEN.parameterName,
                        "af_content_id" to bundle?.get("name")
                    )
                )
            }
        }
    }

    fun logSearch(source: String) {
        AppsFlyerLib.getInstance().logEvent(
            context, "af_search",
            mapOf("af_content_type" to source)
        )
    }

    private fun logSubscribe(sku: String, revenue: Long, currency: String) {
        AppsFlyerLib.getInstance().logEvent(
            context, "af_subscribe",
            mapOf(
                "af_content_id" to sku,
                AFInAppEventParameterName.REVENUE to revenue,
                AFInAppEventParameterName.CURRENCY to currency
            )
        )
    }

    fun logTutorialCompletion() {
        AppsFlyerLib.getInstance().logEvent(
            context, "af_tutorial_completion",
            mapOf("af_registration_method" to Parameters.NAME_TERMS_OF_USE.parameterName)
        )
    }

    fun logAdView(name: String) {
        AppsFlyerLib.getInstance().logEvent(
            context, "af_ad_view",
            mapOf("af_adrev_ad_type" to name)
        )
    }

    fun logAdClick(name: String, type: String, screen: String) {
        AppsFlyerLib.getInstance().logEvent(
            context, "af_ad_click",
            mapOf(
                "af_content_id" to name,
                "af_content_type" to type,
                "af_adrev_ad_type" to screen
            )
        )
    }

    private fun logStartTrial(sku: String, revenue: Long, currency: String) {
        AppsFlyerLib.getInstance().logEvent(
            context, "af_start_trial",
            mapOf(
                "af_content_id" to sku,
                AFInAppEventParameterName.REVENUE to revenue,
                AFInAppEventParameterName.CURRENCY to currency
            )
        )
    }

    enum class Parameters(val parameterName: String) {
        TYPE_SCREEN("screen"),
        NAME_TERMS_OF_USE("terms_of_use")
    }

    class AppsFlyerManagerError(message: String?) : Throwable(message)
}
