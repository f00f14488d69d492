/*
 * Turns a caller ID lookup result into the title, subtitle, name, label colour and avatar shown
 * for a call. Each public method first classifies the result with getDisplayType, which gives
 * PRIVATE for a null source and SAVED_CONTACT for a contact, and otherwise asks the injected
 * mapper; it then picks fields, string resources or images for that type. The text and colour
 * methods return at once, using the stored context for strings. setImage may start a background
 * asset fetch whose result is applied on the main thread and whose subscription goes into the
 * shared CompositeDisposable, so disposing that container cancels loads still pending.
 */
package callerid

import android.content.Context
import android.widget.ImageView

import com.quavidex.client.callerid.HiyaCallerId
import com.quavidex.client.callerid.ui.R
import com.quavidex.client.callerid.ui.model.CallerIdDisplayType
import com.quavidex.client.callerid.ui.model.CallerIdWithSource
import com.quavidex.client.callerid.ui.model.PhoneNumber
import com.quavidex.client.callerid.ui.utils.CallerIdUtils
import com.quavidex.client.callerid.ui.utils.LocationFormatter
import com.quavidex.client.callerid.ui.utils.PhoneNumberFormatter
import com.quavidex.client.model.AssetType
import com.quavidex.client.model.EntityType
import com.quavidex.client.model.EventDirection
import com.quavidex.client.model.ReputationLevel
import com.quavidex.client.model.SourceType

import app.callerid5.CallerIdDisplayMapper
import app.translation.Asset

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import io.reactivex.rxjava3.schedulers.Schedulers

import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Keeps no mutable state of its own; the context supplies strings and the package name sent with
 * asset fetches, and the disposable container comes from outside, so its lifetime is set by
 * whoever created it.
 */
class CallerIdFormatter(private val context: Context,
                        private val displayTypeMapper: CallerIdDisplayMapper,
                        private val hiyaCallerId: HiyaCallerId,
                        private val compositeDisposable: CompositeDisposable) {

    /**
     * Success callback of the fetch in setImage: loads the fetched asset's uri into the view,
     * passing the caller's placeholder through unchanged.
     */
    private fun onImageLoaded(imageView: ImageView, placeholder: Int, imageAsset: Asset) {
        CallerIdUtils.loadImageInto(imageView.context, imageAsset.uri, imageView, placeholder)
    }

    /**
     * Error callback of the same fetch: the throwable is ignored and the view is set to the
     * unknown avatar.
     */
    private fun onImageError(imageView: ImageView, throwable: Throwable?) {
        imageView.setImageResource(com.quavidex.client.callerid.ui.CallerIdOverlayResources.UNKNOWN_AVATAR)
    }

    /**
     * Returns an empty string for a null source and for PRIVATE. The other types read
     * displayDescription or reportedName; PREMIUM and local overrides take their field with no
     * fallback text, so they can also return an empty string.
     */
    fun getDisplayName(source: CallerIdWithSource?, eventDirection: EventDirection): String {
        var displayName = ""
        if (source == null) {
            return displayName
        }

        when (getDisplayType(source, eventDirection)) {
            CallerIdDisplayType.FRAUD, CallerIdDisplayType.SPAM -> {
                // A local override shows reportedName as it is, with no fallback text if it is empty.
                if (source.callerId.sourceType == SourceType.LOCAL_OVERRIDE) {
                    displayName = source.callerId.reportedName
                } else {
                    displayName = source.callerId.displayDescription
                    if (displayName.isEmpty()) {
                        displayName = context.getString(R.string.hiya_flagged_by_hiya)
                    }
                }
            }
            // An empty displayDescription gives an empty name here.
            CallerIdDisplayType.PREMIUM -> {
                displayName = source.callerId.displayDescription
            }
            CallerIdDisplayType.PRIVATE -> {
            }
            CallerIdDisplayType.SAVED_CONTACT, CallerIdDisplayType.MULTI_CONTACT -> {
                displayName = source.callerId.displayDescription
                if (displayName.isEmpty()) {
                    displayName = context.getString(R.string.hiya_saved_contact)
                }
            }
            CallerIdDisplayType.IDENTIFIED -> {
                if (source.callerId.sourceType == SourceType.LOCAL_OVERRIDE) {
                    displayName = source.callerId.reportedName
                } else {
                    displayName = source.callerId.displayDescription
                    if (displayName.isEmpty()) {
                        displayName = context.getString(R.string.hiya_identified_by_hiya)
                    }
                }
            }
            // Falls back to reportedName rather than fixed text, so the result can still be empty.
            CallerIdDisplayType.NOT_IDENTIFIED -> {
                displayName = source.callerId.displayDescription
                if (displayName.isEmpty()) {
                    displayName = source.callerId.reportedName
                }
            }
            // Uses only the fixed resource and ignores every callerId field.
            CallerIdDisplayType.VOICEMAIL -> {
                displayName = context.getString(R.string.hiya_voicemail)
            }
        }

        return displayName
    }

    /**
     * For a null source, isContact evaluates to null and reaches the else branch, giving PRIVATE;
     * reaching false means source was non-null, so the !! does not throw there. Example: a
     * non-contact with reputationLevel SPAM is passed to the mapper with its profileIcon,
     * entityType, the event direction and SPAM.
     */
    fun getDisplayType(source: CallerIdWithSource?, eventDirection: EventDirection): CallerIdDisplayType {
        return when (source?.isContact) {
            true -> CallerIdDisplayType.SAVED_CONTACT
            false -> displayTypeMapper.mapDisplayType(source!!.callerId.profileIcon, source.callerId.entityType,
                    eventDirection, source.callerId.reputationLevel)
            else -> CallerIdDisplayType.PRIVATE
        }
    }

    fun getLabelColorRes(source: CallerIdWithSource?, eventDirection: EventDirection): Int {
        // Each call computes the type again, so the mapper is called once per method call for
        // non-contacts.
        return when (getDisplayType(source, eventDirection)) {
            // PREMIUM shares the fraud colour; every other type apart from SPAM, including PRIVATE
            // for a null source, gets the default colour.
            CallerIdDisplayType.FRAUD, CallerIdDisplayType.PREMIUM -> {
                com.quavidex.client.callerid.ui.CallerIdColors.FRAUD
            }
            CallerIdDisplayType.SPAM -> {
                com.quavidex.client.callerid.ui.CallerIdOverlayResources.SPAM_LABEL_COLOR
            }
            else -> {
                com.quavidex.client.callerid.ui.CallerIdColors.DEFAULT
            }
        }
    }

    fun getSubtitle(phoneNumber: PhoneNumber, source: CallerIdWithSource?,
                    eventDirection: EventDirection): String {
        var subtitle: String
        val displayType = getDisplayType(source, eventDirection)
        // A null source already maps to PRIVATE; testing it here as well lets Kotlin treat source
        // as non-null in the last branch.
        if (source == null || displayType == CallerIdDisplayType.PRIVATE) {
            subtitle = context.getString(R.string.hiya_private_caller_explanation)
        } else if (displayType == CallerIdDisplayType.PREMIUM) {
            subtitle = context.getString(R.string.hiya_premium_warning_text)
        } else {
            // A non-empty displayDetail takes priority over the location derived from the phone number.
            if (source.callerId.displayDetail.isNotEmpty()) {
                subtitle = source.callerId.displayDetail
            } else {
                // Uses the phoneNumber argument, not callerId.phoneNumber.
                subtitle = LocationFormatter.format(phoneNumber)
            }
        }

        return subtitle
    }

    /**
     * Follows the same first two cases as getSubtitle with title strings; otherwise it uses
     * callerId.displayName, which is a different value from getDisplayName's result, and falls
     * back to the formatted callerId.phoneNumber when that is empty.
     */
    fun getTitle(source: CallerIdWithSource?, eventDirection: EventDirection): String {
        var title: String
        val displayType = getDisplayType(source, eventDirection)
        if (source == null || displayType == CallerIdDisplayType.PRIVATE) {
            title = context.getString(R.string.hiya_private_number)
        } else if (displayType == CallerIdDisplayType.PREMIUM) {
            title = context.getString(R.string.hiya_premium_warning_title)
        } else {
            if (source.callerId.displayName.isEmpty()) {
                title = PhoneNumberFormatter.format(source.callerId.phoneNumber)
            } else {
                title = source.callerId.displayName
            }
        }

        return title
    }

    /**
     * Matches the types that get a non-default colour in getLabelColorRes.
     */
    fun isSuspicious(source: CallerIdWithSource?, eventDirection: EventDirection): Boolean {
        return when (getDisplayType(source, eventDirection)) {
            CallerIdDisplayType.SPAM, CallerIdDisplayType.FRAUD,
            CallerIdDisplayType.PREMIUM -> true
            else -> false
        }
    }

    /**
     * A null source gets the private avatar and returns before the mapper is called. Example: a
     * saved contact whose reputationLevel is FRAUD is SAVED_CONTACT, so isSuspicious returns
     * false, yet the reputation check below still gives it the fraud avatar.
     */
    fun setImage(imageView: ImageView, placeholder: Int, source: CallerIdWithSource?, eventDirection: EventDirection) {
        if (source == null) {
            imageView.setImageResource(com.quavidex.client.callerid.ui.CallerIdOverlayResources.PRIVATE_AVATAR)
            return
        }

        when (getDisplayType(source, eventDirection)) {
            CallerIdDisplayType.PRIVATE -> {
                imageView.setImageResource(com.quavidex.client.callerid.ui.CallerIdOverlayResources.PRIVATE_AVATAR)
            }
            CallerIdDisplayType.PREMIUM -> {
                imageView.setImageResource(com.quavidex.client.callerid.ui.CallerIdOverlayResources.FRAUD_AVATAR)
            }
            else -> {
                // Reputation is checked before location, so a spam or fraud number shows the
                // warning avatar even when it has an image of its own.
                when {
                    source.callerId.reputationLevel == ReputationLevel.SPAM -> {
                        imageView.setImageResource(com.quavidex.client.callerid.ui.CallerIdOverlayResources.SPAM_AVATAR)
                    }
                    source.callerId.reputationLevel == ReputationLevel.FRAUD -> {
                        imageView.setImageResource(com.quavidex.client.callerid.ui.CallerIdOverlayResources.FRAUD_AVATAR)
                    }
                    else -> {
                        var assetLocation = source.callerId.location
                        when {
                            // Local content URIs are loaded directly
                            assetLocation.startsWith("content") -> {
                                CallerIdUtils.loadImageInto(imageView.context, source.callerId.location,
                                        imageView, placeholder)
                            }
                            // An empty location picks a built-in avatar by entityType, with no
                            // fetch.
                            source.callerId.location.isEmpty() -> {
                                when (source.callerId.entityType) {
                                    EntityType.BUSINESS -> {
                                        imageView.setImageResource(com.quavidex.client.callerid.ui.CallerIdOverlayResources.BUSINESS_AVATAR)
                                    }
                                    else -> {
                                        imageView.setImageResource(com.quavidex.client.callerid.ui.CallerIdOverlayResources.UNKNOWN_AVATAR)
                                    }
                                }

                            }
                            else -> {
                                assetLocation = source.callerId.location

                                // The fetch runs on the io scheduler and its callbacks on the main
                                // thread, where the ImageView may be changed; the callbacks keep a
                                // reference to the view until the subscription ends or is
                                // disposed.
                                val disposable = hiyaCallerId.fetchAsset(assetLocation, context.packageName,
                                        AssetType.IMAGE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({imageAsset ->
                                    onImageLoaded(imageView, placeholder, imageAsset)
                                }, {error ->
                                    onImageError(imageView, error)
                                })
                                compositeDisposable.add(disposable)
                            }
                        }
                    }
                }
            }
        }
    }
}
