/*
 * Builds the tab array with FragmentArrayProvider on the first getFragmentArray call and returns
 * that same array afterwards.
 */
package com.quavidex.stingray.ui.local

open class MainActivityFragmentProvider(
    useCallerTab: Boolean,
    showPremium: Boolean,
    hideCallLogs: Boolean
) {

    private val fragmentArray = lazy(FragmentArrayProvider(useCallerTab, showPremium, hideCallLogs))

    fun getFragmentArray(): Array<MainActivity.TabItem> = fragmentArray.value
}
