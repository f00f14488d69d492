/*
 * Pushes the user's blocking settings to HiyaCallerIdUi in the background, but only while the
 * dialer is enabled. The trigger picks which single part of UpdateUserBlockSettings is filled,
 * from the block list database, the settings manager or client preferences. The request is still
 * sent when no trigger matches, with blocking left null.
 */
package com.quavidex.stingray.features.block.useCase

import android.content.Context
import app.settings.UpdateUserBlockSettings
import app.settings.UpdateUserSettings
import app.settings.UpdateUserSettingsRequest
import com.quavidex.client.callerid.ui.HiyaCallerIdUi
import com.quavidex.stingray.data.db.BlockListDao
import com.quavidex.stingray.data.pref.ClientPreferences
import com.quavidex.stingray.features.callLogs.utils.SavedContactsProvider
import com.quavidex.stingray.manager.UserSettingsManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class EcsSettingsUpdateUseCase(
    private val context: Context,
    private val deviceUserInfoManager: UserSettingsManager,
    private val blockListProvider: BlockListDao,
    private val savedContactsProvider: SavedContactsProvider,
    private val sharedPreferences: ClientPreferences
) {

    /**
     * Returns at once. The coroutine runs on the IO dispatcher and isn't tied to any caller, so
     * callers can't wait for it or cancel it.
     */
    fun update(trigger: BlockTrigger? = null, sendWhiteList: Boolean = false) {
        GlobalScope.launch(Dispatchers.IO) {
            if (deviceUserInfoManager.isDialerEnabled().not()) return@launch
            val blockSettings = when {
                trigger == BlockTrigger.Sync || trigger is BlockTrigger.Unblocked -> {
                    val list = blockListProvider.blacklist
                    // Enabled blacklist entries go out as phone numbers and disabled ones as
                    // prefixes. For example, entries A (enabled) and B (disabled) give
                    // phoneNumbers [A] and prefixes [B].
                    val (enabled, disabled) = list.partition { it.isEnabled }
                    // Allow numbers come from the whitelist table only for Unblocked with
                    // sendWhiteList true. Sync and a plain Unblocked leave them null.
                    val whiteList = (trigger as? BlockTrigger.Unblocked)?.takeIf { it.sendWhiteList }
                        ?.let { blockListProvider.whitelist.map { it.number } }
                    UpdateUserBlockSettings(
                        phoneNumbers = enabled.map { it.number },
                        prefixes = disabled.map { it.number },
                        allowNumbers = whiteList
                    )
                }
                trigger == BlockTrigger.Block -> {
                    UpdateUserBlockSettings(
                        fraud = deviceUserInfoManager.isFraudScamCallBlocked(context)
                    )
                }
                trigger == BlockTrigger.UnblockAll -> {
                    UpdateUserBlockSettings(
                        spam = deviceUserInfoManager.isSpamCallBlocked(context)
                    )
                }
                trigger == BlockTrigger.Reset -> {
                    UpdateUserBlockSettings(
                        prefixesAllowContacts = sharedPreferences.getAllowContactsBeginWith()
                    )
                }
                else -> null
            }

            // This flag is separate from Unblocked.sendWhiteList. It fills the request's contacts
            // with every saved contact's label keys, with duplicates removed.
            val whiteList = if (sendWhiteList.not()) null else {
                savedContactsProvider.getAllContacts().flatMap { it.labels.keys }.distinct()
            }

            HiyaCallerIdUi.updateUserSettings(
                UpdateUserSettingsRequest(
                    contacts = whiteList,
                    settings = UpdateUserSettings(blocking = blockSettings)
                )
            )

        }
    }

}
