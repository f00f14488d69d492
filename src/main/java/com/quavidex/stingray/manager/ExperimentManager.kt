/*
 * Decides, for each experiment in the Experiment enum, whether the user takes part and which
 * variant string applies, and reports this to analytics. Each lookup checks a debug override
 * stored as JSON in ClientPreferences, then the remote config value named by the experiment, then
 * its default variant. Results become a comma-separated list of flag code plus variant, followed
 * by the remote "experiments" value. That list is pushed as a user property and a global analytics
 * parameter by start(), after every remote config update event, and after each setOverride() call.
 */
package com.quavidex.stingray.manager

import android.content.Context
import androidx.annotation.Keep
import app.viewmodel.AppSchedulers
import com.quavidex.stingray.data.pref.ClientPreferences
import com.quavidex.stingray.util.ActivityUtils
import com.quavidex.stingray.util.JsonUtils
import com.quavidex.stingray.util.RxEventBus
import com.quavidex.stingray.util.TextUtils2
import io.reactivex.rxjava3.disposables.CompositeDisposable

open class ExperimentManager(
        private val context: Context,
        private val remoteConfigManager: RemoteConfigManager,
        private val userSharedPreferences: ClientPreferences,
        private val analyticsManager: AnalyticsTracker,
        private val rxEventBus: RxEventBus
) {

    companion object {
        /**
         * Both flags start true and are shared by every instance: with remoteConfigEnabled false
         * remote values are skipped, and with overrideEnabled false debug overrides are skipped.
         */
        private var remoteConfigEnabled = true
        private var overrideEnabled = true
    }

    /**
     * The lowercased flag name is the prefix written before a variant in the analytics string.
     */
    enum class ExperimentsFlags {
        PO, // onboarding
        US, // user reports
        BS, // blocked call stats
        NL, // newsletter
        NA, // no avatar
        GS, // group subscription
        NC, // no call reason
        IU, // in-call UI
        ER, // end and report
        AD, // accept/decline
        PS // post-call survey
    }

    /**
     * Experiments marked done are left out of both value sets and the analytics string.
     * defaultVariant is used only when neither an override nor remote config applies; null or "0"
     * means no participation.
     */
    enum class Experiment(
            val remoteConfigName: String,
            val flag: ExperimentsFlags,
            val done: Boolean = false,
            val defaultVariant: String? = null
    ) {
        PERMISSIONS_ONBOARDING(
                remoteConfigName = "experiment_permissions_onboarding",
                flag = ExperimentsFlags.PO,
                done = true
        ),
        ACCEPT_DECLINE_STYLE(
                remoteConfigName = "experiment_accept_decline_style",
                flag = ExperimentsFlags.AD,
                done = true
        ),
        GROUP_SUBSCRIPTION(
                remoteConfigName = "experiment_group_subscription",
                flag = ExperimentsFlags.GS,
                done = true
        ),
        USER_REPORTS(
                remoteConfigName = "experiment_user_reports_s",
                flag = ExperimentsFlags.US
        ),
        BLOCKED_CALL_STATS(
                remoteConfigName = "experiment_blocked_call_stats",
                flag = ExperimentsFlags.BS
        ),
        NEWSLETTER(
                remoteConfigName = "experiment_newsletter",
                flag = ExperimentsFlags.NL
        ),
        NO_AVATAR(
                remoteConfigName = "experiment_no_avatar",
                flag = ExperimentsFlags.NA
        ),
        NO_CALL_REASON(
                remoteConfigName = "experiment_no_call_reason",
                flag = ExperimentsFlags.NC
        ),
        IN_CALL_UI(
                remoteConfigName = "experiment_in_call_ui",
                flag = ExperimentsFlags.IU
        ),
        END_AND_REPORT(
                remoteConfigName = "experiment_end_and_report",
                flag = ExperimentsFlags.ER
        ),
        POST_CALL_SURVEY(
                remoteConfigName = "experiment_post_call_survey",
                flag = ExperimentsFlags.PS
        );

        /**
         * For example, NEWSLETTER has flag NL, so its code is "nl".
         */
        val code: String
            get() = flag.name.lowercase()
    }

    data class ExperimentValue(
            val experiment: Experiment,
            val variant: String?
    )

    @Keep
    private data class DebugExperimentOverride(
            val experimentName: String,
            val variant: String
    )

    @Keep
    private data class DebugExperimentOverrides(
            val overrides: List<DebugExperimentOverride>
    )

    private val disposables = CompositeDisposable()

    /**
     * Missing or unparsable JSON, or a null result from fromJson, yields an empty set instead of
     * an exception. Equal entries collapse in the set.
     */
    private fun loadOverrides(): Set<DebugExperimentOverride> {
        return kotlin.runCatching {
            JsonUtils.fromJson<DebugExperimentOverrides>(
                    userSharedPreferences.getDebugExperiment(),
                    DebugExperimentOverrides::class.java
            )
        }.getOrNull()?.overrides?.toSet().orEmpty()
    }

    /**
     * Replaces the whole stored list, so callers must pass every override they want to keep.
     */
    private fun saveOverrides(overrides: Set<DebugExperimentOverride>) {
        userSharedPreferences.setDebugExperiment(
                JsonUtils.toJson(DebugExperimentOverrides(overrides.toList()))
        )
    }

    /**
     * The user property carries at most 12 codes and the global parameter at most 33.
     */
    private fun updateExperiments() {
        analyticsManager.setUserProperties(getAnalyticsProperties())
        AnalyticsTracker.putGlobalParam("experiments", getAnalyticsExperiments())
    }

    private fun getAnalyticsProperties(): Map<String, String> {
        return mapOf("experiments" to getExperimentsProperty())
    }

    open fun getAnalyticsExperiments(): String {
        return buildExperimentsString(33) + getRemoteExperimentsSuffix()
    }

    fun getExperimentsProperty(): String {
        return getExperimentsParam()
    }

    open fun getExperimentsParam(): String {
        return buildExperimentsString(12) + getRemoteExperimentsSuffix()
    }

    /**
     * Overrides count here when ActivityUtils.isAccessibilityEnabled returns true for the context.
     */
    fun getActiveExperimentValues(): Set<ExperimentValue> {
        return Experiment.values()
                .filter { !it.done }
                .toMutableSet()
                .filter { isParticipating(it) }
                .map { ExperimentValue(it, getVariant(it)) }
                .toSet()
    }


    /**
     * Passes accessibility = false, so stored overrides are ignored and only remote config and
     * default variants count.
     */
    fun getParticipatingExperimentValues(): Set<ExperimentValue> {
        return Experiment.values()
                .filter { !it.done }
                .toMutableSet()
                .filter { isParticipating(it, accessibility = false) }
                .map { ExperimentValue(it, getVariant(it, accessibility = false)) }
                .toSet()
    }

    /**
     * Eight experiments are not done, so both limits currently keep them all. Reversed order
     * starts at POST_CALL_SURVEY: with PS at "2" and US at "b", the result is "ps2,usb".
     */
    private fun buildExperimentsString(maxElements: Int): String {
        val elements = Experiment.values()
                .filter { !it.done }
                .reversed()
                .toMutableSet()
                .mapNotNull { exp ->
                    if (TextUtils2.hasValue(getVariant(exp))) exp.code + getVariant(exp) else null
                }.take(maxElements)
                .joinToString(separator = ",")
        // Callers still append the remote suffix, giving e.g. "none,x".
        return if (elements.isBlank()) "none" else elements
    }

    private fun getRemoteExperiments(): String {
        return remoteConfigManager.getString("experiments")
    }

    /**
     * Override beats remote config, which beats defaultVariant. An override of "0" forces false
     * even when remote config is set.
     */
    open fun isParticipating(experiment: Experiment, accessibility: Boolean = true): Boolean {
        val remoteConfig = remoteConfigManager.getString(experiment.remoteConfigName)
        val overrideString = getOverrideVariant(experiment)
        return if (overrideEnabled && accessibility && ActivityUtils.isAccessibilityEnabled(context) && !overrideString.isNullOrBlank()) {
            overrideString != "0"
        } else if (remoteConfigEnabled && remoteConfig.isNotEmpty() && (remoteConfig == "1" || remoteConfig != "0")) {
            true
        } else experiment.defaultVariant != null && experiment.defaultVariant != "0"
    }

    /**
     * Uses the same order as isParticipating; a "0" at the chosen level gives null rather than
     * falling through to the next level.
     */
    open fun getVariant(experiment: Experiment, accessibility: Boolean = true): String? {
        val remoteConfig = remoteConfigManager.getString(experiment.remoteConfigName)
        val overrideString = getOverrideVariant(experiment)
        return if (overrideEnabled && accessibility && ActivityUtils.isAccessibilityEnabled(context) && !overrideString.isNullOrBlank()) {
            if (overrideString != "0") overrideString else null
        } else if (remoteConfigEnabled && remoteConfig.isNotBlank() && remoteConfig != "0") {
            remoteConfig
        } else if (experiment.defaultVariant != null && experiment.defaultVariant != "0") {
            experiment.defaultVariant
        } else {
            null
        }
    }

    private fun getRemoteExperimentsSuffix(): String {
        // With remote "experiments" equal to "x", this yields ",x"; an empty value adds nothing.
        return if (getRemoteExperiments().isEmpty()) "" else ",${getRemoteExperiments()}"
    }

    /**
     * A null or blank variant removes this experiment's override; otherwise it replaces any
     * earlier one. Overrides for other experiments are kept.
     */
    fun setOverride(experiment: Experiment, variant: String?) {
        val overrides = if (variant.isNullOrBlank()) {
            setOf()
        } else {
            setOf(DebugExperimentOverride(experiment.name, variant))
        }
        val existingOverridesExceptThis = loadOverrides().filter {
            it.experimentName != experiment.name
        }
        saveOverrides((existingOverridesExceptThis + overrides).toSet())
        updateExperiments()
    }

    fun getOverrideVariant(experiment: Experiment): String? {
        return loadOverrides().find {
            it.experimentName == experiment.name
        }?.variant
    }

    /**
     * Pushes values now so analytics does not wait for the first config update. Each call adds
     * another subscription to disposables.
     */
    fun start() {
        updateExperiments()
        disposables.add(rxEventBus.observe(RemoteConfigManager.ConfigUpdatedEvent::class.java)
                .compose(AppSchedulers.schedulers())
                .subscribe { updateExperiments() })
    }

}
