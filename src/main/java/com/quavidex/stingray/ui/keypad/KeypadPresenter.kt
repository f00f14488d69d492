/*
 * Reads the typed number from the view, parses it against the SIM country and either looks it up
 * automatically, offers a clipboard paste or shows a search prompt on the dial button. Lookups run
 * through LookupManager and are held in the shared CompositeDisposable. Automatic lookups only
 * label the button with the caller's name, while explicit ones open the contact detail screen. The
 * nameShown flag links them: updateLookupState clears it, an automatic lookup sets it and
 * onDialButtonTapped reads it to pick the analytics event. onStop is the refresh entry point,
 * applying deep-link navigation before recomputing the lookup state.
 */
package com.quavidex.stingray.ui.keypad

import android.content.Context
import android.os.Build
import androidx.appcompat.app.AlertDialog
import com.quavidex.common.phone.parser.PhoneParser
import com.quavidex.common.phone.v1.java.PhoneParsingHint
import com.quavidex.common.phone.v1.java.RawPhoneNumber
import com.quavidex.stingray.manager.CallLogManager2 as CallLogManager
import com.quavidex.stingray.manager.DeepLinkingManager
import com.quavidex.stingray.manager.LookupManager
import com.quavidex.stingray.manager.PremiumManager
import com.quavidex.stingray.model.CallLogItem
import com.quavidex.stingray.model.ReputationType
import com.quavidex.stingray.util.CallerIdUtil
import com.quavidex.stingray.util.ClipboardUtil
import com.quavidex.stingray.util.StickyEventBus
import com.quavidex.stingray.util.ThemeUtils
import com.quavidex.stingray.util.ViewUtils
import com.quavidex.stingray.util.createDialog
import com.webascender.callerid.R
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.recyclerview.BaseView
import app.viewmodel.EventTransformer
import timber.log.Timber

class KeypadPresenter(
    private val context: Context,
    private val lookupManager: LookupManager,
    private val simIso: String,
    private val compositeDisposable: CompositeDisposable,
    private val premiumManager: PremiumManager,
    private val analytics: KeypadAnalytics,
    private val callLogManager: CallLogManager,
    private val sticky: StickyEventBus
) : BaseView<KeypadView>() {

    /**
     * True once an automatic lookup has put a name on the dial button for the current text;
     * cleared on every lookup-state update.
     */
    private var nameShown = false
    private val phoneParser: PhoneParser = PhoneParser.lightWeightParser()

    private fun showSearchLabel() {
        view.showMessage(
            context.getString(R.string.calls_lookup_tab_title),
            if (ThemeUtils.isDarkMode(context)) R.color.white else R.color.blue,
            R.drawable.ic_search_14
        )
    }

    /**
     * With no name, a fixed no-name text is shown. A non-premium user whose lookup has a premium
     * identity sees a premium-available text instead of the name. Outside dark mode the color
     * follows reputation: SPAM is orange, FRAUD red and anything else blue; dark mode always uses
     * white.
     */
    private fun showCallLogName(callLogItem: CallLogItem) {
        if (callLogItem.identityData.name.isEmpty()) {
            view.showMessage(
                context.getString(R.string.premium_no_name_available),
                R.color.keypad_lookup_no_name,
                null
            )
        } else {
            val isPremiumAvailable = premiumManager.isPremiumUser().not() &&
                premiumManager.hasPremiumIdentity(
                    callLogItem.identityData,
                    callLogItem.reputationDataItem
                )
            val name = if (isPremiumAvailable) {
                context.getString(R.string.premium_name_available)
            } else {
                callLogItem.identityData.name
            }
            val color = if (ThemeUtils.isDarkMode(context)) {
                R.color.white
            } else when (callLogItem.reputationDataItem.reputationType) {
                ReputationType.SPAM -> R.color.orange
                ReputationType.FRAUD -> R.color.red
                else -> R.color.blue
            }
            view.showMessage(name, color, null)
        }
    }

    private fun showPasteLabel() {
        view.showMessage(
            context.getString(R.string.keypad_paste),
            if (ThemeUtils.isDarkMode(context)) R.color.white else R.color.blue,
            R.drawable.ic_paste_14
        )
    }

    /**
     * The hint shows only for an empty field the user is not typing into.
     */
    private fun updateHint() {
        view.setKeypadVisible(view.getPhoneNumber().isEmpty() && !view.isDialing())
    }

    /**
     * With openDetails true the result opens the contact detail screen and, for a premium user
     * with a premium identity, increments the lookup count; with false it only labels the dial
     * button and sets nameShown. Errors are logged, and the error dialog appears only for explicit
     * lookups, so failed automatic lookups stay silent.
     */
    fun lookupNumber(phoneNumber: String, openDetails: Boolean = true) {
        compositeDisposable.add(
            lookupManager.lookupObservable(phoneNumber).toObservable()
                .compose(EventTransformer())
                .subscribe(
                    { item: CallLogItem ->
                        if (openDetails) {
                            view.showCallLogItem(item)
                            val isPremiumAvailable = premiumManager.hasPremiumIdentity(item.identityData, item.reputationDataItem)
                            if (isPremiumAvailable && premiumManager.isPremiumUser()) {
                                lookupManager.incrementLookupCount()
                            }
                        } else {
                            showCallLogName(item)
                            nameShown = true
                        }
                    },
                    { throwable: Throwable ->
                        Timber.e(throwable)
                        if (openDetails) {
                            AlertDialog.Builder(view.viewContext).createDialog().show()
                        }
                    },
                    { view.setDialEnabled(false) }
                )
        )
    }

    /**
     * Missing or empty clipboard text and any parser exception all count as invalid.
     */
    private fun isClipboardNumberValid(): Boolean {
        return ClipboardUtil.getClipboardText(context)?.let {
            if (it.isNotEmpty()) {
                try {
                    phoneParser.parse(
                        RawPhoneNumber(it, PhoneParsingHint.InferredCountry(simIso))
                    ).valid
                } catch (e: Throwable) {
                    false
                }
            } else false
        } ?: false
    }

    /**
     * An empty field loads the last outgoing number for redial. A field of only spaces such as "
     * " is neither empty nor callable, so nothing happens. After a call the field is cleared.
     */
    fun onCallButtonClicked() {
        if (view.getPhoneNumber().isEmpty()) {
            loadLastOutgoingCall()
        } else {
            if (view.getPhoneNumber().isNotBlank()) {
                ViewUtils.startCall(view.getPhoneNumber(), view.viewContext)
                view.setPhoneNumber("")
                analytics.trackMakeCall()
            }
        }
    }

    /**
     * KEYPAD navigation is handled first, so when both KEYPAD and LOOKUP events are pending the
     * LOOKUP number ends up in the field. A missing or non-string phone number becomes an empty
     * string.
     */
    private fun handleActionDial() {
        sticky.findSticky(DeepLinkingManager.NavigateSticky::class.java, true) {
            it.where == DeepLinkingManager.NavigateEventDestination.KEYPAD
        }?.let {
            val data = it.data
            view.setPhoneNumber(data?.get(DeepLinkingManager.NavigateSticky.DataKey.PHONE_NUMBER) as? String ?: String())
        }
        // on a LOOKUP navigation event, fill in the phone number and look it up
        sticky.findSticky(DeepLinkingManager.NavigateSticky::class.java, true) {
            it.where == DeepLinkingManager.NavigateEventDestination.LOOKUP
        }?.let {
            val data = it.data
            val phoneNumber = (data?.get(DeepLinkingManager.NavigateSticky.DataKey.PHONE_NUMBER) as? String).orEmpty()
            view.setPhoneNumber(phoneNumber)
            if (phoneNumber.isNotEmpty()) {
                lookupNumber(phoneNumber)
            }
        }
    }

    /**
     * With text, this runs an explicit lookup, and the analytics event depends on whether an
     * automatic lookup already showed a name the user then chose. With an empty field the button
     * acts as paste and copies a valid clipboard number into the field.
     */
    fun onDialButtonTapped() {
        if (view.getPhoneNumber().isNotEmpty()) {
            lookupNumber(view.getPhoneNumber())
            if (nameShown) {
                analytics.trackAutoSearchSelected()
            } else {
                analytics.trackReversePhoneSearch()
            }
        } else if (isClipboardNumberValid()) {
            ClipboardUtil.getClipboardText(context)?.let {
                view.setPhoneNumber(it)
            }
        }
    }

    private fun showPasteIfEmpty(): Boolean {
        if (view.getPhoneNumber().isEmpty()) {
            // On API 31 and above the paste label is shown without reading the clipboard; below
            // that, only when the clipboard holds a valid number. Returns true when the label was
            // shown, so the caller leaves the button visible.
            if (Build.VERSION.SDK_INT >= 31 || isClipboardNumberValid()) {
                view.setSearchVisible(true)
                showPasteLabel()
                return true
            }
        }
        return false
    }

    fun updateLookupState() {
        nameShown = false
        updateHint()
        val phoneNumber = view.getPhoneNumber()
        // Fewer than four characters or only whitespace skips parsing: "555" takes the paste or
        // hidden path, while "5551" is parsed. Four spaces are not empty, so showPasteIfEmpty
        // returns false and the button is hidden.
        if (phoneNumber.length >= 4 && phoneNumber.isNotBlank()) {
            view.setSearchVisible(true)
            try {
                val parsingResult = phoneParser.parse(
                    RawPhoneNumber(phoneNumber, PhoneParsingHint.InferredCountry(simIso))
                )
                if (parsingResult.valid) {
                    view.setDialEnabled(true)
                    analytics.trackAutoLookupSearch()
                    // The valid number is looked up in E.164 form without opening details, so only
                    // its name appears on the button.
                    val e164 = parsingResult.parsedPhone.toE164()
                    lookupNumber(e164, false)
                } else {
                    showSearchLabel()
                }
            } catch (e: Throwable) {
                showSearchLabel()
            }
        } else {
            if (!showPasteIfEmpty()) {
                view.setSearchVisible(false)
                showSearchLabel()
            }
        }
    }

    fun onTextChanged() {
        updateHint()
    }

    /**
     * Errors are only logged at debug level, and the field is left unchanged.
     */
    private fun loadLastOutgoingCall() {
        compositeDisposable.add(
            callLogManager.getLatestRawCallLog(false, CallerIdUtil.CallDirection.OUTGOING)
                .subscribe(
                    { callLog -> view.setPhoneNumber(callLog.phone) },
                    { Timber.d(it) }
                )
        )
    }

    override fun onStop() {
        super.onStop()

        // Deep-link numbers are put into the field first, so the state update that follows works
        // on them.
        handleActionDial()
        updateLookupState()
    }
}
