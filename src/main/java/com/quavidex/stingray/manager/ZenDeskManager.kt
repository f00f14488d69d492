/*
 * Opens the Zendesk Support SDK help center and prepares ticket request configuration for it. Each
 * ticket form carries one custom field holding a text summary of the app build, device,
 * subscription status, permissions and call settings, produced by userInformation. Form, field,
 * category and section ids come from string resources parsed with toLong, so a non-numeric
 * resource throws NumberFormatException when the screen is opened. Ticket tags depend on the
 * Source and on premium and select status.
 */
package com.quavidex.stingray.manager

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.PowerManager
import android.telecom.TelecomManager
import androidx.core.content.ContextCompat
import com.quavidex.stingray.ui.onboarding.PermissionHelper
import com.quavidex.stingray.util.PhonePermissions
import com.webascender.callerid.BuildConfig
import com.webascender.callerid.R
import java.util.Locale
import zendesk.support.CustomField
import zendesk.support.guide.HelpCenterActivity
import zendesk.support.request.RequestActivity
import zendesk.support.request.RequestConfiguration

class ZenDeskManager(
    private val premiumManager: PremiumManager,
    private val selectManager: SelectManager,
    private val permissionHandler: PermissionHelper,
    private val userInfoManager: UserSettingsManager,
    private val defaultDialerManager: CallerIdOverlayManager
) {

    /**
     * FEEDBACK contributes its tag to the ticket; HELP contributes none.
     */
    enum class Source(val tag: String?) {
        FEEDBACK("premium_feedback_prompt"),
        HELP(null)
    }

    companion object {
        /**
         * Added alongside the resource-based premium tag for premium users.
         */
        private val premiumTags = listOf("premium", "premium_android")
    }

    /**
     * Limits the help center to three sections and two categories; the contact configuration uses
     * Source.HELP, so tickets opened from here carry no source tag.
     */
    fun showHelpCenter(activity: Activity) {
        val categoryAppId = activity.getString(R.string.zendesk_categoryApp).toLong()
        val categoryFAQ = activity.getString(R.string.zendesk_categoryFAQ).toLong()
        val sectionAppAndroid = activity.getString(R.string.zendesk_sectionAppAndroid).toLong()
        val sectionCallerIdInfoAndCommentRemoval = activity.getString(R.string.zendesk_sectionCallerIdInfoAndCommentRemoval).toLong()
        val sectionFAQs = activity.getString(R.string.zendesk_sectionFAQs).toLong()
        val requestConfiguration = requestActivityBuilder(activity, Source.HELP).config()

        HelpCenterActivity.builder()
            .withArticlesForSectionIds(sectionAppAndroid, sectionCallerIdInfoAndCommentRemoval, sectionFAQs)
            .withArticlesForCategoryIds(categoryAppId, categoryFAQ)
            .show(activity, requestConfiguration)
    }

    /**
     * Returns the builder rather than a finished configuration, so the caller can still call
     * config or show. For a premium select user from FEEDBACK the tags are
     * premium_feedback_prompt, premium, premium_android, the premium resource tag and the select
     * resource tag, five in all.
     */
    fun requestActivityBuilder(context: Context, source: Source): RequestConfiguration.Builder {
        val formId = context.getString(R.string.zendesk_customForm).toLong()
        val fieldId = context.getString(R.string.zendesk_customField).toLong()
        val requestSubject = context.getString(
            if (selectManager.isSelectUser()) {
                R.string.zendesk_custom_subject_select
            } else {
                R.string.zendesk_custom_subject
            }
        )
        val androidDetails = CustomField(fieldId, userInformation(context))
        val builder = RequestActivity.builder().withRequestSubject(requestSubject)

        val tags = mutableListOf<String>()
        source.tag?.let { tags.add(it) }
        if (premiumManager.isPremium()) {
            tags.addAll(premiumTags)
            tags.add(context.getString(R.string.zendesk_premium_tag))
        }
        if (selectManager.isSelectUser()) {
            tags.add(context.getString(R.string.zendesk_select_tag))
        }
        // withTags is skipped when the list is empty, for example a HELP request from a user with
        // neither premium nor select.
        if (tags.isNotEmpty()) {
            builder.withTags(tags)
        }

        return builder
            .withTicketForm(formId, listOf(androidDetails))
    }

    /**
     * Formats the zendesk_custom_information resource with eleven arguments in a fixed order; the
     * resource placeholders must follow that same order.
     */
    fun userInformation(context: Context): String {
        // The nullable cast means a missing telecom service gives null rather than an exception.
        val telecomManager = context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager?
        val premium = premiumManager.isPremium()
        val premiumRenewable = premiumManager.isPremiumRenewable()
        val hasSelect = selectManager.isSelectUser()
        // True only on API 23+ with a telecom service present and an active overlay according to
        // defaultDialerManager.
        val isDefaultDialer = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && telecomManager != null &&
                defaultDialerManager.isOverlayActive()
        // Only the country code is reported; it is an empty string when the default locale has no
        // country.
        val localeString = Locale.getDefault().country
        val bool: (Boolean) -> String = { boolean -> if (boolean) "yes" else "no" }
        val stringId = R.string.zendesk_custom_information
        val powerManager = ContextCompat.getSystemService(context, PowerManager::class.java)
        // Yields "Not Supported" below API 23, "yes" or "no" from PowerManager, and "Unknown" only
        // when the PowerManager service is null.
        val isIgnoringBatteryOptimization: String = when {
            Build.VERSION.SDK_INT < Build.VERSION_CODES.M -> {
                "Not Supported"
            }
            powerManager?.isIgnoringBatteryOptimizations(context.packageName) == true -> {
                "yes"
            }
            powerManager != null && !powerManager.isIgnoringBatteryOptimizations(context.packageName) -> {
                "no"
            }
            else -> {
                "Unknown"
            }
        }

        // Passed to the format wrapped in parentheses, like the call-settings string below.
        val requiredPermissions = "required: " + bool(permissionHandler.hasPhonePermissions()) +
                "contacts: " + bool(permissionHandler.hasAllPermissions(PhonePermissions.contactsPermission)) +
                "ignore battery optimizations: " + isIgnoringBatteryOptimization + "\n"

        // Each blocking and overlay flag is read through userInfoManager for this context; the
        // last flag comes from defaultDialerManager.
        val callSettings = "block spam: " + bool(userInfoManager.isSpamCallBlocked(context)) +
                "block fraud: " + bool(userInfoManager.isFraudScamCallBlocked(context)) +
                "block private: " + bool(userInfoManager.isPrivateMessageBlocked(context)) +
                "overlay for contacts: " + bool(userInfoManager.isSavedContactAllowed(context)) +
                "overlay for other incoming: " + bool(userInfoManager.isIncomingEnabled(context)) +
                "overlay for outgoing: " + bool(userInfoManager.isOutgoingEnabled(context)) +
                "fullscreen caller id: " + bool(defaultDialerManager.isOverlayPreferenceOn())

        return context.getString(
            stringId,
            BuildConfig.VERSION_NAME,
            "140002",
            Build.VERSION.SDK_INT.toString(),
            Build.MODEL,
            bool(premium),
            bool(premiumRenewable),
            bool(hasSelect),
            localeString,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && telecomManager != null) bool(isDefaultDialer) else "Not Supported",
            "($requiredPermissions)",
            "($callSettings)"
        )
    }
}
