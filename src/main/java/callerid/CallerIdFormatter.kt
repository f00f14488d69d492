package callerid

import android.content.Context
import android.widget.ImageView

import com.quavidex.client.callerid.HiyaCallerId
import com.quavidex.client.callerid.ui.R
import com.quavidex.client.callerid.ui.model.CallerIdDisplayType
import com.quavidex.client.callerid.ui.model.CallerIdWithSource
import com.quavidex.client.callerid.ui.model.PhoneNumber
import com.quavidex.client.callerid.ui.utils.formatPhoneNumberForUI
import com.quavidex.client.callerid.ui.utils.getLocationCityState
import com.quavidex.client.callerid.ui.utils.o_2
import com.quavidex.client.model.AssetType
import com.quavidex.client.model.EntityType
import com.quavidex.client.model.EventDirection
import com.quavidex.client.model.ReputationLevel
import com.quavidex.client.model.SourceType

import app.callerid5.CallerIdDisplayMapper
import app.translation.Asset

import ef.b_2

import lf.a_2

import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Turns a caller-ID result and a call direction into the title, subtitle, name, label color and
 * image for a call. Each method starts from getDisplayType, so a null source is handled as
 * PRIVATE.
 */
class CallerIdFormatter(private val context: Context,
                        private val displayTypeMapper: CallerIdDisplayMapper,
                        private val hiyaCallerId: HiyaCallerId,
                        private val compositeDisposable: CompositeDisposable) {

    /**
     * Loads the resolved asset's URI into the view with the given placeholder.
     */
    private fun onImageLoaded(imageView: ImageView, placeholder: Int, imageAsset: Asset) {
        o_2.g(imageView.context, imageAsset.uri, imageView, placeholder)
    }

    /**
     * Every failure, whatever the throwable, falls back to the same fixed image as a non-business
     * entry with no asset.
     */
    private fun onImageError(imageView: ImageView, throwable: Throwable?) {
        imageView.setImageResource(com.quavidex.client.callerid.ui.o_2.h)
    }

    /**
     * Returns an empty string for a null source and for PRIVATE callers.
     */
    fun getDisplayName(source: CallerIdWithSource?, eventDirection: EventDirection): String {
        var displayName = ""
        if (source == null) {
            return displayName
        }

        when (getDisplayType(source, eventDirection)) {
            CallerIdDisplayType.FRAUD, CallerIdDisplayType.SPAM -> {
                // A local override shows j() as it is, with no fallback text if it is empty.
                if (source.callerId.w() == SourceType.LOCAL_OVERRIDE) {
                    displayName = source.callerId.j()
                } else {
                    displayName = source.callerId.g()
                    if (displayName.isEmpty()) {
                        displayName = context.getString(R.string.hiya_flagged_by_hiya)
                    }
                }
            }
            CallerIdDisplayType.PREMIUM -> {
                displayName = source.callerId.g()
            }
            CallerIdDisplayType.PRIVATE -> {
            }
            CallerIdDisplayType.SAVED_CONTACT, CallerIdDisplayType.MULTI_CONTACT -> {
                displayName = source.callerId.g()
                if (displayName.isEmpty()) {
                    displayName = context.getString(R.string.hiya_saved_contact)
                }
            }
            CallerIdDisplayType.IDENTIFIED -> {
                if (source.callerId.w() == SourceType.LOCAL_OVERRIDE) {
                    displayName = source.callerId.j()
                } else {
                    displayName = source.callerId.g()
                    if (displayName.isEmpty()) {
                        displayName = context.getString(R.string.hiya_identified_by_hiya)
                    }
                }
            }
            // Falls back to j() rather than fixed text, so the result can still be empty.
            CallerIdDisplayType.NOT_IDENTIFIED -> {
                displayName = source.callerId.g()
                if (displayName.isEmpty()) {
                    displayName = source.callerId.j()
                }
            }
            CallerIdDisplayType.VOICEMAIL -> {
                displayName = context.getString(R.string.hiya_voicemail)
            }
        }

        return displayName
    }

    fun getDisplayType(source: CallerIdWithSource?, eventDirection: EventDirection): CallerIdDisplayType {
        // A false result implies source is non-null, so source!! here cannot throw. Anything other
        // than true or false, including a null source, maps to PRIVATE.
        return when (source?.b()) {
            true -> CallerIdDisplayType.SAVED_CONTACT
            false -> displayTypeMapper.mapDisplayType(source!!.callerId.s(), source.callerId.n(),
                    eventDirection, source.callerId.v())
            else -> CallerIdDisplayType.PRIVATE
        }
    }

    fun getLabelColorRes(source: CallerIdWithSource?, eventDirection: EventDirection): Int {
        return when (getDisplayType(source, eventDirection)) {
            // FRAUD and PREMIUM share one color; every other type, saved contacts included, gets
            // the default.
            CallerIdDisplayType.FRAUD, CallerIdDisplayType.PREMIUM -> {
                com.quavidex.client.callerid.ui.o_2.E
            }
            CallerIdDisplayType.SPAM -> {
                com.quavidex.client.callerid.ui.o_2.F
            }
            else -> {
                com.quavidex.client.callerid.ui.o_2.D
            }
        }
    }

    fun getSubtitle(phoneNumber: PhoneNumber, source: CallerIdWithSource?,
                    eventDirection: EventDirection): String {
        var subtitle: String
        val displayType = getDisplayType(source, eventDirection)
        // PRIVATE already covers a null source, but this check lets the compiler smart-cast source
        // in the branches below.
        if (source == null || displayType == CallerIdDisplayType.PRIVATE) {
            subtitle = context.getString(R.string.hiya_private_caller_explanation)
        } else if (displayType == CallerIdDisplayType.PREMIUM) {
            subtitle = context.getString(R.string.hiya_premium_warning_text)
        } else {
            // A non-empty h() takes priority over the location derived from the phone number.
            if (source.callerId.h().isNotEmpty()) {
                subtitle = source.callerId.h()
            } else {
                subtitle = getLocationCityState(phoneNumber)
            }
        }

        return subtitle
    }

    fun getTitle(source: CallerIdWithSource?, eventDirection: EventDirection): String {
        var title: String
        val displayType = getDisplayType(source, eventDirection)
        if (source == null || displayType == CallerIdDisplayType.PRIVATE) {
            title = context.getString(R.string.hiya_private_number)
        } else if (displayType == CallerIdDisplayType.PREMIUM) {
            title = context.getString(R.string.hiya_premium_warning_title)
        } else {
            if (source.callerId.l().isEmpty()) {
                title = formatPhoneNumberForUI(source.callerId.displayPhoneNumber)
            } else {
                title = source.callerId.l()
            }
        }

        return title
    }

    fun isSuspicious(source: CallerIdWithSource?, eventDirection: EventDirection): Boolean {
        return when (getDisplayType(source, eventDirection)) {
            // PREMIUM counts as suspicious along with SPAM and FRAUD, in line with its warning
            // title and subtitle.
            CallerIdDisplayType.SPAM, CallerIdDisplayType.FRAUD,
            CallerIdDisplayType.PREMIUM -> true
            else -> false
        }
    }

    /**
     * Precedence is null or PRIVATE, then PREMIUM, then reputation level, then asset location.
     */
    fun setImage(imageView: ImageView, placeholder: Int, source: CallerIdWithSource?, eventDirection: EventDirection) {
        if (source == null) {
            imageView.setImageResource(com.quavidex.client.callerid.ui.o_2.g)
            return
        }

        when (getDisplayType(source, eventDirection)) {
            CallerIdDisplayType.PRIVATE -> {
                imageView.setImageResource(com.quavidex.client.callerid.ui.o_2.g)
            }
            CallerIdDisplayType.PREMIUM -> {
                imageView.setImageResource(com.quavidex.client.callerid.ui.o_2.i)
            }
            else -> {
                when {
                    // This checks the reputation itself, not the display type, so a saved contact
                    // with SPAM reputation also gets this image.
                    source.callerId.v() == ReputationLevel.SPAM -> {
                        imageView.setImageResource(com.quavidex.client.callerid.ui.o_2.j)
                    }
                    // FRAUD uses the same image as PREMIUM.
                    source.callerId.v() == ReputationLevel.FRAUD -> {
                        imageView.setImageResource(com.quavidex.client.callerid.ui.o_2.i)
                    }
                    else -> {
                        var assetLocation = source.callerId.i()
                        when {
                            // Local content URIs are loaded directly
                            assetLocation.startsWith("content") -> {
                                o_2.g(imageView.context, source.callerId.i(),
                                        imageView, placeholder)
                            }
                            // With no asset location, the image depends only on whether the entity
                            // is a business.
                            source.callerId.i().isEmpty() -> {
                                when (source.callerId.n()) {
                                    EntityType.BUSINESS -> {
                                        imageView.setImageResource(com.quavidex.client.callerid.ui.o_2.f)
                                    }
                                    else -> {
                                        imageView.setImageResource(com.quavidex.client.callerid.ui.o_2.h)
                                    }
                                }

                            }
                            else -> {
                                assetLocation = source.callerId.i()

                                // Any other location is resolved asynchronously. The subscription
                                // is added to compositeDisposable so its owner can dispose a
                                // pending load.
                                val disposable = hiyaCallerId.m(assetLocation, context.packageName,
                                        AssetType.IMAGE).D(a_2.b()).t(b_2.c()).B({imageAsset ->
                                    onImageLoaded(imageView, placeholder, imageAsset)
                                }, {error ->
                                    onImageError(imageView, error)
                                })
                                compositeDisposable.b(disposable)
                            }
                        }
                    }
                }
            }
        }
    }
}
