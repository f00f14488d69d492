package com.quavidex.stingray.util

import android.app.Activity
import android.view.View
import androidx.appcompat.widget.Toolbar

/** Toolbar set-up shared by the settings screens (see ViewUtils). */
object ToolbarUtils {

    @JvmStatic
    @JvmOverloads
    fun setupToolbar(toolbar: Toolbar, activity: Activity, title: String?, showBack: Boolean = true) =
        ViewUtils.setupToolbar(toolbar, activity, title, showBack)

    @JvmStatic
    fun setVisible(view: View?, visible: Boolean) = ViewUtils.setVisible(view, visible)
}
