/*
 * Wraps an inflated overlay layout and exposes the setters the presenter drives; each text line
 * hides itself when given an empty string. Two flags gate later writes: after the avatar or second
 * body line is turned off, the private image setter and setBodySecond ignore their calls.
 * Construction caps each line at two lines, applies an optional asset font, then resets to the
 * light theme, default background and empty texts. Most views are looked up by id on every call;
 * only the main container and the three themed text views are held.
 */
package com.quavidex.client.callerid.ui.overlay

import android.graphics.Typeface
import android.graphics.drawable.TransitionDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.quavidex.client.callerid.ui.CallerIdColors
import com.quavidex.client.callerid.ui.CallerIdDrawables
import com.quavidex.client.callerid.ui.DimenIds
import com.quavidex.client.callerid.ui.StringIds
import com.quavidex.client.callerid.ui.ViewIds
import com.quavidex.client.callerid.ui.utils.findViewsWithTag
import com.quavidex.client.callerid.ui.utils.getColorCompat
import com.quavidex.client.callerid.ui.utils.setVisible

class OverlayView(private val view: View) {
    private val mainView: ViewGroup = view.findViewById(ViewIds.main)
    /**
     * Resolved on the first theme change and then kept; these three lines are the ones
     * setDarkTheme recolors.
     */
    private val textViews by lazy {
        arrayOf<TextView>(
            view.findViewById(ViewIds.overlayTitle),
            view.findViewById(ViewIds.overlayBodyFirst),
            view.findViewById(ViewIds.overlayBodySecond)
        )
    }

    private var imageEnabled = true
    /**
     * Resolved on every read, so callers get the current image view to load into directly.
     */
    val overlayImage: ImageView
        get() = view.findViewById(ViewIds.overlayImage)
    private var bodySecondEnabled = true

    init {
        view.findViewById<TextView>(ViewIds.overlayTitle).maxLines = 2
        view.findViewById<TextView>(ViewIds.overlayBodyFirst).maxLines = 2
        view.findViewById<TextView>(ViewIds.overlayBodySecond).maxLines = 2

        // set custom font for the overlay
        val fonts = view.context.assets.list("fonts/")
        // The font is used only when this exact file name is listed under fonts/; a null listing
        // counts as empty.
        if ((fonts?.toList() ?: emptyList<String>()).contains("custom_font.ttf")) {
            val tf = Typeface.createFromAsset(view.context.assets, "fonts/custom_font.ttf")
            view.findViewById<TextView>(ViewIds.overlayTitle).typeface = tf
            view.findViewById<TextView>(ViewIds.overlayBodyFirst).typeface = tf
            view.findViewById<TextView>(ViewIds.overlayBodySecond).typeface = tf
        }

        // reset runs while imageEnabled is still true, so the default image is always set once at
        // construction.
        reset()
    }

    private fun setOverlayImageResource(resId: Int) {
        if (!imageEnabled) return

        overlayImage.setImageResource(resId)
    }

    private fun reset() = with(view) {
        setLightTheme()

        findViewById<TextView>(ViewIds.overlayBadge).visibility = View.GONE

        // Not animated, so the first background replaces the inflated one directly instead of
        // crossfading.
        setMainBackground(CallerIdDrawables.defaultBackground, false)
        setTitle("")
        setBodyFirst("")
        setBodySecond("")

        setOverlayImageResource(CallerIdDrawables.defaultOverlayImage)
    }

    fun setMainBackground(@DrawableRes resId: Int, animate: Boolean = true) {
        val drawable = ContextCompat.getDrawable(view.context, resId)
        if (drawable != null) {
            // Crossfades only when an old background exists, the new drawable differs and animate
            // is true. Drawable comparison is by object, not resource id. After a crossfade the
            // background is the TransitionDrawable itself, which becomes the first layer of the
            // next fade.
            if (drawable != mainView.background && mainView.background != null && animate) {
                val transition = TransitionDrawable(arrayOf(mainView.background, drawable))
                mainView.background = transition
                transition.startTransition(150)
            } else {
                mainView.background = drawable
            }
        }
    }

    fun setAvatarMode(avatar: Boolean) {
        imageEnabled = avatar

        // Every view tagged with the avatar tag string is shown or hidden together, and the stored
        // flag then gates the default image.
        view.context.getString(StringIds.viewTagAvatar).let {
            val views = view.findViewsWithTag(it)
            views
                    .forEach { viewInside ->
                        viewInside.setVisible(avatar)
                    }
        }

        // top margin depends on whether the avatar is shown
        view.findViewById<OverlayTextGroup>(ViewIds.overlayTextGroup).let {
            // The copy is built from ViewGroup.LayoutParams, so it carries only width and height.
            // The bottom margin is copied over by hand below, and the cast expects the parent to
            // be a RelativeLayout.
            val layParams = RelativeLayout.LayoutParams(it.layoutParams)
            layParams.topMargin = if (avatar) {
                view.context.resources.getDimensionPixelSize(DimenIds.avatarTopMargin)
            } else {
                view.context.resources.getDimensionPixelSize(DimenIds.defaultTopMargin)
            }
            layParams.bottomMargin = (it.layoutParams as RelativeLayout.LayoutParams).bottomMargin
            it.layoutParams = layParams
        }
    }

    fun setBodySecondEnabled(enabled: Boolean) {
        bodySecondEnabled = enabled
        view.findViewById<TextView>(ViewIds.overlayBodySecond).setVisible(enabled)
    }

    fun setBodyFirst(subtitle: String) {
        view.findViewById<TextView>(ViewIds.overlayBodyFirst).apply {
            text = subtitle
            visibility = if (subtitle.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    fun setBodySecond(subtitle: String) {
        // Text sent while the line is disabled is dropped, not stored, so re-enabling shows the
        // old text until the next call.
        if (!bodySecondEnabled) {
            return
        }
        view.findViewById<TextView>(ViewIds.overlayBodySecond).apply {
            text = subtitle
            visibility = if (subtitle.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    fun setTitle(title: String) {
        view.findViewById<TextView>(ViewIds.overlayTitle).apply {
            text = title
            visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    fun setBadgeVisible(visible: Boolean) {
        view.findViewById<TextView>(ViewIds.overlayBadge).apply {
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Only text color and the theme button change here. setLightTheme undoes the color by
     * restyling the text group rather than setting a color.
     */
    fun setDarkTheme() {
        textViews.forEach {
            it.setTextColor(view.context.getColorCompat(CallerIdColors.darkTextColor))
        }

        view.findViewById<ImageButton>(ViewIds.overlayThemeButton).apply {
            setImageResource(CallerIdDrawables.darkThemeButton)
        }
    }

    fun setLightTheme() {
        // "reset" styles to initial values
        view.findViewById<OverlayTextGroup>(ViewIds.overlayTextGroup).applyStyleAttributes()

        view.findViewById<ImageButton>(ViewIds.overlayThemeButton).apply {
            setImageResource(CallerIdDrawables.lightThemeButton)
        }
    }

    fun setFooterVisible(visible: Boolean) {
        view.findViewById<LinearLayout>(ViewIds.overlayFooter).visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * An empty title hides the title line, so passing false clears and hides it.
     */
    fun setIdentifyingState(show: Boolean) {
        val str = if (show) mainView.context.getString(StringIds.hiyaIdentifying) else ""
        setTitle(str)
    }

}
