/*
 * Turns a CallLogItem into rows for the contact info section: numbers as pairs of formatted number
 * and label, and addresses as formatted strings, each published through its own LiveData. Numbers
 * are published at once. Addresses arrive later from a coroutine in viewModelScope that calls
 * FetchContactInfoUseCase, and that coroutine is cancelled when the view model is cleared.
 * loadContactInfo must run before messageClicked, because messageClicked logs against the lateinit
 * callLogItem.
 */
package com.quavidex.stingray.features.callDetails.presentation

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavidex.stingray.features.callDetails.useCase.FetchContactInfoUseCase
import com.quavidex.stingray.manager.PremiumManager
import com.quavidex.stingray.model.CallLogItem
import com.quavidex.stingray.model.IdentitySource
import com.quavidex.stingray.ui.contactdetails.CallerProfileTracker
import com.quavidex.stingray.util.ContactActions
import com.quavidex.stingray.util.PhoneNumberFormatter2 as PhoneNumberFormatter
import com.quavidex.stingray.util.TextUtils2
import app.identity.displayName
import app.identity.formatAddress
import app.identity.formatPrimaryAddress
import javax.inject.Inject
import kotlinx.coroutines.launch

class ContactInfoSectionViewModel @Inject constructor(
    private val context: Context,
    private val fetchContactInfoUseCase: FetchContactInfoUseCase,
    private val contactDetailAnalytics: CallerProfileTracker,
    private val premiumManager: PremiumManager
) : ViewModel() {

    private lateinit var callLogItem: CallLogItem

    private val numbersLiveData = MutableLiveData<List<Pair<String, String>>>()
    private val addressesLiveData = MutableLiveData<List<String>>()

    /**
     * The getter returns MutableLiveData, so callers can also set values. The address coroutine
     * below writes through this getter.
     */
    fun getAddresses(): MutableLiveData<List<String>> {
        return addressesLiveData
    }

    fun getNumbers(): MutableLiveData<List<Pair<String, String>>> {
        return numbersLiveData
    }

    fun messageClicked(phone: String) {
        ContactActions.sendText(phone, context)
        contactDetailAnalytics.logSendText(callLogItem)
    }

    fun loadContactInfo(callLogItem: CallLogItem) {
        this.callLogItem = callLogItem

        val numbers = mutableListOf<Pair<String, String>>()
        // An empty map becomes null here, so the single-number fallback below takes over instead
        // of producing an empty list.
        val phoneTypes = callLogItem.identityData.phoneTypeMap.takeIf { it.isNotEmpty() }
        // An unpaid user gets no name here where the header holds it back (the paywall test of
        // CallLogDisplayFormatter.getDisplayName); the rows then show their numbers alone.
        val shownName = if (!premiumManager.isPremiumUser() && callLogItem.timestamp > premiumManager.getPaywallStartTimestamp() &&
            premiumManager.hasPremiumIdentity(callLogItem.identityData, callLogItem.reputationDataItem)) "" else callLogItem.identityData.displayName

        phoneTypes?.let {
            for ((key, phoneType) in phoneTypes) {
                val number = PhoneNumberFormatter.format(key)
                // Numbers from a contact are labelled with their phone type string. Numbers from
                // other sources repeat shownName on every row, so two map entries from a
                // non-contact source produce two rows with the same label, which may be empty.
                val type = if (callLogItem.identityData.identitySource == IdentitySource.CONTACT) {
                    context.getString(phoneType.stringResource)
                } else {
                    shownName
                }
                numbers.add(Pair(number, type))
            }
        }

        // Without known phone types only the call's own number is listed
        if (phoneTypes == null) {
            val primaryNumber = PhoneNumberFormatter.format(callLogItem.phone)
            val primaryType = shownName
            numbers.add(Pair(primaryNumber, primaryType))
        }

        // Setting value must happen on the main thread, so loadContactInfo has to be called from
        // it.
        numbersLiveData.value = numbers

        viewModelScope.launch {
            val contactInfo = fetchContactInfoUseCase(callLogItem)

            // Fall back to the identity's primary address when no addresses were fetched
            if (TextUtils2.isCollectionNotEmpty(contactInfo?.addresses)) {
                getAddresses().value = contactInfo?.addresses?.map {
                    it.formatAddress
                }
            } else if (TextUtils2.isNotEmpty(callLogItem.identityData.formatPrimaryAddress())) {
                // When neither the fetch nor the primary address yields anything, nothing is
                // posted and addressesLiveData keeps whatever it held before.
                getAddresses().value = listOf(callLogItem.identityData.formatPrimaryAddress())
            }
        }
    }
}
