/*
 * Renders a caller-ID entity as "[source] (phone) (name)" for display as text.
 */
package com.quavidex.stingray.ui.setting

import app.callerid4.CallerIdEntity

object CallLogFormatter : (CallerIdEntity) -> CharSequence {
    override fun invoke(it: CallerIdEntity): CharSequence {
        return "[${it.source_id}] (${it.phone}) (${it.display_name})"
    }
}
