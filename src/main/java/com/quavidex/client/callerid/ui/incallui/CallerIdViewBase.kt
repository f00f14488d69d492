/*
 * Turns a CallInfoProvider snapshot into small update objects for the avatar, status, title,
 * subtitle, label and progress indicator, then applies them either to ordinary views or to
 * RemoteViews used in notifications. A subclass first calls a create* method to compute an update
 * and then the matching protected apply* method to push it onto its own views. The create* methods
 * read shared mutable state: location, stateOverride, and the display flags copied in
 * updateFromCallInfo. Avatar images that need fetching load asynchronously through RxJava, and
 * their subscriptions are collected in two CompositeDisposables.
 */
package com.quavidex.client.callerid.ui.incallui

import android.app.Notification
import android.content.Context
import android.telecom.Call
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RemoteViews
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.quavidex.client.callerid.HiyaCallerId
import com.quavidex.client.callerid.ui.CallerIdColors
import com.quavidex.client.callerid.ui.CallerIdDrawables
import com.quavidex.client.callerid.ui.DimenIds
import com.quavidex.client.callerid.ui.StringIds
import com.quavidex.client.callerid.ui.ViewIds
import com.quavidex.client.callerid.ui.callScreener.incall.State
import com.quavidex.client.callerid.ui.utils.CallerIdUtils
import com.quavidex.client.callerid.ui.utils.LocationFormatter
import com.quavidex.client.callerid.ui.utils.PhoneNumberFormatter
import com.quavidex.client.model.AssetType
import app.callerid2.isHighRisk
import app.logging.Logger2
import app.translation.Asset
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Has no lifecycle of its own: callers set location and stateOverride and feed call info, and
 * subclasses own the actual views.
 */
abstract class CallerIdViewBase(
    private val context: Context,
    private val hiyaCallerId: HiyaCallerId
) {
    /**
     * Both flags stay true until updateFromCallInfo copies the display options, so create* calls
     * made before it act as if avatar and description were allowed.
     */
    private var avatarEnabled = true
    private var textEnabled = true
    /**
     * Collects image-load subscriptions from applyAvatarView; it is protected so subclasses can
     * reach it.
     */
    protected val avatarDisposables: CompositeDisposable = CompositeDisposable()
    /**
     * Collects image-load subscriptions started by applyNotificationAvatar.
     */
    private val notificationDisposables: CompositeDisposable = CompositeDisposable()
    var position = 0
    /**
     * Picks the avatar size, the frame thickness and the long or short verified status text.
     */
    var location: Location = Location.FULL_SCREEN
    /**
     * When non-null, getCallState returns this Telecom state instead of callInfo.state.
     */
    var stateOverride: Int? = null

    enum class Location {
        FULL_SCREEN,
        HEADS_UP
    }

    data class ProgressIndicatorUpdate(
        val visible: Boolean
    )

    data class TextViewUpdate(
        val visibility: Int,
        val text: String? = null,
        val textColor: Int? = null,
        @DrawableRes val leftDrawableRes: Int? = null
    )

    data class AvatarViewUpdate(
        val visibility: Int,
        @DimenRes val imageDimension: Int,
        @DimenRes val imageMarginDimension: Int,
        val frameVisible: Boolean,
        val thickFrame: Boolean,
        @DrawableRes val drawable: Int?,
        val imageUrl: String?
    )

    /**
     * A URL starting with "content" is wrapped straight into an Asset with empty extra fields and
     * is never fetched. Any other URL is fetched on the io scheduler and delivered on the main
     * thread, so subscribers may touch views.
     */
    private fun loadAsset(url: String): Single<Asset> =
        if (url.startsWith("content")) {
            Single.just(Asset(url, "", ""))
        } else {
            hiyaCallerId.fetchAsset(url, context.packageName, AssetType.IMAGE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

    /**
     * DISCONNECTED maps to STATE_DISCONNECTING, not STATE_DISCONNECTED. An overridden disconnect
     * therefore gets the disconnecting status text and the primary colors, and the avatar frame
     * stays visible.
     */
    fun setCallState(callState: State) {
        stateOverride =
            when (callState) {
                State.IN_CALL -> Call.STATE_ACTIVE
                State.RINGING -> Call.STATE_RINGING
                State.DISCONNECTED -> Call.STATE_DISCONNECTING
            }
    }

    protected fun applyProgressBar(
        progressBar: ProgressBar,
        progressIndicatorUpdate: ProgressIndicatorUpdate
    ) {
        progressBar.visibility = if (progressIndicatorUpdate.visible) View.VISIBLE else View.GONE
    }

    protected fun applyRemoteProgressBar(
        remoteViews: RemoteViews,
        progressIndicatorUpdate: ProgressIndicatorUpdate
    ) {
        remoteViews.setViewVisibility(
            ViewIds.progressIndicator,
            if (progressIndicatorUpdate.visible) View.VISIBLE else View.GONE
        )
    }

    open fun onUpdate() {
    }
    /**
     * textColor is ignored here. A null leftDrawableRes leaves whatever compound drawable the view
     * already had.
     */
    protected fun applyRemoteText(
        remoteViews: RemoteViews,
        viewId: Int,
        update: TextViewUpdate
    ) {
        remoteViews.setViewVisibility(viewId, update.visibility)
        remoteViews.setTextViewText(viewId, update.text)
        update.leftDrawableRes?.let {
            remoteViews.setTextViewCompoundDrawables(viewId, it, 0, 0, 0)
        }
    }

    protected fun applyText(
        textView: TextView,
        update: TextViewUpdate
    ) {
        // As in applyRemoteText, a null textColor or drawable keeps the view's previous color or
        // icon rather than resetting it.
        textView.visibility = update.visibility
        textView.text = update.text
        update.textColor?.let { textView.setTextColor(it) }
        update.leftDrawableRes?.let { textView.setCompoundDrawablesWithIntrinsicBounds(it, 0, 0, 0) }
    }

    /**
     * Subclasses that override this must call super, or the avatar and description flags keep
     * stale values.
     */
    open fun updateFromCallInfo(callInfo: CallInfoProvider) {
        avatarEnabled = callInfo.displayOptions.displayAvatar
        textEnabled = callInfo.displayOptions.displayDescription
    }

    protected fun getCallState(callInfo: CallInfoProvider) = this.stateOverride ?: callInfo.state

    /**
     * Works in two passes. First, location and call state choose the base visibility and dimension
     * resources. Then the caller-ID data may force the avatar VISIBLE. Example: full screen,
     * ringing, with a non-empty callerId.location gives VISIBLE, the ringing sizes, a thick
     * visible frame and that location as imageUrl.
     */
    fun createAvatarUpdate(callInfo: CallInfoProvider): AvatarViewUpdate {
        val visibility: Int
        val imageDimension: Int
        val imageMarginDimension: Int
        // Heads-up wins over any call state and always uses the heads-up sizes.
        if (location == Location.HEADS_UP) {
            visibility = View.GONE
            imageDimension = DimenIds.avatarSizeHeadsUp
            imageMarginDimension = DimenIds.avatarMarginHeadsUp
        } else if (getCallState(callInfo) == Call.STATE_ACTIVE || getCallState(callInfo) == Call.STATE_DIALING || getCallState(callInfo) == Call.STATE_DISCONNECTING || getCallState(callInfo) == Call.STATE_DISCONNECTED) {
            visibility = View.GONE
            imageDimension = DimenIds.avatarSizeInCall
            imageMarginDimension = DimenIds.avatarMarginInCall
        } else {
            // Ringing or any other state uses INVISIBLE, which keeps the avatar's space in the
            // layout, unlike GONE in the branches above.
            visibility = View.INVISIBLE
            imageDimension = DimenIds.avatarSizeRinging
            imageMarginDimension = DimenIds.avatarMarginRinging
        }
        val thickFrame = location == Location.FULL_SCREEN
        val callerId = callInfo.callerId
        var drawable: Int? = null
        var imageUrl: String? = null
        val effectiveVisibility: Int
        val frameVisibility: Boolean
        // Checked first, so a private, loading or unidentified call, or a disabled avatar, never
        // gets an image, not even the high-risk one.
        if (callInfo.isPrivate || callerId == null || callInfo.isLoadingCallerId || !avatarEnabled) {
            effectiveVisibility = visibility
            frameVisibility = false
        } else if (callerId.callerId.reputationLevel.isHighRisk()) {
            drawable = CallerIdDrawables.highRiskAvatar
            effectiveVisibility = View.VISIBLE
            frameVisibility = false
        } else if (callerId.callerId.location.isNotEmpty()) {
            effectiveVisibility = View.VISIBLE
            frameVisibility = run {
                getCallState(callInfo) != Call.STATE_DISCONNECTED
            }
            imageUrl = callerId.callerId.location
        } else {
            effectiveVisibility = visibility
            frameVisibility = false
        }
        return AvatarViewUpdate(
            visibility = effectiveVisibility,
            imageDimension = imageDimension,
            imageMarginDimension = imageMarginDimension,
            frameVisible = frameVisibility,
            thickFrame = thickFrame,
            drawable = drawable,
            imageUrl = imageUrl
        )
    }

    protected fun applyAvatarView(
        avatarView: ImageView,
        frameImageView: ImageView,
        avatarViewWrapper: View,
        update: AvatarViewUpdate
    ) {
        // Setting the wrapper alone can hide both the avatar and its frame.
        avatarViewWrapper.visibility = update.visibility
        // Both images get identical size and bottom margin, so the frame lines up exactly over the
        // avatar.
        arrayOf(avatarView, frameImageView).forEach {
            val params = (it.layoutParams as FrameLayout.LayoutParams)
            params.width = context.resources.getDimensionPixelSize(update.imageDimension)
            params.height = context.resources.getDimensionPixelSize(update.imageDimension)
            // getDimensionPixelOffset truncates the margin, while getDimensionPixelSize rounds the
            // size and keeps any non-zero size at least one pixel.
            params.bottomMargin = context.resources.getDimensionPixelOffset(update.imageMarginDimension)
            it.layoutParams = params
        }
        frameImageView.setImageResource(if (update.thickFrame) CallerIdDrawables.avatarFrameThick else CallerIdDrawables.avatarFrameThin)
        frameImageView.visibility = if (update.frameVisible) View.VISIBLE else View.INVISIBLE
        val drawable = update.drawable
        val imageUrl = update.imageUrl
        // With neither a drawable nor a URL, the avatar keeps whatever image it showed before.
        if (drawable != null) {
            avatarView.setImageResource(drawable)
        }
        if (imageUrl != null) {
            // The load finishes later on the main thread, and failures are only logged. Keeping
            // the disposable lets a pending load be cancelled before it writes into a reused view.
            val disposable = loadAsset(imageUrl).subscribe({ asset ->
                CallerIdUtils.loadImageInto(context, asset.uri, avatarView, update.imageDimension)
            }, { e -> Logger2.errorThrowableFor(this, e) })
            avatarDisposables.add(disposable)
        }
    }

    /**
     * Only the bundled drawable is set here; imageUrl is not loaded. applyNotificationAvatar
     * handles the URL case for notifications.
     */
    protected fun applyRemoteAvatar(
        remoteViews: RemoteViews,
        update: AvatarViewUpdate
    ) {
        remoteViews.setViewVisibility(ViewIds.avatarWrapper, update.visibility)
        remoteViews.setImageViewResource(
            ViewIds.avatarFrame,
            if (update.thickFrame) CallerIdDrawables.avatarFrameThick else CallerIdDrawables.avatarFrameThin
        )
        remoteViews.setViewVisibility(ViewIds.avatarFrame, if (update.frameVisible) View.VISIBLE else View.INVISIBLE)
        val drawable = update.drawable
        if (drawable != null) {
            remoteViews.setImageViewResource(ViewIds.avatarImage, drawable)
        }
    }

    protected fun applyNotificationAvatar(
        remoteViews: RemoteViews,
        update: AvatarViewUpdate,
        notificationId: Int,
        notification: Notification
    ) {
        // Sets only the wrapper visibility and, once loaded, the image; frame and drawable are
        // left untouched. Load failures are dropped without logging.
        remoteViews.setViewVisibility(ViewIds.avatarWrapper, update.visibility)
        val imageUrl = update.imageUrl
        if (imageUrl != null) {
            val disposable = loadAsset(imageUrl).subscribe({ asset ->
                CallerIdUtils.loadNotificationImage(
                    asset.uri,
                    remoteViews,
                    ViewIds.avatarImage,
                    notificationId,
                    notification
                )
            }, {})
            notificationDisposables.add(disposable)
        }
    }

    fun createProgressUpdate(callInfo: CallInfoProvider): ProgressIndicatorUpdate {
        // The indicator is shown exactly while caller ID is still loading.
        return ProgressIndicatorUpdate(callInfo.isLoadingCallerId)
    }

    /**
     * Builds the status line from the effective state. Example: a ringing call with verifiedBrand
     * true shows statusIncomingVerified with the formatted number in full screen, the short
     * variant in heads-up, and the verified icon in both.
     */
    fun createStatusUpdate(callInfo: CallInfoProvider): TextViewUpdate {
        val callState = getCallState(callInfo)
        val callStateText: String?
        var drawableLeftRes: Int? = null
        when (callState) {
            Call.STATE_DIALING -> callStateText = context.getString(StringIds.statusDialing, PhoneNumberFormatter.format(callInfo.phoneNumber.e164))
            Call.STATE_RINGING -> {
                val callerId = callInfo.callerId
                if (callerId?.callerId?.verifiedBrand == true) {
                    callStateText = if (location == Location.FULL_SCREEN) {
                        context.getString(StringIds.statusIncomingVerified, PhoneNumberFormatter.format(callInfo.phoneNumber.e164))
                    } else {
                        context.getString(StringIds.statusIncomingVerifiedShort, PhoneNumberFormatter.format(callInfo.phoneNumber.e164))
                    }
                    drawableLeftRes = CallerIdDrawables.verifiedIcon
                } else {
                    callStateText = context.getString(StringIds.statusIncoming, PhoneNumberFormatter.format(callInfo.phoneNumber.e164))
                }
            }
            // Active calls, and any state not listed, return VISIBLE with null text rather than
            // hiding the view.
            Call.STATE_ACTIVE -> callStateText = null
            Call.STATE_DISCONNECTING -> callStateText = context.getString(StringIds.statusDisconnecting)
            Call.STATE_DISCONNECTED -> callStateText = context.getString(StringIds.statusDisconnected)
            else -> callStateText = null
        }
        // Only a true STATE_DISCONNECTED gets the disconnected color.
        val color =
            ContextCompat.getColor(
                context,
                if (callState == Call.STATE_DISCONNECTED) CallerIdColors.statusTextDisconnected else CallerIdColors.textPrimary
            )
        return TextViewUpdate(View.VISIBLE, callStateText, color, drawableLeftRes)
    }

    fun createTitleUpdate(callInfo: CallInfoProvider): TextViewUpdate {
        val callTitle = callInfo.callReason
        // Both null and empty callReason hide the title.
        if (!callTitle.isNullOrEmpty()) {
            return TextViewUpdate(visibility = View.VISIBLE, text = callTitle)
        }
        return TextViewUpdate(visibility = View.GONE, text = null)
    }

    /**
     * Runs down a fixed priority list and returns at the first match: loading, not ringing,
     * private, local contact, high risk, displayDetail, reportedName, then the location derived
     * from the number. If nothing matches, it returns GONE.
     */
    fun createSubtitleUpdate(
        callInfo: CallInfoProvider
    ): TextViewUpdate {
        val text: String?
        if (callInfo.isLoadingCallerId) {
            // The ellipsis is appended to the localized loading string rather than stored in it.
            text = "${context.getString(StringIds.loading)}…"
            return TextViewUpdate(View.VISIBLE, text)
        } else if (getCallState(callInfo) != Call.STATE_RINGING) {
            return TextViewUpdate(View.GONE, null)
        } else if (callInfo.isPrivate) {
            text = context.getString(StringIds.privateCallerSubtitle)
            return TextViewUpdate(View.VISIBLE, text)
        } else if (callInfo.callerId?.isLocalContact == true) {
            text = context.getString(StringIds.contactSubtitle)
            return TextViewUpdate(View.VISIBLE, text)
        }

        val callerId = callInfo.callerId?.callerId

        // High risk hides the subtitle even when a detail or reported name exists.
        if (callerId?.reputationLevel?.isHighRisk() == true) {
            return TextViewUpdate(View.GONE, null)
        } else if (callerId?.displayDetail.isNullOrEmpty().not() && textEnabled) {
            text = callerId?.displayDetail
            return TextViewUpdate(View.VISIBLE, text)
        } else if (callerId?.reportedName.isNullOrEmpty().not()) {
            return TextViewUpdate(View.VISIBLE, callerId?.reportedName)
        } else {
            // Uses the location formatted from the phone number, not callerId.location, which
            // serves as the avatar URL.
            val location = LocationFormatter.format(callInfo.phoneNumber)
            return if (location.isNotEmpty())
                TextViewUpdate(View.VISIBLE, location)
            else
                TextViewUpdate(View.GONE, null)
        }
    }

    fun createLabelUpdate(callInfo: CallInfoProvider): TextViewUpdate {
        if (callInfo.isLoadingCallerId) {
            // While loading, the label holds a single space and stays INVISIBLE, keeping its place
            // in the layout.
            return TextViewUpdate(View.INVISIBLE, " ")
        }

        val labelText: String?
        val color =
            ContextCompat.getColor(
                context,
                if (getCallState(callInfo) == Call.STATE_DISCONNECTED) {
                    CallerIdColors.labelTextDisconnected
                } else {
                    CallerIdColors.textPrimary
                }
            )
        labelText = when {
            callInfo.isPrivate -> context.getString(StringIds.privateCallerLabel)
            // A present caller ID with a null or empty callerName falls back to the unknown-caller
            // label, just like a missing caller ID.
            callInfo.callerId != null -> callInfo.callerId?.callerId?.callerName.takeIf { label -> !label.isNullOrEmpty() }
                ?: context.getString(StringIds.unknownCallerLabel)
            else -> context.getString(StringIds.unknownCallerLabel)
        }
        return TextViewUpdate(View.VISIBLE, labelText, color)
    }
}
