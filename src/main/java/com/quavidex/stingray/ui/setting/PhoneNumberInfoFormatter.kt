/*
 * Shows a flag record as its name value followed by repliedIsSpam and the active value.
 */
package com.quavidex.stingray.ui.setting

import com.quavidex.stingray.model.NamedFlagRecord

object PhoneNumberInfoFormatter : (NamedFlagRecord) -> CharSequence {
    override fun invoke(it: NamedFlagRecord): CharSequence {
        return "${it.nameValue}: repliedIsSpam=(${it.isActiveValue})"
    }
}
