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
    enum class AboutSettings {
        MY_PHONE_NUMBER,
        TERMS,
        PRIVACY,
        PRIVACY_AND_DATA
    }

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
     * The version string is the section title of every About item, so all of them group under one
     * header.
     */
    fun getAboutItems(): List<SettingItem> {
        val version = context.getString(R.string.settings_menu_version, BuildConfig.VERSION_NAME)

        // The null slot keeps MY_PHONE_NUMBER first when it is shown; filterNotNull drops it, so
        // the list holds three or four items.
        return listOf(
            if (!skipPhoneNumber && appFeaturesManager.isNumberVerificationEnabled()) {
                SettingItem(
                    key = AboutSettings.MY_PHONE_NUMBER.name,
                    title = getMyPhoneText(),
                    summary = getUserPhoneNumber(),
                    sectionTitle = version
                )
            } else {
                null
            },
            SettingItem(
                key = AboutSettings.TERMS.name,
                title = context.getString(R.string.settings_menu_terms_of_use),
                sectionTitle = version,
                intentAction = "view_terms"
            ),
            SettingItem(
                key = AboutSettings.PRIVACY.name,
                title = context.getString(R.string.settings_menu_privacy),
                sectionTitle = version,
                intentAction = "view_privacy"
            ),
            SettingItem(
                key = AboutSettings.PRIVACY_AND_DATA.name,
                title = context.getString(R.string.settings_about_privacy_data_collection),
                sectionTitle = version,
                intentAction = "view_privacy_and_data"
            )
        ).filterNotNull()
    }

    /**
     * The title is the "my phone number" text when the stored number is valid, and the "add phone
     * number" prompt otherwise.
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
     * Null when the number is invalid, so the item then shows no summary.
     */
    private fun getUserPhoneNumber() =
        if (deviceUserInfoManager.isUserNumberValid()) {
            deviceUserInfoManager.getUserNumber()
        } else {
            null
        }

    /**
     * Items appear in insertion order: the "what we collect" preferences first, then the two
     * "legal" entries last.
     */
    fun getDataItems(): List<SettingItem> {

        val items: MutableList<SettingItem> = mutableListOf()

        // Offered only when number verification is off. With verification on, the About section
        // shows the phone number instead, unless skipPhoneNumber hides it.
        if (!appFeaturesManager.isNumberVerificationEnabled()) {
            items.add(
                SettingItem(
                    key = DataSettings.PHONE_NUMBER.name,
                    title = context.getString(R.string.settings_pd_your_phone_number),
                    summary = context.getString(R.string.settings_pd_your_phone_number_explanation),
                    sectionTitle = context.getString(R.string.settings_pd_what_we_collect),
                    isPreference = true,
                    intentAction = "send_phone_number",
                    preferenceKey = "allow_send_phone_number",
                    preferenceCompositeKey = "PN"
                )
            )
        }

        items.add(
            SettingItem(
                key = DataSettings.PHONE_EVENTS.name,
                title = context.getString(R.string.settings_pd_phone_calls),
                summary = context.getString(R.string.settings_pd_phone_calls_description),
                sectionTitle = context.getString(R.string.settings_pd_what_we_collect),
                isPreference = true,
                intentAction = "send_phone_events",
                preferenceKey = "allow_send_phone_events",
                preferenceCompositeKey = "PE"
            )
        )

        items.add(
            SettingItem(
                key = DataSettings.BLOCK_EVENTS.name,
                title = context.getString(R.string.settings_pd_numbers_you_block),
                summary = context.getString(R.string.settings_pd_numbers_you_block_description),
                sectionTitle = context.getString(R.string.settings_pd_what_we_collect),
                isPreference = true,
                intentAction = "send_block_events",
                preferenceKey = "allow_send_block_events",
                preferenceCompositeKey = "BE"
            )
        )

        // The address book toggle is listed only while every contacts permission is granted. The
        // check runs on each call, so a revoked permission hides it next time.
        if (permissionHandler.hasAllPermissions(PhonePermissions.contactsPermission)) {
            items.add(
                SettingItem(
                    key = DataSettings.IS_CONTACT.name,
                    title = context.getString(R.string.settings_pd_address_book),
                    summary = context.getString(R.string.settings_pd_address_book_explanation),
                    sectionTitle = context.getString(R.string.settings_pd_what_we_collect),
                    isPreference = true,
                    intentAction = "send_is_contact",
                    preferenceKey = "allow_send_is_contact",
                    preferenceCompositeKey = "IC"
                )
            )
        }

        // The legal entries are plain actions, not preferences, so they carry no preference keys.
        items.addAll(listOf(
            SettingItem(
                key = DataSettings.APP_PERMISSIONS.name,
                title = context.getString(R.string.settings_pd_app_permissions),
                summary = context.getString(R.string.settings_pd_app_permissions_explanation),
                sectionTitle = context.getString(R.string.settings_pd_legal),
                intentAction = "app_permissions"
            ),
            SettingItem(
                key = DataSettings.MANAGE_DATA.name,
                title = context.getString(R.string.settings_pd_manage_my_data),
                sectionTitle = context.getString(R.string.settings_pd_legal),
                intentAction = "manage_data"
            )
        ))

        return items
    }

    /**
     * Fixed order; every entry has no section title or summary, only a title and an action.
     */
    fun getHelpItems(): List<SettingItem> {
        return listOf(
            SettingItem(
                key = HelpSettings.HELP.name,
                title = context.getString(R.string.settings_help),
                intentAction = "help"
            ),
            SettingItem(
                key = HelpSettings.RATE.name,
                title = context.getString(R.string.settings_help_rate),
                intentAction = "rate_app"
            ),
            SettingItem(
                key = HelpSettings.SHARE.name,
                title = context.getString(R.string.settings_help_share),
                intentAction = "share_app"
            ),
            SettingItem(
                key = HelpSettings.WEBSITE.name,
                title = context.getString(R.string.settings_help_visit),
                intentAction = "hiya_site"
            ),
            SettingItem(
                key = HelpSettings.TWITTER.name,
                title = context.getString(R.string.settings_help_twitter),
                intentAction = "hiya_twitter"
            )
        )
    }
}
