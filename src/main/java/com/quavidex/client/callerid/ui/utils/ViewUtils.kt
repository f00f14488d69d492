/*
 * Provides Android view helpers: a recursive tag search over a view tree, padding and margin
 * updates that keep any side passed as null, switching between visible and gone, showing and
 * hiding the soft keyboard through the input method service, and light system-bar styling. The
 * top-level extension functions hold the logic, and the ViewUtils object only forwards to them.
 */
package com.quavidex.client.callerid.ui.utils

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
import android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat

/**
 * Walks the tree depth first, so the list holds the view itself, then each child's matches in
 * child order.
 */
fun View.findViewsWithTag(tag: String): List<View> {
    val res = mutableListOf<View>()
    if (this.tag == tag) res.add(this)
    if (this is ViewGroup) for (i in 0 until childCount) res += getChildAt(i).findViewsWithTag(tag)
    return res
}

fun Context.getColorCompat(colorRes: Int): Int = ContextCompat.getColor(this, colorRes)

/**
 * Does nothing when the activity is null or the service is not an InputMethodManager; flags 0 adds
 * no hide conditions.
 */
fun hideKeyboard(activity: Activity?, view: View) {
    val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * SHOW_IMPLICIT marks the request as not coming directly from the user.
 */
fun showKeyboard(activity: Activity?, view: View?) {
    val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

fun View.setVisible(visible: Boolean) {
    this.visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * A null side keeps its current padding, so setPaddingOrDefault(top = 8) on a view padded 4,4,4,4
 * gives 4,8,4,4.
 */
fun View.setPaddingOrDefault(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null
) {
    this.setPadding(
        left ?: this.paddingLeft,
        top ?: this.paddingTop,
        right ?: this.paddingRight,
        bottom ?: this.paddingBottom
    )
}

/**
 * Android 11 and later use the insets controller, Android 6 to 10 use the systemUiVisibility
 * flags, and below Android 6 nothing changes.
 */
fun Activity.setStatusBarLight(light: Boolean) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // The second argument is a mask, so each call changes only its own appearance bit and
        // leaves the others as they are.
        this.window.insetsController?.setSystemBarsAppearance(
            if (light) APPEARANCE_LIGHT_STATUS_BARS else 0,
            APPEARANCE_LIGHT_STATUS_BARS
        )

        this.window.insetsController?.setSystemBarsAppearance(
            if (light) APPEARANCE_LIGHT_NAVIGATION_BARS else 0,
            APPEARANCE_LIGHT_NAVIGATION_BARS
        )
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        if (light) {
            // The light navigation bar flag is added only from Android 8, so on Android 6 and 7
            // only the status bar turns light.
            val lightFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            } else {
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            this.window.decorView.systemUiVisibility =
                this.window.decorView.systemUiVisibility or lightFlags
        } else {
            // The light status and navigation bar flags are cleared
            this.window.decorView.systemUiVisibility = this.window.decorView.systemUiVisibility and
                (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR).inv()
        }
    }
}

/**
 * The same helpers in the ViewUtils.name(view, ...) form the screens call them in.
 */
object ViewUtils {
    fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)

    fun setPaddingOrDefault(view: View, left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) =
        view.setPaddingOrDefault(left, top, right, bottom)

    /**
     * A null activity makes this a no-op.
     */
    fun setStatusBarLight(activity: Activity?, lightMode: Boolean) {
        activity?.setStatusBarLight(lightMode)
    }

    /**
     * The fully qualified name reaches the top-level function; an unqualified call would resolve
     * to this member and call itself.
     */
    fun hideKeyboard(activity: Activity?, view: View) = com.quavidex.client.callerid.ui.utils.hideKeyboard(activity, view)

    fun showKeyboard(activity: Activity?, view: View?) = com.quavidex.client.callerid.ui.utils.showKeyboard(activity, view)
}

/**
 * Sets the given margins and keeps the others; a view without margin layout params is left as it is.
 */
fun View.setMargins(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.setMargins(
        left ?: params.leftMargin,
        top ?: params.topMargin,
        right ?: params.rightMargin,
        bottom ?: params.bottomMargin
    )
    // Assigning the params back requests a new layout, so the changed margins take effect.
    layoutParams = params
}
