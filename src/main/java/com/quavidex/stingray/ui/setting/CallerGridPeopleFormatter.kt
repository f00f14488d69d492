/*
 * Describes a caller grid item in one line: the phone number in parentheses, the name, both call
 * counts and the score labelled rank.
 */
package com.quavidex.stingray.ui.setting

import com.quavidex.stingray.manager.CallerGridManager

object CallerGridPeopleFormatter : (CallerGridManager.CallerGridItem) -> CharSequence {
    override fun invoke(it: CallerGridManager.CallerGridItem): CharSequence {
        return "(${it.phoneNumber}) ${it.name}: outgoing(${it.outgoingCallsCount}), " +
                "incoming(${it.incomingCallsCount}), rank(${it.getScore()})"
    }
}
