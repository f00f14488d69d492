/*
 * Renders a caller-ID entity on two lines: source, phone and name, then entity type and reputation
 * level.
 */
package com.quavidex.stingray.ui.setting

import app.callerid4.CallerIdEntity

object GalreNixFormatter : (CallerIdEntity) -> CharSequence {
    override fun invoke(it: CallerIdEntity): CharSequence {
        return "[${it.source_id}] (${it.phone}) (${it.display_name}) \n" +
                "(${it.entity_type} | ${it.reputation_level})"
    }
}
