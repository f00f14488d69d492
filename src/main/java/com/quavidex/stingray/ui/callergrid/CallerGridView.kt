package com.quavidex.stingray.ui.callergrid

import com.quavidex.stingray.manager.CallerGridManager.CallerGridItem

/** The screen CallerGridPresenter hands the loaded callers to. */
interface CallerGridView {
    fun showCallers(callersList: List<CallerGridItem>)
}
