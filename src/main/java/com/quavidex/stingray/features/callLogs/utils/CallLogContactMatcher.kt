/*
 * Builds one CallEvent for each call log entry, in the same order, and adds saved-contact details
 * that match the entry's phone number. Call numbers are put into E.164 form using the matcher's
 * country code. Contacts are kept only if one of their label keys equals one of those numbers
 * exactly, then indexed by every label key. Each call then looks up its normalized number: one
 * match adds that contact's addresses, labels and name, several matches merge names and labels,
 * and no match leaves only the call-log fields.
 */
package com.quavidex.stingray.features.callLogs.utils

import com.google.common.collect.ArrayListMultimap
import com.google.common.collect.Maps
import com.google.common.collect.ImmutableList
import com.quavidex.client.callerid.ui.model.CallLog
import com.quavidex.client.model.CallerId
import com.quavidex.client.model.EntityType
import com.quavidex.client.model.ReputationLevel
import com.quavidex.stingray.util.PhoneNumberFormatter2 as PhoneNumberFormatter
import com.quavidex.stingray.util.TextUtils2 as TextUtils
import app.model.calllog.CallEvent
import app.model.calllog.ContactDto

class CallLogContactMatcher(private val countryIso: String) {

    /**
     * A contact with several label keys is stored under each key, and a key shared by several
     * contacts lists them all in input order; a contact with no labels is not stored.
     */
    private fun groupContactsByNumber(contacts: List<ContactDto>): ArrayListMultimap<String, ContactDto> {
        val contactsMap = ArrayListMultimap.create<String, ContactDto>()
        contacts.forEach { contact -> contact.labels.keys.forEach { contactsMap.put(it, contact) } }
        return contactsMap
    }

    fun buildCallerIds(listSavedContacts: List<ContactDto>, listCallLogs: List<CallLog>) : List<CallEvent> {
        // A set, so a number that appears in many calls is kept once.
        val callLogNumbers = listCallLogs.map {
            PhoneNumberFormatter.formatPhoneNumberToE164(it.phoneNumber, countryIso)
        }.toSet()

        // Label keys are compared as they are stored, so a contact only matches if its keys are
        // already in the same E.164 form.
        val filteredContacts = listSavedContacts.filter {
            it.labels.keys.any { number -> callLogNumbers.contains(number) }
        }

        val groupedContactsByNumber = groupContactsByNumber(filteredContacts)

        // Missing call-log values become empty strings, EntityType.UNKNOWN or
        // ReputationLevel.UNCERTAIN; the missed and blocked flags come only from the call type.
        return listCallLogs.map { callLog ->
            val builder = CallEvent.builder()
                    .setId(callLog.callId)
                    .setName(callLog.displayName)
                    .setDate(callLog.date)
                    .setDuration(callLog.duration)
                    .setNumber(callLog.phoneNumber)
                    .setIsRead(false)
                    .setCallType(CallLog.Type.toCallType(callLog.type))
                    .setLocation(callLog.locationGeocode)
                    .setMissed(callLog.type == CallLog.Type.MISSED)
                    .setCarrier(callLog.carrier)
                    .setVerified(callLog.verified)
                    .setBlocked(callLog.type == CallLog.Type.BLOCKED)
                    .setScreenedCallType(callLog.screenedCallType)
                    .setVoicemailDuration(callLog.voicemailDurationInSeconds)
                    .setVoicemailPlayed(callLog.isVoicemailPlayed)
                    .setCallerId(CallerId(
                            entityType = callLog.entityType ?: EntityType.UNKNOWN,
                            displayName = callLog.displayName ?: "",
                            displayDetail = callLog.displayDetail ?: "",
                            displayImageUrl = callLog.photoUri ?: "",
                            categoryName = callLog.displayCategoryName ?: "",
                            reputationLevel = callLog.reputationLevel ?: ReputationLevel.UNCERTAIN,
                            displayDescription = callLog.displayDescription ?: "",
                            displayCategoryName = callLog.displayCategoryName ?: "",
                            displayLocation = callLog.locationGeocode ?: "",
                            displayLineType = callLog.lineType ?: "",
                            lineTypeId = callLog.lineTypeId ?: "",
                            phoneNumber = callLog.phoneNumber,
                            verifiedBrand = callLog.verified
                    ))

            // Uses the same normalization as the set above, so lookup keys match the index keys.
            val e164Number = PhoneNumberFormatter.formatPhoneNumberToE164(callLog.phoneNumber, countryIso)
            // A Guava multimap returns an empty list, not null, for a missing key, so a call with
            // no contact skips both branches.
            val contacts = groupedContactsByNumber[e164Number]
            if (contacts.size == 1) {
                val contact = contacts[0]
                builder.setAddresses(contact.addresses)
                        .setLabels(contact.labels)
                        .setNames(ImmutableList.of(contact.name))
            } else if (contacts.size > 1) {
                // Names rejected by TextUtils.hasText are dropped. Addresses are not set when
                // several contacts match.
                val names = contacts.filter { TextUtils.hasText(it.name) }.map { it.name }
                // Labels are merged in contact order, and a later contact overwrites an equal key:
                // {"+15550001": 1} then {"+15550001": 2} gives 2.
                val labels = Maps.newHashMap<String, Int?>()
                contacts.filter { it.labels.isNotEmpty() }.forEach {
                    labels.putAll(it.labels)
                }
                builder.setLabels(labels).setNames(ImmutableList.copyOf(names))
            }
            builder.build()
        }
    }
}
