package com.quavidex.stingray.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Small helpers the screens share for views, the keyboard, the status bar, toolbars and dialing.
 */
object ViewUtils {

    /** Whether the screen point (x, y) falls inside the view as it is laid out on screen. */
    @JvmStatic
    fun isPointInsideView(view: View, x: Int, y: Int): Boolean {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return x >= location[0] && x < location[0] + view.width && y >= location[1] && y < location[1] + view.height
    }

    @JvmStatic
    fun setVisible(view: View?, visible: Boolean) {
        view?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun setVisibleOrGone(view: View?, visible: Boolean) = setVisible(view, visible)

    @JvmStatic
    fun setVisibleOrInvisible(view: View?, visible: Boolean) {
        view?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /** Shows the text, or hides the view when there is none. */
    @JvmStatic
    fun setText(textView: TextView, text: CharSequence?) {
        textView.text = text
        setVisible(textView, !text.isNullOrEmpty())
    }

    @JvmStatic
    fun getColor(context: Context, @ColorRes color: Int): Int = ContextCompat.getColor(context, color)

    @JvmStatic
    fun hideKeyboard(activity: Activity?, view: View) {
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun showKeyboard(activity: Activity?, view: View) {
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        view.requestFocus()
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Opens the system page of this app's settings (permissions and so on). */
    @JvmStatic
    fun openAppSettings(activity: Activity) {
        activity.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        )
    }

    @JvmStatic
    fun setStatusBarColor(activity: Activity, @ColorRes color: Int) {
        activity.window.statusBarColor = ContextCompat.getColor(activity, color)
    }

    /** Dark status bar icons on a light background when lightMode is true. */
    @JvmStatic
    fun setStatusBarLight(activity: Activity, lightMode: Boolean) {
        WindowInsetsControllerCompat(activity.window, activity.window.decorView).isAppearanceLightStatusBars = lightMode
    }

    @JvmStatic
    fun setLightStatusBar(activity: Activity, lightMode: Boolean) = setStatusBarLight(activity, lightMode)

    /**
     * Sets the title and, when showBack, a back arrow that closes the activity. Without showBack the
     * toolbar keeps the navigation icon its layout gives, and the caller handles its click.
     */
    @JvmStatic
    @JvmOverloads
    fun setupToolbar(toolbar: Toolbar, activity: Activity, title: String?, showBack: Boolean = true) {
        toolbar.title = title
        if (showBack) {
            toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
            toolbar.setNavigationOnClickListener { activity.onBackPressed() }
        }
    }

    @JvmStatic
    fun configureToolbar(toolbar: Toolbar, activity: Activity, title: String?) = setupToolbar(toolbar, activity, title, true)

    /** Opens the dialer with the number filled in; the user places the call. */
    @JvmStatic
    fun dial(number: String?, context: Context) {
        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number.orEmpty(), null)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    @JvmStatic
    fun callNumber(number: String?, context: Context) = dial(number, context)

    @JvmStatic
    fun startCall(number: String?, context: Context) = dial(number, context)

    /** Adds the decoration unless the list already has it. */
    @JvmStatic
    fun setItemDecoration(recyclerView: RecyclerView, decoration: RecyclerView.ItemDecoration) {
        for (i in 0 until recyclerView.itemDecorationCount) {
            if (recyclerView.getItemDecorationAt(i) === decoration) return
        }
        recyclerView.addItemDecoration(decoration)
    }

    @JvmStatic
    fun addDecoration(recyclerView: RecyclerView, decoration: RecyclerView.ItemDecoration) = setItemDecoration(recyclerView, decoration)

    /** The first view of that type below the parent, searched depth first. */
    @JvmStatic
    fun <T : View> findChildOfType(parent: ViewGroup, type: Class<T>): T? {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (type.isInstance(child)) return type.cast(child)
            if (child is ViewGroup) findChildOfType(child, type)?.let { return it }
        }
        return null
    }

    /** Calls back with the whole text after every change. */
    @JvmStatic
    fun onTextChanged(editText: EditText, listener: (String) -> Unit) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) = listener(s?.toString().orEmpty())
        })
    }

    @JvmStatic
    fun setTextChangeListener(editText: EditText, listener: (String) -> Unit) = onTextChanged(editText, listener)

    @JvmStatic
    fun createAlertDialog(builder: AlertDialog.Builder): AlertDialog.Builder = builder

    /**
     * Tells the user a permission was refused before and offers the app's settings page, where it
     * can still be granted.
     */
    @JvmStatic
    fun showPermissionRationale(activity: Activity) {
        AlertDialog.Builder(activity)
            .setMessage(com.webascender.callerid.R.string.permission_rationale_message)
            .setPositiveButton(com.webascender.callerid.R.string.settings) { _, _ -> openAppSettings(activity) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /**
     * Changes to the views with these ids are not animated: every layout transition between such
     * a view and the root stops animating its CHANGING moves.
     */
    @JvmStatic
    fun excludeFromLayoutTransitions(viewIds: List<Int>, root: ViewGroup) {
        for (id in viewIds) {
            var parent = root.findViewById<View>(id)?.parent as? ViewGroup
            while (parent != null) {
                parent.layoutTransition?.disableTransitionType(android.animation.LayoutTransition.CHANGING)
                if (parent === root) break
                parent = parent.parent as? ViewGroup
            }
        }
    }

    /** The gap between list rows: 8dp in pixels. */
    @JvmStatic
    fun getSpacing(view: View): Int = (8 * view.resources.displayMetrics.density).toInt()

    /** Puts the given gap, in pixels, below every row of the list. */
    @JvmStatic
    fun applySpacing(recyclerView: RecyclerView, spacing: Int) {
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: android.graphics.Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.bottom = spacing
            }
        })
    }

    /** Gives a shown dialog's buttons the app's primary colour. */
    @JvmStatic
    fun styleDialog(dialog: android.app.AlertDialog) {
        val color = ContextCompat.getColor(dialog.context, com.webascender.callerid.R.color.colorPrimary)
        for (which in intArrayOf(android.app.AlertDialog.BUTTON_POSITIVE, android.app.AlertDialog.BUTTON_NEGATIVE, android.app.AlertDialog.BUTTON_NEUTRAL)) {
            dialog.getButton(which)?.setTextColor(color)
        }
    }
}
