/*
 * Builds the ordered lists of SettingItem rows for the about, data-collection and help settings
 * screens, and writes one boolean preference. Titles and subtitles are resolved from string
 * resources on every call. Row choice depends on live state: the number-verification flag, whether
 * the stored user number is valid, and the contacts permission. Callers should rebuild a list
 * after any of these change. Each row id is the name of a constant from one of the nested enums,
 * so a tapped row can be matched back to its constant with valueOf.
 */
package com.quavidex.stingray.manager

import android.content.Context
import com.quavidex.stingray.model.SettingItem
import com.quavidex.stingray.ui.onboarding.PermissionHelper
import com.quavidex.stingray.util.PhonePermissions
import com.webascender.callerid.BuildConfig
import com.webascender.callerid.R

/**
 * Provides the settings item data for the about, data and help sections.
 */
class SettingsManager(
    private val context: Context,
    private val permissionHandler: PermissionHelper,
    private val deviceUserInfoManager: UserSettingsManager,
    private val appFeaturesManager: NumberVerificationManager,
    private val skipPhoneNumber: Boolean
) {
    /**
     * Supplies the ids of the about rows; getAboutItems emits them in declaration order, with
     * MY_PHONE_NUMBER optional.
     */
    enum class AboutSettings {
        MY_PHONE_NUMBER,
        TERMS,
        PRIVACY,
        PRIVACY_AND_DATA
    }

    /**
     * PHONE_NUMBER and IS_CONTACT rows are conditional in getDataItems, so a consumer cannot rely
     * on every constant having a row.
     */
    enum class DataSettings {
        PHONE_NUMBER,
        PHONE_EVENTS,
        BLOCK_EVENTS,
        IS_CONTACT,
        TEXT_EVENTS,
        APP_PERMISSIONS,
        MANAGE_DATA
    }

    enum class HelpSettings {
        HELP,
        RATE,
        SHARE,
        WEBSITE,
        FACEBOOK,
        TWITTER
    }

    /**
     * Every about row uses the formatted version string as its section, so the whole list falls
     * under one version header; for example, with skipPhoneNumber true the result is TERMS,
     * PRIVACY, PRIVACY_AND_DATA.
     */
    fun getAboutItems(): List<SettingItem> {
        // The version resource is a format string that takes BuildConfig.VERSION_NAME as its
        // single argument.
        val version = context.getString(R.string.settings_menu_version, BuildConfig.VERSION_NAME)

        return listOf(
            if (!skipPhoneNumber && appFeaturesManager.isNumberVerificationEnabled()) {
                // Shown only when skipPhoneNumber is false and number verification is enabled;
                // title and subtitle both switch on isUserNumberValid.
                SettingItem(
                    id = AboutSettings.MY_PHONE_NUMBER.name,
                    title = getMyPhoneText(),
                    subtitle = getUserPhoneNumber(),
                    section = version
                )
            } else {
                // The null keeps listOf positional; filterNotNull below drops it, so the list has
                // three or four rows.
                null
            },
            SettingItem(
                id = AboutSettings.TERMS.name,
                title = context.getString(R.string.settings_menu_terms_of_use),
                section = version,
                analyticsMarker = "view_terms"
            ),
            SettingItem(
                id = AboutSettings.PRIVACY.name,
                title = context.getString(R.string.settings_menu_privacy),
                section = version,
                analyticsMarker = "view_privacy"
            ),
            SettingItem(
                id = AboutSettings.PRIVACY_AND_DATA.name,
                title = context.getString(R.string.settings_about_privacy_data_collection),
                section = version,
                analyticsMarker = "view_privacy_and_data"
            )
        ).filterNotNull()
    }

    /**
     * Chooses the "my phone number" title when the stored number is valid, otherwise the prompt to
     * add one.
     */
    private fun getMyPhoneText() =
        context
        .getString(
            if (deviceUserInfoManager.isUserNumberValid()) {
                R.string.settings_menu_my_phone_number
            } else {
                R.string.settings_menu_add_phone_number
            }
        )

    /**
     * Returns null when the number is invalid, so the row then shows only the add prompt with no
     * subtitle.
     */
    private fun getUserPhoneNumber() =
        if (deviceUserInfoManager.isUserNumberValid()) {
            deviceUserInfoManager.getUserNumber()
        } else {
            null
        }

    /**
     * Rows come out in a fixed order: optional phone number, phone events, block events, optional
     * contacts, then the two legal rows. The count is four to six; with verification enabled and
     * contacts permission granted it is five.
     */
    fun getDataItems(): List<SettingItem> {

        val items: MutableList<SettingItem> = mutableListOf()

        // This condition is the inverse of the one for the about row, so the two phone-number rows
        // never both appear for the same verification state.
        if (!appFeaturesManager.isNumberVerificationEnabled()) {
            // Each of the four switchable rows has its own preferencesKey and a distinct
            // two-letter userPropertyFlag; both travel with the item to whoever handles the
            // toggle.
            items.add(
                SettingItem(
                    id = DataSettings.PHONE_NUMBER.name,
                    title = context.getString(R.string.settings_pd_your_phone_number),
                    subtitle = context.getString(R.string.settings_pd_your_phone_number_explanation),
                    section = context.getString(R.string.settings_pd_what_we_collect),
                    switchable = true,
                    analyticsMarker = "send_phone_number",
                    preferencesKey = "allow_send_phone_number",
                    userPropertyFlag = "PN"
                )
            )
        }

        items.add(
            SettingItem(
                id = DataSettings.PHONE_EVENTS.name,
                title = context.getString(R.string.settings_pd_phone_calls),
                subtitle = context.getString(R.string.settings_pd_phone_calls_description),
                section = context.getString(R.string.settings_pd_what_we_collect),
                switchable = true,
                analyticsMarker = "send_phone_events",
                preferencesKey = "allow_send_phone_events",
                userPropertyFlag = "PE"
            )
        )

        items.add(
            SettingItem(
                id = DataSettings.BLOCK_EVENTS.name,
                title = context.getString(R.string.settings_pd_numbers_you_block),
                subtitle = context.getString(R.string.settings_pd_numbers_you_block_description),
                section = context.getString(R.string.settings_pd_what_we_collect),
                switchable = true,
                analyticsMarker = "send_block_events",
                preferencesKey = "allow_send_block_events",
                userPropertyFlag = "BE"
            )
        )

        // Checked at build time, so the address-book toggle appears only if contacts permission is
        // already granted when the list is requested.
        if (permissionHandler.hasAllPermissions(PhonePermissions.contactsPermission)) {
            items.add(
                SettingItem(
                    id = DataSettings.IS_CONTACT.name,
                    title = context.getString(R.string.settings_pd_address_book),
                    subtitle = context.getString(R.string.settings_pd_address_book_explanation),
                    section = context.getString(R.string.settings_pd_what_we_collect),
                    switchable = true,
                    analyticsMarker = "send_is_contact",
                    preferencesKey = "allow_send_is_contact",
                    userPropertyFlag = "IC"
                )
            )
        }

        // These two rows are not switchable and use the legal section string, so they always close
        // the list after the collection toggles.
        items.addAll(listOf(
            SettingItem(
                id = DataSettings.APP_PERMISSIONS.name,
                title = context.getString(R.string.settings_pd_app_permissions),
                subtitle = context.getString(R.string.settings_pd_app_permissions_explanation),
                section = context.getString(R.string.settings_pd_legal),
                analyticsMarker = "app_permissions"
            ),
            SettingItem(
                id = DataSettings.MANAGE_DATA.name,
                title = context.getString(R.string.settings_pd_manage_my_data),
                section = context.getString(R.string.settings_pd_legal),
                analyticsMarker = "manage_data"
            )
        ))

        return items
    }

    /**
     * Help rows carry neither section nor subtitle; the list is a fixed five rows rebuilt on each
     * call.
     */
    fun getHelpItems(): List<SettingItem> {
        return listOf(
            SettingItem(
                id = HelpSettings.HELP.name,
                title = context.getString(R.string.settings_help),
                analyticsMarker = "help"
            ),
            SettingItem(
                id = HelpSettings.RATE.name,
                title = context.getString(R.string.settings_help_rate),
                analyticsMarker = "rate_app"
            ),
            SettingItem(
                id = HelpSettings.SHARE.name,
                title = context.getString(R.string.settings_help_share),
                analyticsMarker = "share_app"
            ),
            SettingItem(
                id = HelpSettings.WEBSITE.name,
                title = context.getString(R.string.settings_help_visit),
                analyticsMarker = "hiya_site"
            ),
            SettingItem(
                id = HelpSettings.TWITTER.name,
                title = context.getString(R.string.settings_help_twitter),
                analyticsMarker = "hiya_twitter"
            )
        )
    }

    /**
     * Marks that the call screener's first-time hint is to be shown again.
     */
    fun setShowCallScreenerHint(show: Boolean) {
        // Writes to the default shared preferences; apply updates memory at once and persists to
        // disk asynchronously, so no success result is returned.
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putBoolean("show_call_screener_hint", show).apply()
    }
}
