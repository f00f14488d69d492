package com.quavidex.stingray.util

import android.app.Activity
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import app.di.AppGraph
import app.viewmodel.Injector
import java.util.concurrent.TimeUnit

/** Visible or gone; reads true only when the view itself is VISIBLE. */
var View.isVisibleStrict: Boolean
    get() = visibility == View.VISIBLE
    set(value) = ViewUtils.setVisible(this, value)

/** This view and every view under it whose tag is the given string. */
fun View.findViewsWithStringTag(tag: String): List<View> {
    val found = ArrayList<View>()
    if (this.tag == tag) found.add(this)
    if (this is ViewGroup) for (i in 0 until childCount) found.addAll(getChildAt(i).findViewsWithStringTag(tag))
    return found
}

/** This view and every view under it of the given type. */
fun <T : View> View.findViewsByType(type: Class<T>): List<T> {
    val found = ArrayList<T>()
    if (type.isInstance(this)) found.add(type.cast(this)!!)
    if (this is ViewGroup) for (i in 0 until childCount) found.addAll(getChildAt(i).findViewsByType(type))
    return found
}

/** Hides the status bar (full screen) or shows it again. */
fun Activity.hideStatusBar(hide: Boolean) {
    if (hide) window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    else window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
}

/** Makes the characters in range a link in the given colour; a tap hands the url to onClick. */
fun TextView.setUrlSpan(range: IntRange, url: String, color: Int, onClick: (String) -> Unit) {
    val text = SpannableString(this.text)
    val end = minOf(range.last + 1, text.length)
    val start = minOf(range.first, end)
    text.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) = onClick(url)

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = color
        }
    }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    this.text = text
    movementMethod = LinkMovementMethod.getInstance()
}

/** A message dialog closed with OK. */
fun AlertDialog.Builder.withMessage(@StringRes message: Int, cancelable: Boolean = true): AlertDialog.Builder =
    setMessage(message).setCancelable(cancelable).setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }

fun AlertDialog.Builder.setContent(@StringRes message: Int, cancelable: Boolean = true): AlertDialog.Builder =
    withMessage(message, cancelable)

fun AlertDialog.Builder.setupAlert(@StringRes messageRes: Int, cancelable: Boolean = true): AlertDialog.Builder =
    withMessage(messageRes, cancelable)

/** A message dialog with an optional title, closed with OK. */
fun ViewUtils.showAlert(builder: AlertDialog.Builder, title: String?, @StringRes message: Int, cancelable: Boolean = true): AlertDialog.Builder =
    builder.setTitle(title).withMessage(message, cancelable)

fun ViewUtils.showDialog(builder: AlertDialog.Builder, title: String?, @StringRes message: Int, cancelable: Boolean = true): AlertDialog.Builder =
    showAlert(builder, title, message, cancelable)

/**
 * The user's store subscription is a plan with a free trial that has not run out yet. An unpaid
 * user has no trial.
 */
fun ActivityUtils.isTrialActive(context: Context?): Boolean {
    if (context == null) return false
    val premiumManager = (Injector.from(context) as AppGraph).premiumManager
    if (!premiumManager.isPremiumUser) return false
    val trialDays = premiumManager.subscription?.trialLengthDays ?: return false
    return System.currentTimeMillis() < premiumManager.subscriptionInfo.subscribed + TimeUnit.DAYS.toMillis(trialDays.toLong())
}
