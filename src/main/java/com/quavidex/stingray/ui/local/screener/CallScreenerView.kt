package com.quavidex.stingray.ui.local.screener

/**
 * What CallScreenerPresenter needs from the call screener screen.
 */
interface CallScreenerView {
    fun promptForSmsPermission()

    fun clearViewCache()
}
