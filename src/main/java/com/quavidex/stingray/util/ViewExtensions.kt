package com.quavidex.stingray.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.annotation.ColorRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

fun View.setVisible(visible: Boolean) = ViewUtils.setVisible(this, visible)

var View.visible: Boolean
    @JvmName("getVisibleProperty") get() = visibility == View.VISIBLE
    @JvmName("setVisibleProperty") set(value) = ViewUtils.setVisible(this, value)

fun View.makeVisible() = ViewUtils.setVisible(this, true)

fun Toolbar.setupToolbar(activity: Activity, title: String?, showBack: Boolean = true) =
    ViewUtils.setupToolbar(this, activity, title, showBack)

fun Activity.setStatusBarColor(@ColorRes color: Int) = ViewUtils.setStatusBarColor(this, color)

fun Context.getThemeColor(@ColorRes color: Int): Int = ContextCompat.getColor(this, color)

fun Activity.openUrl(url: String?) = ContactActions.openUrl(this, url)

fun String.dialNumber(context: Context) = ContactActions.dial(context, this)

fun EditText.onTextChanged(listener: (String) -> Unit) = ViewUtils.onTextChanged(this, listener)

fun EditText.setTextChangedListener(listener: (String) -> Unit) = ViewUtils.onTextChanged(this, listener)

fun hideKeyboard(activity: Activity?, view: View) = ViewUtils.hideKeyboard(activity, view)

fun showKeyboard(activity: Activity?, view: View) = ViewUtils.showKeyboard(activity, view)

/** Puts the decoration in place of any the list had before. */
fun RecyclerView.replaceItemDecoration(decoration: RecyclerView.ItemDecoration): RecyclerView {
    while (itemDecorationCount > 0) removeItemDecorationAt(0)
    addItemDecoration(decoration)
    return this
}
