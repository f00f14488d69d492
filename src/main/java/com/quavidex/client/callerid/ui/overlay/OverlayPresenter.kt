/*
 * Fills an OverlayView for one call from an optional caller id and the call direction.
 * CallerIdFormatter makes every text, color, theme and image decision. present sets the layout
 * modes and theme first, then fills caller details unless the display type is voicemail, then sets
 * the footer. setBodySecondEnabled must run before populateOverlay because
 * OverlayView.setBodySecond drops text once the line is disabled. setAvatarMode runs early as
 * well, so the avatar views and margins match the options before any image is loaded.
 */
package com.quavidex.client.callerid.ui.overlay

import android.content.Context
import com.quavidex.client.callerid.ui.BoolIds
import com.quavidex.client.callerid.ui.Displayable
import com.quavidex.client.callerid.ui.DimenIds
import com.quavidex.client.callerid.ui.manager.PointPreferences
import com.quavidex.client.callerid.ui.model.CallerIdDisplayType
import com.quavidex.client.callerid.ui.model.CallerIdWithSource
import com.quavidex.client.callerid.ui.model.PhoneNumber
import com.quavidex.client.model.EventDirection
import callerid.CallerIdFormatter
import app.logging.Logger2

class OverlayPresenter (
        private val context: Context,
        private val uiStateManager: PointPreferences,
        private val callerIdPresenter: CallerIdFormatter
) {
    /**
     * The second body line and the avatar are written only when the display options ask for them.
     * When they are skipped, those views keep whatever they already showed.
     */
    private fun populateOverlay(
            phoneNumber: PhoneNumber,
            callerId: CallerIdWithSource?,
            direction: EventDirection,
            display: Displayable.DisplayOptions,
            view: OverlayView
    ) {
        view.apply {
            // The badge shows only for a verified brand; a null caller id hides it.
            setBadgeVisible(callerId?.callerId?.verifiedBrand == true)
            setTitle(callerIdPresenter.getTitle(callerId, direction))
            setBodyFirst(callerIdPresenter.getSubtitle(phoneNumber, callerId, direction))
            if (display.displayDescription) {
                setBodySecond(callerIdPresenter.getDisplayName(callerId, direction))
            }
            // The formatter loads straight into the image view, so OverlayView's imageEnabled flag
            // does not gate this call; the displayAvatar check here does.
            if (display.displayAvatar) {
                callerIdPresenter.setImage(
                        overlayImage,
                        DimenIds.defaultAvatar,
                        callerId,
                        direction)
            }
        }
    }

    fun present(
        phoneNumber: PhoneNumber,
        direction: EventDirection,
        callerIdWithSource: CallerIdWithSource?,
        displayOptions: Displayable.DisplayOptions,
        overlayView: OverlayView
    ) {
        Logger2.debug("GalreNixLog", "OverlayPresenter presenting caller id = $callerIdWithSource")

        overlayView.apply {
            setAvatarMode(displayOptions.displayAvatar)
            setBodySecondEnabled(displayOptions.displayDescription)

            // Suspicious calls get dark text. setLightTheme re-applies the group's styled text
            // appearances, which undoes colors left by an earlier dark theme.
            if (callerIdPresenter.isSuspicious(callerIdWithSource, direction)) {
                setDarkTheme()
            } else {
                setLightTheme()
            }
            // setMainBackground crossfades from the current background, so switching label colors
            // between calls animates rather than jumps.
            setMainBackground(callerIdPresenter.getLabelColorRes(callerIdWithSource, direction))
        }

        // For VOICEMAIL the title, body lines, badge and avatar are left as they were before this
        // call.
        when (callerIdPresenter.getDisplayType(callerIdWithSource, direction)) {
            // voicemail gets no caller details
            CallerIdDisplayType.VOICEMAIL -> Unit
            else -> {
                populateOverlay(phoneNumber, callerIdWithSource, direction, displayOptions, overlayView)
            }
        }

        // When the resource flag enables point preferences, the footer hides once a point has been
        // saved. With the flag off, the footer always shows.
        if (context.resources.getBoolean(BoolIds.enablePointPreferences)) {
            overlayView.setFooterVisible(!uiStateManager.hasSavedPoint(context))
        } else {
            overlayView.setFooterVisible(true)
        }
    }
}
