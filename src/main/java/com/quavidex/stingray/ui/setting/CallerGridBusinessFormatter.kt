/*
 * Summarises a caller grid item in one line: phone number, name, outgoing and incoming call
 * counts, and getScore() as rank.
 */
package com.quavidex.stingray.ui.setting

import com.quavidex.stingray.manager.CallerGridManager

object CallerGridBusinessFormatter : (CallerGridManager.CallerGridItem) -> CharSequence {
    override fun invoke(it: CallerGridManager.CallerGridItem): CharSequence {
        return "(${it.phoneNumber}) ${it.name}: outgoing(${it.outgoingCallsCount}), " +
                "incoming(${it.incomingCallsCount}), rank(${it.getScore()})"
    }
}
