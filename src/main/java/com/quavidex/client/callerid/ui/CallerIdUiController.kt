/*
 * Open CallerIdUiHandler implementation with no members of its own; its constructor arguments are
 * not kept.
 */
package com.quavidex.client.callerid.ui

import com.quavidex.client.callerid.HiyaCallerId
import com.quavidex.client.callerid.ui.manager.CountryIsoSource

open class CallerIdUiController(
    hiyaCallerId: HiyaCallerId,
    feedbackManager: CountryIsoSource
) : CallerIdUiHandler {

}
