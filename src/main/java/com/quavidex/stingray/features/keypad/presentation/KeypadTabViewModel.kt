/*
 * Backs a keypad screen: it keeps the typed query, parses it against the SIM country and looks
 * numbers up, publishing everything through LiveData fields for the view. The caller passes text
 * in with setQuery and then calls lookup(). A valid number starts a silent lookup whose caller
 * name fills actionItem. Otherwise the action row offers lookup or paste, and onActionClicked runs
 * a full lookup that emits lookupResult. As a lifecycle observer, onCreate first consumes pending
 * deep-link stickies and then runs the initial lookup. Every Rx subscription goes into
 * disposables, and onCleared disposes them.
 */
package com.quavidex.stingray.features.keypad.presentation

import android.content.Context
import android.os.Build
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.viewmodel.EventTransformer
import com.quavidex.common.phone.parser.PhoneParser
import com.quavidex.common.phone.v1.java.PhoneParsingHint
import com.quavidex.common.phone.v1.java.RawPhoneNumber
import com.quavidex.stingray.features.utils.OneTimeValue
import com.quavidex.stingray.manager.CallLogManager2
import com.quavidex.stingray.manager.DeepLinkingManager
import com.quavidex.stingray.manager.LookupManager
import com.quavidex.stingray.manager.PremiumManager
import com.quavidex.stingray.model.CallLogItem
import com.quavidex.stingray.model.CallLogRawItem
import com.quavidex.stingray.ui.keypad.KeypadAnalytics
import com.quavidex.stingray.util.CallerIdUtil
import com.quavidex.stingray.util.ClipboardUtil
import com.quavidex.stingray.util.StickyEventBus
import com.quavidex.stingray.util.ViewUtils
import com.webascender.callerid.R
import io.reactivex.rxjava3.disposables.CompositeDisposable
import lookup.LookupResult
import app.logging.Logger2

class KeypadTabViewModel(
    private val context: Context,
    private val analytics: KeypadAnalytics,
    private val simIso: String,
    private val stickyBus: StickyEventBus,
    private val premiumManager: PremiumManager,
    private val lookupManager: LookupManager,
    private val callLogManager: CallLogManager2,
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * Set to true only after a silent lookup (showResult false) has written a caller name into
     * actionItem. Each lookup() call resets it, and onActionClicked reads it to pick which
     * analytics event to send.
     */
    private var resultShown = false
    private val phoneParser = PhoneParser.lightWeightParser()
    val phoneNumber = MutableLiveData<String>()
    private val disposables = CompositeDisposable()
    /**
     * Every decision reads this value, set only through setQuery, and never reads phoneNumber,
     * which this class only writes.
     */
    private var query = ""

    val loading = MutableLiveData<Boolean>()
    val queryEmpty = MutableLiveData<Boolean>()
    val lookupResult = MutableLiveData<OneTimeValue<CallLogItem>>()
    /**
     * A single action row that is overwritten in turn by paste, lookup or caller-name content,
     * whichever was set last.
     */
    val actionItem = MutableLiveData<LookupResult>()
    val errorEvent = MutableLiveData<OneTimeValue<Unit>>()

    private fun updateEmptyState() {
        queryEmpty.value = query.isEmpty()
    }

    private fun showPasteAction() {
        actionItem.value = LookupResult(
            text = context.getString(R.string.keypad_paste),
            leftIcon = R.drawable.ic_paste_14,
        )
    }

    private fun showLookupAction() {
        actionItem.value = LookupResult(
            text = context.getString(R.string.calls_lookup_tab_title),
            leftIcon = R.drawable.ic_search_14,
        )
    }

    private fun showCallerName(item: CallLogItem) {
        // An empty name gets the no-name text with no right arrow.
        if (item.identityData.name.isEmpty()) {
            actionItem.value = LookupResult(text = context.getString(R.string.premium_no_name_available))
            return
        }
        var text = item.identityData.name
        // Non-premium users whose name is available see a premium prompt instead of the real name.
        // Premium users, or users whose name is unavailable, see the name itself.
        val canPromptNameAvailable = !premiumManager.isPremium() && premiumManager.isNameAvailable(
            item.identityData,
            item.reputationDataItem
        )
        if (canPromptNameAvailable) {
            text = context.getString(R.string.premium_name_available)
        }
        actionItem.value = LookupResult(
            text = text,
            rightIcon = R.drawable.ic_keyboard_arrow_right_18,
        )
    }

    private fun hasValidClipboardNumber(): Boolean {
        val clipText = ClipboardUtil.getClipboardText(context) ?: return false
        if (clipText.isEmpty()) return false
        // the clipboard text counts only if it parses as a valid number for the SIM country
        return try {
            val rawPhoneNumber = RawPhoneNumber(clipText, PhoneParsingHint.InferredCountry(simIso))
            // Only a number that parses as valid counts; any exception thrown while parsing also
            // yields false.
            phoneParser.parse(rawPhoneNumber).valid
        } catch (e: Throwable) {
            // ignore error
            false
        }
    }

    private fun loadRecentCalls() {
        // Fetches the most recent outgoing call, and its phone is written into phoneNumber; errors
        // are only logged.
        val d = callLogManager.getLatestRawCallLog(
            false,
            CallerIdUtil.CallDirection.OUTGOING
        )
            .subscribe(::onRecentCallLoaded, ::logRecentCallError)
        disposables.add(d)
    }

    private fun handleActionDial() {
        // Both stickies are requested with draining = true. The KEYPAD one only prefills the
        // number, while the LOOKUP one also runs a shown lookup when its number is non-empty. If
        // both exist, the LOOKUP number is written last and wins.
        stickyBus.getSticky(
            DeepLinkingManager.NavigateSticky::class.java,
            draining = true
        ) { it.where == DeepLinkingManager.NavigateEventDestination.KEYPAD }
            ?.let { sticky ->
                val number = sticky.data?.get(DeepLinkingManager.NavigateSticky.DataKey.PHONE_NUMBER) as? String
                phoneNumber.value = number.orEmpty()
            }
        stickyBus.getSticky(
            DeepLinkingManager.NavigateSticky::class.java,
            draining = true
        ) { it.where == DeepLinkingManager.NavigateEventDestination.LOOKUP }
            ?.also { sticky ->
                val dataPhoneNumber =
                    sticky.data?.get(DeepLinkingManager.NavigateSticky.DataKey.PHONE_NUMBER) as? String
                val number = dataPhoneNumber.orEmpty()
                phoneNumber.value = number

                if (number.isNotEmpty()) {
                    lookupNumber(number, true)
                }
            }
    }

    private fun onRecentCallLoaded(rawItem: CallLogRawItem) {
        phoneNumber.value = rawItem.phone
    }

    private fun logRecentCallError(e: Throwable) {
        Logger2.log(e)
    }

    private fun canAutoPaste(): Boolean {
        // From API 31 the paste action is offered without reading the clipboard. Below that, it is
        // offered only when the clipboard already holds a valid number. In this branch loading is
        // set to true and left there.
        if (query.isEmpty() && (Build.VERSION.SDK_INT >= 31 || hasValidClipboardNumber())) {
            loading.value = true
            showPasteAction()
            return true
        }
        return false
    }

    fun onActionClicked() {
        if (query.isNotEmpty()) {
            lookupNumber(query, true)
            // A silent result already on screen means the user picked the suggested name, so the
            // auto-search event is sent instead of a plain reverse search.
            if (resultShown) {
                analytics.trackAutoSearchSelected()
            } else {
                analytics.trackReversePhoneSearch()
            }
        } else if (hasValidClipboardNumber()) {
            ClipboardUtil.getClipboardText(context)?.let {
                phoneNumber.value = it
            }
        }
    }

    fun lookup() {
        resultShown = false
        updateEmptyState()
        // For example, a query of "555" skips parsing and reaches canAutoPaste, which returns
        // false because the query is non-empty, so loading becomes false. "5551234" is parsed, and
        // if valid its E.164 form is looked up silently.
        if (query.length >= 4) {
            // A query of four or more whitespace characters fails this check and falls through to
            // the canAutoPaste step.
            if (query.isNotBlank()) {
                loading.value = true
                try {
                    val parsed =
                        phoneParser.parse(RawPhoneNumber(query, PhoneParsingHint.InferredCountry(simIso)))
                    if (parsed.valid) {
                        analytics.trackAutoLookupSearch()
                        val e164String = parsed.parsedPhone.toE164()
                        lookupNumber(e164String, false)
                    } else {
                        showLookupAction()
                    }
                } catch (e: Throwable) {
                    // ignore error, only lookup if no error
                    showLookupAction()
                }
                // Returning here skips canAutoPaste and the loading reset below, whatever the
                // parse outcome was.
                return
            }
        }
        if (!canAutoPaste()) loading.value = false
    }

    /**
     * With showResult true the result goes out as lookupResult, and the lookup count is
     * incremented only for premium users whose name is available. With false it only updates the
     * action row. Errors are always logged but raise errorEvent only for shown lookups.
     */
    fun lookupNumber(phoneNumber: String, showResult: Boolean = true) {
        val d = lookupManager.lookupObservable(phoneNumber)
            .compose(EventTransformer())
            .subscribe({
                if (showResult) {
                    lookupResult.value = OneTimeValue(it)
                    if (premiumManager.isNameAvailable(
                            it.identityData,
                            it.reputationDataItem
                        ) && premiumManager.isPremium()
                    ) {
                        lookupManager.incrementLookupCount()
                    }
                } else {
                    showCallerName(it)
                    resultShown = true
                }
            }, {
                Logger2.logError(it)
                if (showResult) {
                    errorEvent.value = OneTimeValue(Unit)
                }
            })
        disposables.add(d)
    }

    fun onDialClicked() {
        // An empty query turns the dial button into recall: the last outgoing number is loaded
        // instead of dialing.
        if (query.isEmpty()) {
            loadRecentCalls()
        } else {
            if (query.isNotBlank()) {
                ViewUtils.dial(query, context)
                // Clears the displayed number after dialing.
                phoneNumber.value = ""
                analytics.trackMakeCall()
            }
        }
    }

    fun refreshEmptyState() {
        updateEmptyState()
    }

    fun setQuery(query: String) {
        this.query = query
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Deep-link stickies are handled before the first lookup. That lookup still reads query,
        // not the phoneNumber just written.
        handleActionDial()
        lookup()
        analytics.trackScreenView()
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes every subscription from lookupNumber and loadRecentCalls, so their callbacks
        // stop writing LiveData once the ViewModel is cleared.
        disposables.dispose()
    }
}
