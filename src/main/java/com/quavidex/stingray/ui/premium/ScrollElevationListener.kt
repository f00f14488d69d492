/*
 * Shows a header and an app bar elevation only while a RecyclerView or ScrollView is scrolled away
 * from its top. It registers on whichever container it is given, checks once at construction and
 * checks again on each scroll callback. It only touches the views when the scrolled state flips.
 */
package com.quavidex.stingray.ui.premium

import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ScrollView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.webascender.callerid.R

class ScrollElevationListener(
    private val context: Context,
    private val recyclerView: RecyclerView? = null,
    private val scrollView: ScrollView? = null,
    private val headerView: View? = null,
    private val appBarLayout: AppBarLayout? = null,
) : RecyclerView.OnScrollListener(), ViewTreeObserver.OnScrollChangedListener {

    private var lastScrolledState: Boolean? = null

    init {
        recyclerView?.addOnScrollListener(this)
        scrollView?.viewTreeObserver?.addOnScrollChangedListener(this)
        updateElevation()
    }

    private fun updateElevation() {
        // The ScrollView wins when both containers are passed; with neither, the state is always
        // not scrolled.
        val scrolled = if (scrollView != null) {
            scrollView.scrollY != 0
        } else {
            recyclerView != null && recyclerView.computeVerticalScrollOffset() != 0
        }
        if (lastScrolledState == scrolled) {
            return
        }

        headerView?.let {
            val newAlpha = if (scrolled) 1.0f else 0.0f
            // The first update, made from init, sets alpha directly and later flips animate it.
            // For example, scrolling from 0 to 120 px fades the header to 1 and raises the bar,
            // while going on to 300 px changes nothing.
            if (lastScrolledState != null) {
                it.animate().alpha(newAlpha).start()
            } else {
                it.alpha = newAlpha
            }
        }
        appBarLayout?.elevation =
            if (scrolled) context.resources.getDimension(R.dimen.default_app_bar_elevation) else 0.0f

        lastScrolledState = scrolled
    }

    override fun onScrollChanged() {
        updateElevation()
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        updateElevation()
    }
}
