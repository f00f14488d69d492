/*
 * Chooses how a caller-id ImageView is painted. If the caller id has a preloaded background whose
 * url exactly matches one of the AIBackground ids, it shows that bundled drawable. Otherwise it
 * paints a solid color: the fraud color when the reputation is FRAUD, and the default color in
 * every other case. The boolean returned by updateBackground tells the caller which of the two
 * paths was taken.
 */
package com.quavidex.client.callerid.ui.manager

import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.quavidex.client.callerid.ui.CallerIdColors
import com.quavidex.client.callerid.ui.CallerIdDrawables
import com.quavidex.client.callerid.ui.model.CallerIdWithSource
import com.quavidex.client.model.AssetType
import com.quavidex.client.model.ReputationLevel

class CallerIdBackgroundManager() {

    private fun applyBackgroundColor(view: View, color: Int) {
        // Clears any background resource and, for an ImageView, its image as well. Without this, a
        // drawable left by an earlier AI background could cover the solid color.
        view.setBackgroundResource(0)
        (view as? ImageView)?.setImageDrawable(null)
        view.setBackgroundColor(color)
    }

    /**
     * Set background depending on caller id data. We show default background for non-ai background id's.
     */
    fun updateBackground(background: ImageView, callerIdWithSource: CallerIdWithSource?): Boolean {
        val backgroundId = callerIdWithSource?.callerId?.background?.url
        // A match needs three things: a non-empty url, the BG_PRELOADED type and an exact id
        // match. For example, the url "bg_callcenter" gives CALL_CENTER, while an unknown url
        // gives null and falls back to a color.
        val aIBackground = if (backgroundId.isNullOrEmpty().not() && callerIdWithSource?.callerId?.background?.type == AssetType.BG_PRELOADED) {
            AIBackground.values().firstOrNull { it.id == backgroundId }
        } else {
            null
        }

        // Returns true only when a drawable was applied. A null callerIdWithSource gets the
        // DEFAULT color and returns false.
        return if (aIBackground != null) {
            applyAiBackground(background, aIBackground)
            true
        } else {
            applyBackgroundColor(background, ContextCompat.getColor(background.context, if (callerIdWithSource?.callerId?.reputationLevel == ReputationLevel.FRAUD) CallerIdColors.FRAUD else CallerIdColors.DEFAULT))
            false
        }
    }

    private fun applyAiBackground(view: ImageView, background: AIBackground) {
        view.setImageResource(background.drawable)
    }

    fun setDefaultBackground(background: ImageView) {
        applyBackgroundColor(background, ContextCompat.getColor(background.context, CallerIdColors.DEFAULT))
    }

    /**
     * Each id is compared verbatim against the background url, so these strings must match the
     * server's values exactly.
     */
    enum class AIBackground(val id: String, @DrawableRes val drawable: Int) {
        BUSINESS_LINE("bg_business", CallerIdDrawables.BUSINESS_LINE),
        CALL_CENTER("bg_callcenter", CallerIdDrawables.CALL_CENTER),
        INTERNATIONAL("bg_international", CallerIdDrawables.INTERNATIONAL),
        PERSONAL_LINE("bg_personal", CallerIdDrawables.PERSONAL_LINE),
        SUS("bg_suspicious", CallerIdDrawables.SUS)
    }
}
