/*
 * Turns a local override ID into text through its own toString().
 */
package com.quavidex.stingray.ui.setting

import app.translation.LocalOverrideId

object LocalOverrideFormatter : (LocalOverrideId) -> CharSequence {
    override fun invoke(it: LocalOverrideId): CharSequence {
        return it.toString()
    }
}
