/*
 * Handles a pending block-shortcut navigation event by blocking either the number it carries or
 * the last call log entry. It returns a label for what was blocked.
 */
package com.quavidex.stingray.features.block.useCase

import com.quavidex.stingray.features.block.repository.BlockingRepository
import com.quavidex.stingray.manager.DeepLinkingManager.NavigateEventDestination
import com.quavidex.stingray.manager.DeepLinkingManager.NavigateSticky
import com.quavidex.stingray.ui.customblock.ManualBlockDialog.ManualDialogType
import com.quavidex.stingray.util.PhoneNumberFormatter2 as PhoneNumberFormatter
import com.quavidex.stingray.util.StickyEventBus
import com.quavidex.stingray.util.TextUtil

class ShortcutHandlingUseCase(
    private val sticky: StickyEventBus,
    private val simIso: String,
    private val repository: BlockingRepository,
) {

    suspend operator fun invoke(): ShortcutHandlingResponse? {
        // Returns null when no sticky event targets BLOCK_SHORTCUT, which tells the caller there
        // was no shortcut rather than a failed one.
        val navigateSticky =
            sticky.getStickyEvent(NavigateSticky::class.java, bool = true) {
                it.where == NavigateEventDestination.BLOCK_SHORTCUT
            } ?: return null

        val phoneWithoutCC = navigateSticky.data?.get(NavigateSticky.DataKey.PHONE_NUMBER)
        // A number in the event decides the outcome alone. If it is valid for the SIM country, it
        // is blocked and echoed back; if not, the result fails with an empty label. The last call
        // log is never tried.
        if (phoneWithoutCC != null) {
            return if (PhoneNumberFormatter.isValidNumber(phoneWithoutCC.toString(), simIso)) {
                repository.block(phoneWithoutCC.toString(), ManualDialogType.FULL_NUMBER)
                ShortcutHandlingResponse(true, phoneWithoutCC.toString())
            } else
                ShortcutHandlingResponse(false, "")
        }

        val lastCallLogItem = repository.blockLastCallLog()
            ?: return ShortcutHandlingResponse(false, "")

        val name = lastCallLogItem.identityData.name
        val isIdentityIsANumber = TextUtil.isNumber(lastCallLogItem.identityData.name)

        // The label is the caller name unless it is empty or TextUtil.isNumber accepts it; in
        // those cases the label is the formatted phone.
        return if (name.isNotEmpty() && !isIdentityIsANumber)
            ShortcutHandlingResponse(true, name)
        else
            ShortcutHandlingResponse(
                true,
                PhoneNumberFormatter.formatPhoneNumberForUI(lastCallLogItem.phone)
            )
    }
}
