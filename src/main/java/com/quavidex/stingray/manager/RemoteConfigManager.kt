/*
 * Serves app settings by string key. Each read checks a local override map first, then Firebase
 * Remote Config, and falls back to in-app defaults built mostly from string resources. The
 * constructor fills the default map. init() must run before any read that uses Firebase, because
 * it binds the Remote Config instance, hands it those defaults and loads the persisted overrides.
 * Every fetch goes through startFetch, which activates fetched values, records the fetch and posts
 * ConfigUpdatedEvent on the event bus. Defaults, overrides and the initialized and activated flags
 * live in the companion, so all instances share them.
 */
package com.quavidex.stingray.manager

import android.content.Context
import androidx.annotation.Keep
import com.google.firebase.FirebaseException
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.quavidex.stingray.data.pref.AppPreferences
import com.quavidex.stingray.util.JsonUtils
import com.quavidex.stingray.util.RxEventBus
import com.webascender.callerid.R
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The primary constructor only fills the default map. Firebase is not touched until init() is
 * called, so before then every getter answers from overrides or local defaults.
 */
open class RemoteConfigManager(
    private val context: Context,
    private val commonSharedPreferences: AppPreferences,
    private val rxEventBus: RxEventBus
) {
    /**
     * loadDefaults uses only the context and the companion map, never firebaseRemoteConfig, so it
     * can run here before that lateinit field is assigned.
     */
    init {
        loadDefaults()
    }

    /**
     * Assigned only in init(). The getters guard it with the initialized flag, but getAllValues,
     * getDifferingValues and the fetch paths read it directly and throw if init() has not run yet.
     */
    private lateinit var firebaseRemoteConfig: FirebaseRemoteConfig

    /**
     * Interval in seconds passed to Firebase fetch when the caller gives none: 1200 s, which is 20
     * minutes.
     */
    private fun defaultFetchInterval() = FETCH_INTERVAL

    private fun putCallScreenerDefaults(map: MutableMap<String, Any>) {
        map["call_screener_forwarding_number"] = "+15555550100"
    }

    private fun putGeneralDefaults(map: MutableMap<String, Any>) {
        // These two version defaults are Ints, not Strings. getLong widens them, for example
        // 140002 to 140002L, while getString and getBoolean read them as empty and false.
        map["force_update_min_valid_required_version"] = 140002
        map["force_update_min_valid_recommended_version"] = 140002
        map["force_update_store_url"] = context.getString(R.string.force_update_store_url)
        map["manage_data_url"] = context.getString(R.string.manage_data_url)
        map["incallui_promo_show_after"] = context.getString(R.string.incall_ui_promo_show_after)
        // An empty default: getString returns "" for this key until a fetched or override value
        // exists.
        map["post_call_survey_call_info"] = ""
        map["caller_grid_min_people"] = context.getString(R.string.caller_grid_min_people)
        map["caller_grid_max_people"] = context.getString(R.string.caller_grid_max_people)
        map["caller_grid_min_businesses"] =
            context.getString(R.string.caller_grid_min_businesses)
        map["caller_grid_max_businesses"] =
            context.getString(R.string.caller_grid_max_businesses)
        map["caller_grid_call_log_lookup_days"] =
            context.getString(R.string.caller_grid_call_log_lookup_days)
        map["caller_grid_min_items_after_update"] =
            context.getString(R.string.caller_grid_min_items_after_update)
        map["holiday_promo_min_days_installed"] =
            context.getString(R.string.holiday_promo_min_days_installed)
        map["holiday_promo_popups_max_per_day"] =
            context.getString(R.string.holiday_promo_popups_max_per_day)
    }

    private fun setDefaults() {
        // Asynchronous. Until the task finishes, Firebase may not know these keys yet, and for
        // such keys the getters use remoteConfigDefaults directly.
        firebaseRemoteConfig.setDefaultsAsync(remoteConfigDefaults).addOnSuccessListener { onDefaultsSet() }
    }

    private fun putLocalOverrideDefaults(map: MutableMap<String, Any>) {
        // Stored as a Long. getLong's default branch widens only Int values and parses String
        // values; any other type yields 0L.
        map["blocked_call_stats_min_count"] = 1L
        map["local_overrides"] = context.getString(R.string.local_overrides)
    }

    private fun onDefaultsSet() {

    }

    private fun putFeedbackDefaults(map: MutableMap<String, Any>) {
        map["feedback_dialog_title"] = context.getString(R.string.feedback_dialog_title)
        map["feedback_dialog_positive_title"] =
            context.getString(R.string.feedback_dialog_positive_title)
        map["feedback_dialog_positive_subtitle"] =
            context.getString(R.string.feedback_dialog_positive_subtitle)
        map["feedback_dialog_negative_title"] =
            context.getString(R.string.feedback_dialog_negative_title)
        map["feedback_dialog_negative_subtitle"] =
            context.getString(R.string.feedback_dialog_negative_subtitle)
        map["feedback_dialog_not_now"] = context.getString(R.string.feedback_dialog_not_now)
        map["feedback_dialog_ok"] = context.getString(R.string.feedback_dialog_ok)
        map["feedback_dialog_dismiss"] = context.getString(R.string.feedback_dialog_dismiss)
        map["feedback_survey_link"] = context.getString(R.string.survey_link)
        map["feedback_enable_share_app"] = context.getString(R.string.feedback_enable_share_app)
        map["feedback_share_app_title"] = context.getString(R.string.feedback_share_app)
        map["feedback_share_app_desc"] = context.getString(R.string.feedback_share_app_desc)
        map["select_survey_partners"] = context.getString(R.string.select_survey_partners)
        map["post_call_survey_question"] =
            context.getString(R.string.incall_ui_post_call_survey_text)
        map["post_call_survey_feedback"] =
            context.getString(R.string.incall_ui_post_call_survey_after_action_text)
    }

    /**
     * The values are resource strings, so getLong on these keys parses the text and yields 0L when
     * it is not a plain integer.
     */
    private fun putRequestQueueDefaults(map: MutableMap<String, Any>) {
        map["jitter_request_queue_min"] = context.getString(R.string.jitter_request_queue_min)
        map["period_request_queue_hrs"] = context.getString(R.string.period_request_queue_hrs)
        map["permission_warning_period_hrs"] =
            context.getString(R.string.permission_warning_period_hrs)
    }

    private fun putSearchDefaults(map: MutableMap<String, Any>) {
        map["local_search_min_req_length"] =
            context.getString(R.string.local_search_min_req_length_def)
        map["local_throttle_search_time_in_millis"] =
            context.getString(R.string.local_throttle_search_time_in_millis_def)
        map["search_bar_hint_in_search"] = context.getString(R.string.search_bar_hint_in_search)
    }

    private fun putOnboardingDefaults(map: MutableMap<String, Any>) {
        map["why_modal_desc"] = context.getString(R.string.why_modal_desc)
        map["why_modal_title"] = context.getString(R.string.why_modal_title)
        map["marketing_button_text"] =
            context.getString(R.string.marketing_button_text)
        map["marketing_text"] = context.getString(R.string.marketing_text)
        map["settings_terms_of_use_url"] =
            context.getString(R.string.settings_terms_of_use_url)
        map["terms_and_conditions"] = context.getString(R.string.terms_and_conditions)
        map["settings_warning_dot_days"] =
            context.getString(R.string.settings_warning_dot_days)
        map["landing_get_started_button_text"] = context.getString(R.string.get_started)
        map["onboarding_get_started_title"] = context.getString(R.string.onboarding_get_started_title)
        map["onboarding_get_started_body"] = context.getString(R.string.onboarding_get_started_body)
        map["onboarding_recommended_title"] = context.getString(R.string.onboarding_recommended_title)
        map["onboarding_recommended_body"] = context.getString(R.string.onboarding_recommended_body)
        map["onboarding_calls_permission_title"] =
            context.getString(R.string.onboarding_calls_permission_title)
        map["onboarding_calls_permission_body"] =
            context.getString(R.string.onboarding_calls_permission_body)
        map["onboarding_button_allow"] = context.getString(R.string.onboarding_button_allow)
        map["onboarding_button_allowed"] = context.getString(R.string.onboarding_button_allowed)
        map["onboarding_call_log_permission_title"] =
            context.getString(R.string.onboarding_call_log_permission_title)
        map["onboarding_call_log_permission_body"] =
            context.getString(R.string.onboarding_call_log_permission_body)
        map["onboarding_phone_verification_title"] =
            context.getString(R.string.onboarding_phone_verification_title)
        map["onboarding_phone_verification_body"] =
            context.getString(R.string.onboarding_phone_verification_body)
        map["onboarding_button_verify_now"] =
            context.getString(R.string.onboarding_button_verify_now)
        map["onboarding_button_verified"] = context.getString(R.string.onboarding_button_verified)
        map["onboarding_display_over_apps_permission_title"] =
            context.getString(R.string.onboarding_display_over_apps_permission_title)
        map["onboarding_display_over_apps_permission_body"] =
            context.getString(R.string.onboarding_display_over_apps_permission_body)
        map["onboarding_battery_optimization_title"] =
            context.getString(R.string.onboarding_battery_optimization_title)
        map["onboarding_battery_optimization_body"] =
            context.getString(R.string.onboarding_battery_optimization_body)
        map["onboarding_default_caller_id_app_title"] =
            context.getString(R.string.onboarding_default_caller_id_app_title)
        map["onboarding_default_caller_id_app_body"] =
            context.getString(R.string.onboarding_default_caller_id_app_body)
        map["onboarding_button_set"] = context.getString(R.string.onboarding_button_set)
        map["onboarding_privacy_title"] = context.getString(R.string.onboarding_privacy_title)
        map["onboarding_privacy_subtitle"] =
            context.getString(R.string.onboarding_privacy_subtitle)
        map["onboarding_privacy_body"] = context.getString(R.string.onboarding_privacy_body)
    }

    private fun putPremiumDefaults(map: MutableMap<String, Any>) {
        map["premium_upsell_identify"] =
            context.getString(R.string.premium_upsell_identify_names_of_callers)
        map["premium_upsell_autoblock"] =
            context.getString(R.string.premium_upsell_automatic_spam_blocking)
        map["premium_upsell_lookup"] =
            context.getString(R.string.premium_upsell_phone_number_lookup)
        map["premium_upsell_comments"] =
            context.getString(R.string.premium_upsell_phone_number_comments)
        map["premium_upsell_blocklist"] =
            context.getString(R.string.premium_upsell_block_list)
        map["premium_upsell_subtitle"] =
            context.getString(R.string.premium_upsell_subtitle)
        map["premium_upsell_subtitle_expired"] =
            context.getString(R.string.premium_upsell_subtitle_expired)
        map["premium_upsell_monthly_button_top"] =
            context.getString(R.string.premium_upsell_monthly_top)
        map["premium_upsell_monthly_button_bottom"] =
            context.getString(R.string.premium_upsell_monthly_bottom)
        map["premium_upsell_monthly_button_bottom_expired"] =
            context.getString(R.string.premium_upsell_monthly_bottom_expired)
        map["premium_upsell_annual_button_top"] =
            context.getString(R.string.premium_upsell_annual_top)
        map["premium_upsell_annual_button_bottom"] =
            context.getString(R.string.premium_upsell_annual_bottom)
        map["premium_upsell_annual_button_bottom_expired"] =
            context.getString(R.string.premium_upsell_annual_bottom_expired)
        map["premium_upgrade_body"] =
            context.getString(R.string.premium_upgrade_body)
        map["premium_upgrade_try_button_top"] =
            context.getString(R.string.premium_upgrade_try_button_top)
        map["premium_upgrade_try_button_bottom"] =
            context.getString(R.string.premium_upgrade_try_button_bottom)
        map["premium_upgrade_subtitle"] =
            context.getString(R.string.premium_upgrade_subtitle)
        map["premium_upgrade_footer"] =
            context.getString(R.string.premium_upgrade_footer)
        map["premium_upgrade_continue_button"] =
            context.getString(R.string.premium_upgrade_continue_button)
        map["premium_details_upsell_title"] =
            context.getString(R.string.premium_upsell_lookup_title)
        map["premium_details_upsell_body"] =
            context.getString(R.string.premium_upsell_lookup_body)
        map["premium_details_upsell_button"] =
            context.getString(R.string.premium_upsell_lookup_button)
        map["premium_postcall_body"] =
            context.getString(R.string.premium_postcall_upsell)
        map["premium_overlay_id_body"] =
            context.getString(R.string.premium_callerid_upsell)
        map["premium_monthly_price"] =
            context.getString(R.string.premium_default_monthly_price_text)
        map["premium_annual_price"] =
            context.getString(R.string.premium_default_annual_price_text)
        map["premium_group_price"] =
            context.getString(R.string.premium_group_price_text)
        map["premium_annual_price_per_year"] =
            context.getString(R.string.premium_annual_price_per_year_price_text)
        map["premium_paywall"] =
            context.getString(R.string.premium_paywall)
        map["premium_soft_paywall"] =
            context.getString(R.string.premium_soft_paywall)
        map["soft_paywall_trail_button_subtitle"] =
            context.getString(R.string.soft_paywall_trial_button_subtitle)
        map["newsletter_calls_detected"] =
            context.getString(R.string.newsletter_calls_detected)
        map["newsletter_calls_detected_subtitle"] =
            context.getString(R.string.newsletter_calls_detected_subtitle)
        map["newsletter_reports_processed"] =
            context.getString(R.string.newsletter_reports_processed)
        map["newsletter_reports_processed_subtitle"] =
            context.getString(R.string.newsletter_reports_processed_subtitle)
        map["newsletter_users_protected"] =
            context.getString(R.string.newsletter_users_protected)
        map["newsletter_users_protected_subtitle"] =
            context.getString(R.string.newsletter_users_protected_subtitle)
        map["newsletter_headline"] =
            context.getString(R.string.newsletter_headline)
        map["newsletter_subheadline"] =
            context.getString(R.string.newsletter_subheadline)
        map["newsletter_content"] =
            context.getString(R.string.newsletter_content)
        map["newsletter_bold"] =
            context.getString(R.string.newsletter_bold)
        map["newsletter_push_title"] =
            context.getString(R.string.newsletter_push_title)
        map["newsletter_push_body"] =
            context.getString(R.string.newsletter_push_body)
        map["newsletter_title"] =
            context.getString(R.string.newsletter_title)
    }

    /**
     * The TTL hours are also stored as strings and reach callers through getLong parsing or
     * through Firebase's own conversion.
     */
    private fun putTtlDefaults(map: MutableMap<String, Any>) {
        map["ttl_normal_hrs"] = context.getString(R.string.ttl_normal_hrs)
        map["ttl_spam_fraud_hrs"] = context.getString(R.string.ttl_spam_fraud_hrs)
        map["ttl_local_overrides_hrs"] = context.getString(R.string.ttl_local_overrides_hrs)
    }

    /**
     * getInstance is called for its side effect of creating the analytics instance. The value it
     * returns is discarded.
     */
    private fun initFirebase() {
        FirebaseAnalytics.getInstance(context)
        setDefaults()
    }

    /**
     * Each put helper writes into the shared companion map. Building a second instance rewrites
     * the same keys with freshly resolved resource strings. A later helper would overwrite an
     * earlier one's key if two shared a name.
     */
    private fun loadDefaults() {
        remoteConfigDefaults.apply {
            putGeneralDefaults(this)
            putOnboardingDefaults(this)
            putCallScreenerDefaults(this)
            putRequestQueueDefaults(this)
            putTtlDefaults(this)
            putSearchDefaults(this)
            putPremiumDefaults(this)
            putFeedbackDefaults(this)
            putLocalOverrideDefaults(this)
        }
    }

    @Keep
    private data class Overrides(val overrides: HashMap<String, String>)

    /**
     * Replaces the in-memory overrides with the stored JSON. A null parse result or a null field
     * leaves the current map as it is. Any exception wipes the stored string so the same bad JSON
     * is not parsed again.
     */
    private fun loadOverrides() {
        try {
            val overrides: Overrides? = JsonUtils.fromJson(commonSharedPreferences.remoteConfigOverrides, Overrides::class.java)
            overrides?.run {
                this.overrides?.let {
                    // Clearing before putAll makes the stored set authoritative, so keys that are
                    // absent from the JSON no longer override anything.
                    overrideMap.clear()
                    overrideMap.putAll(it)
                }
            }
        } catch (throwable: Throwable) {
            commonSharedPreferences.remoteConfigOverrides = ""
        }
    }

    // Turns literal "\n" sequences into real line breaks
    private fun String.unescapeNewlines() = replace("\\\\n".toRegex(),"\n")

    /**
     * Serialises the whole override map after every change. A failure is only logged, so memory
     * and storage can differ until the next successful save.
     */
    private fun saveOverrides() {
        try {
            commonSharedPreferences.remoteConfigOverrides = JsonUtils.toJson(Overrides(overrideMap))
        } catch (throwable: Throwable) {
            timber.log.Timber.tag(RemoteConfigManager::class.java.simpleName).e(throwable)
        }
    }

    /**
     * Uses a complete listener, not a success listener. The flags are set, the event is posted and
     * the callback runs even if activation itself failed.
     */
    private fun activateAndNotify(onActivated: () -> Unit) {
        firebaseRemoteConfig.activate().addOnCompleteListener {
            activated = true
            // Persisted, unlike the companion flag above. fetchOnSource uses this one to skip
            // app-start fetches in later processes.
            commonSharedPreferences.remoteConfigFetchedOnce = true
            rxEventBus.post(ConfigUpdatedEvent())
            onActivated()
        }
    }

    /**
     * Always returns true, so onErrorComplete in fetchOnSource turns every fetch error into
     * completion after logging it.
     */
    private fun logFetchError(e:Throwable) : Boolean {
        timber.log.Timber.e(e, "Remote config failed with exception: %s", e.message)
        return true
    }

    /**
     * l is the minimum fetch interval in seconds. Firebase may serve cached values instead of
     * calling the server if the last fetch is newer than that.
     */
    private fun startFetch(l: Long?, onSuccess: () -> Unit, onError: (Throwable) -> Unit) =
        firebaseRemoteConfig.fetch(l ?: defaultFetchInterval())
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // Success goes on to activation, so onSuccess runs only after fetched values
                    // are live for the getters.
                    activateAndNotify(onSuccess)
                } else {
                    // Prefers the inner cause of the task's exception, so callers see the
                    // underlying error rather than the Firebase wrapper.
                    val cause = if (task.exception != null) task.exception?.cause else null
                    val exceptionText = if (cause != null)
                        cause.javaClass.toString() + ":" + cause.localizedMessage
                    else if (task.exception != null)
                        task.exception!!.javaClass.toString() + ":" + task.exception!!.localizedMessage
                    else
                        "Nothing"
                    // Chooses, in this order, the cause, the exception itself, or a new
                    // FirebaseException. The last case happens only when the task failed with no
                    // exception at all, and its message then ends in "Nothing".
                    onError(
                            cause
                                ?: (task.exception ?: FirebaseException(
                                        "Remote config complete, but task not successful: "
                                                + exceptionText)
                                        ))

                }
            }.addOnFailureListener { e ->
                onError(e)
            }.addOnCanceledListener {
                // On failure, both the complete and failure listeners fire, so onError can be
                // called twice for one task. Callers guard against this with tryOnError and the
                // isActive check.
                onError(IllegalStateException("Remote config fetch task has been canceled"))
            }

    /**
     * Completable.create is lazy. Nothing is fetched until subscription, and each subscriber
     * starts its own fetch. tryOnError drops the second error from a double callback instead of
     * routing it to the global Rx handler.
     */
    fun fetchAsCompletable(l: Long? = null) : Completable {
        return Completable.create { emitter ->
            startFetch(l, onSuccess = { emitter.onComplete() }, onError = { emitter.tryOnError(it) })
        }
    }

    /*
     * Public section
     */

    open fun getString(key: String): String {
        // An override beats everything, including fetched values, so setOverride can pin a key
        // locally.
        return if (key in overrideMap) {
            overrideMap[key]!!
        } else if (!initialized || firebaseRemoteConfig.getValue(key).source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
            (remoteConfigDefaults[key] as? String).orEmpty()
        } else {
            // A STATIC source means Firebase has neither a fetched nor a default value for the
            // key, so the branch above answers from the local map. Only fetched values get literal
            // "\n" sequences turned into line breaks. Local defaults are returned as they are.
            firebaseRemoteConfig.getString(key).unescapeNewlines()
        }
    }

    /**
     * Uses Kotlin toBoolean, so only "true" in any letter case gives true. A non-String default,
     * such as an Int, is read as "" and gives false.
     */
    open fun getBoolean(key: String): Boolean {
        return if (key in overrideMap) {
            overrideMap[key]!!.toBoolean()
        } else if (!initialized || firebaseRemoteConfig.getValue(key).source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
            ((remoteConfigDefaults[key] as? String) ?: "").toBoolean()
        } else {
            // Reads the value as a string and converts it here, so the result follows Kotlin's
            // rules rather than Firebase's boolean parsing.
            firebaseRemoteConfig.getString(key).toBoolean()
        }
    }

    /**
     * An override that is not a plain integer makes toLong throw NumberFormatException. There is
     * no fallback for overrides.
     */
    open fun getLong(key: String): Long {
        return if (key in overrideMap) {
            overrideMap[key]!!.toLong()
        } else if (!initialized || firebaseRemoteConfig.getValue(key).source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
            // Tries Int first because some defaults are stored as Ints. It then parses String
            // defaults. For example, "24" gives 24L, and "abc" or any other type gives 0L.
            val intValueFromDefault: Int? = remoteConfigDefaults[key] as? Int
            intValueFromDefault?.toLong() ?: (remoteConfigDefaults[key] as? String)?.toLongOrNull() ?: 0L
        } else {
            // Firebase converts the value itself and gives 0 for text it cannot parse as a number.
            firebaseRemoteConfig.getLong(key)
        }
    }

    /**
     * Reads a comma-separated value, for example "5,10,15" to [5, 10, 15]. Entries are not
     * trimmed, so "5, 10" has a " 10" entry.
     */
    open fun getLongArray(arrayKey: String): List<Long>? {
        return if (arrayKey in overrideMap) {
            // Override entries use strict toLong, so one bad entry throws.
            overrideMap[arrayKey]!!.split(",").map { it.toLong() }.toList()
        } else if (!initialized || firebaseRemoteConfig.getValue(arrayKey).source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
            (remoteConfigDefaults[arrayKey] as? String)?.let {
                val strings: List<String> = it.split(",")
                // Default entries fall back one by one: "5,x" gives [5, 0].
                strings.map { it.toLongOrNull() ?: 0L }
            }
        } else {
            // Fetched entries are all or nothing: any bad entry makes the whole result null.
            try {
                val stringList = firebaseRemoteConfig.getString(arrayKey).split(",")
                stringList.mapTo(ArrayList()) { it.toLong() }
            } catch (exception: Exception) {
                null
            }
        }
    }

    /**
     * Follows the same lookup order as getLongArray and returns the entry at index. Each branch
     * handles bad entries and an out-of-range index in its own way.
     */
    open fun getLongArrayItem(arrayKey: String, index: Int): Long? {
        return if (arrayKey in overrideMap) {
            overrideMap[arrayKey]!!.split(",")[index].toLong()
        } else if (!initialized || firebaseRemoteConfig.getValue(arrayKey).source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
            (remoteConfigDefaults[arrayKey] as? String)?.let {
                val strings: List<String> = it.split(",")
                // Only the default branch checks bounds. Index 3 of "1,2" gives null here.
                if (index < strings.size) strings[index].toLongOrNull() else null
            }
        } else {
            // Reuses the fetched-array parsing, so a malformed value gives null rather than an
            // exception.
            val stringList: List<Long>? = getLongArray(arrayKey)
            stringList?.get(index)
        }
    }

    /**
     * Call once before relying on Firebase values. Setting initialized before initFirebase lets
     * getters consult Firebase straight away. Until setDefaultsAsync finishes, keys unknown to
     * Firebase report STATIC and fall back to the local map.
     */
    fun init() {
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        initialized = true
        initFirebase()
        // Loaded last, so persisted overrides are in memory before any caller reads through the
        // now-initialized manager.
        loadOverrides()
    }

    /**
     * An empty value clears the override instead of storing "", so there is no way to override a
     * key to the empty string.
     */
    fun setOverride(name: String, value: String) {
        if (value.isNotEmpty()) {
            overrideMap[name] = value
        } else {
            overrideMap.remove(name)
        }
        saveOverrides()
    }

    /**
     * Returns the shared map itself. Changes made through it affect lookups at once but are saved
     * only on the next setOverride.
     */
    fun getOverrideMap() = overrideMap

    /**
     * Lists every key Firebase knows, from its defaults or from fetched data, as strings. Local
     * overrides are not included.
     */
    fun getAllValues() : Map<String, String> {
        val result = mutableMapOf<String, String>()
        firebaseRemoteConfig.all.run {
            forEach {
                result[it.key] = it.value.asString()
            }
        }
        return result
    }

    /**
     * Compares only keys in the local default map. Each Triple holds the key, the default and the
     * Firebase value. An Int default is compared through toString, so 140002 matches a fetched
     * "140002".
     */
    fun getDifferingValues() : List<Triple<String, String, String>> {
        val result = mutableListOf<Triple<String, String, String>>()
        remoteConfigDefaults.keys.forEach {
            val def = remoteConfigDefaults[it].toString()
            // Unescaped here the same way as in getString, so a fetched value whose only
            // difference is \n escapes is not reported.
            val value = firebaseRemoteConfig.getString(it).unescapeNewlines()
            if(def != value) {
                result.add(
                    Triple<String, String, String>(
                        first = it,
                        second = def,
                        third = value
                    )
                )
            }
        }
        return result
    }

    /**
     * Uses the default interval, because fetchAsCompletable receives no interval.
     */
    fun fetchCompletable() : Completable {
        return fetchAsCompletable()
    }

    /**
     * Suspends until the fetch and activation finish, or throws the selected fetch error.
     * Cancelling the coroutine does not stop the Firebase task. The isActive checks drop late or
     * duplicate callbacks.
     */
    suspend fun fetch(l: Long? = null) {
        suspendCancellableCoroutine<Unit> { continuation ->
            startFetch(l, onSuccess = {
                if (continuation.isActive) {
                    continuation.resume(Unit)
                }
            }, onError = { throwable ->
                if (continuation.isActive) {
                    continuation.resumeWithException(throwable)
                }
            })
        }
    }

    /**
     * Names the caller of fetchOnSource, which decides whether a fetch is started at all.
     */
    enum class Source {
        APPLICATION,
        MAIN_ACTIVITY
    }

    /**
     * Same as fetchCompletable: a lazy fetch with the default 1200-second interval.
     */
    fun fetchWithDefaultInterval() : Completable {
        return fetchAsCompletable()
    }

    /**
     * Fire-and-forget fetch. Errors are logged and then swallowed. The subscription is kept in
     * disposables.
     */
    fun fetchOnSource(source: Source) {
        val enabled = when (source) {
            // At app start, a fetch runs only if none has ever succeeded to activation, as
            // recorded in preferences across restarts.
            Source.APPLICATION -> !commonSharedPreferences.remoteConfigFetchedOnce

            // For the main activity, a fetch runs if none has activated in this process yet,
            // because the flag lives in memory.
            Source.MAIN_ACTIVITY -> !activated

            else -> true
        }
        if(enabled) {
            // Subscribed on the io scheduler with results observed on the Android main thread. The
            // Firebase listeners still run on whatever thread Firebase uses.
            fetchAsCompletable()
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .onErrorComplete {
                    logFetchError(it)
                }
                .subscribe()
                .run {
                    disposables.add(this)
                }
        }
    }

    /**
     * Reflects the persisted flag set in activateAndNotify, so it stays true across restarts once
     * any activation has completed.
     */
    fun wasFetchedOnce(): Boolean = commonSharedPreferences.remoteConfigFetchedOnce

    // Rx
    class ConfigUpdatedEvent

    /*
     * Companion section
     */

    companion object {
        /**
         * Shared by all instances. It is set only by init(), and until then the getters never
         * touch the lateinit Firebase field.
         */
        private var initialized = false
        private const val FETCH_INTERVAL: Long = 1200
        /**
         * Process-wide and never reset in this class, so only the first MAIN_ACTIVITY call in a
         * process that has not yet activated will fetch.
         */
        private var activated = false
        /**
         * Written by each constructor and handed to Firebase in init(). It is also the fallback
         * source for the getters.
         */
        private val remoteConfigDefaults = hashMapOf<String, Any>()
        /**
         * In-memory copy of the persisted overrides, filled by loadOverrides and changed by
         * setOverride.
         */
        private val overrideMap = hashMapOf<String, String>()
    }

    /**
     * Holds the fetchOnSource subscriptions. It is declared after the init block, so it does not
     * exist yet while loadDefaults runs.
     */
    private val disposables = CompositeDisposable()

}
