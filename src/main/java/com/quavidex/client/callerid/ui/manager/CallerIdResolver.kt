/*
 * Resolves a phone number to a CallerIdWithSource, preferring a matching device contact over a
 * HiyaCallerId lookup. Both public methods query contacts lazily inside an Observable and flatMap
 * the resulting set into one branch. A non-empty set builds the caller id from its first contact
 * and flags it true; an empty set asks HiyaCallerId (plain or event lookup) and flags it false.
 * Every branch passes the CallerId through updateDisplayName before wrapping.
 */
package com.quavidex.client.callerid.ui.manager

import android.content.Context
import com.quavidex.client.callerid.HiyaCallerId
import com.quavidex.client.callerid.ui.StringIds
import com.quavidex.client.callerid.ui.model.CallerIdWithSource
import com.quavidex.client.callerid.ui.model.PhoneNumber
import com.quavidex.client.model.CallerId
import com.quavidex.client.model.EventDirection
import com.quavidex.client.model.EventType
import com.quavidex.client.model.SourceType
import com.quavidex.client.model.VerificationStatus
import app.calllog.data.ContactLookup
import app.settings.Contact
import app.translation.EventData
import io.reactivex.rxjava3.core.Observable
import app.callerid5.CallerIdBuilder

class CallerIdResolver(
    private val context: Context,
    private val hiyaCallerId: HiyaCallerId,
    private val contactDbOp: ContactLookup,
    private val callerIdMapper: CallerIdBuilder
) {

    fun getCallerId(number: PhoneNumber, includeOverride: Boolean) =
        getContactsByPhoneAsObservable(number).flatMap { resolveCallerId(number, includeOverride, it) }

    /**
     * Same contact-first flow as getCallerId, but the remote fallback goes through
     * lookupCallerIdForEvent with an EventData describing a phone call in the given direction.
     */
    fun getEventCallerId(
        number: PhoneNumber,
        eventDirection: EventDirection,
        status: VerificationStatus?,
        includeOverride: Boolean
    ) =
        getContactsByPhoneAsObservable(number).flatMap { contacts ->
            resolveEventCallerId(eventDirection, number, status, includeOverride, contacts)
        }

    private fun resolveCallerId(
        number: PhoneNumber,
        includeOverride: Boolean,
        contacts: Set<Contact>
    ): Observable<CallerIdWithSource> {
        return if (contacts.isEmpty()) {
            hiyaCallerId.lookupCallerId(number.formatted, number.countryIso)
                .map { updateDisplayName(it) }
                .map { wrapHiyaCallerId(it) }
                .toObservable()
        } else {
            // With several matching contacts, first() takes whichever the Set yields first in
            // iteration, so the chosen contact follows the Set's ordering.
            Observable.just(callerIdMapper.buildCallerId(contacts.first(), number.formatted))
                .map { updateDisplayName(it) }
                .map { wrapContactCallerId(it) }
        }
    }

    private fun wrapHiyaCallerId(it: CallerId) = CallerIdWithSource(it, false)

    private fun wrapContactCallerId(it: CallerId) = CallerIdWithSource(it, true)

    private fun resolveEventCallerId(
        eventDirection: EventDirection,
        number: PhoneNumber,
        status: VerificationStatus?,
        includeOverride: Boolean,
        contacts: Set<Contact>
    ): Observable<CallerIdWithSource> {
        return if (contacts.isEmpty()) {
            // The event is stamped with the wall-clock time at which this branch runs, that is
            // after subscription and the contact query, not when getEventCallerId was called.
            hiyaCallerId.lookupCallerIdForEvent(
                EventData(
                    false,
                    EventType.PHONE_CALL,
                    eventDirection,
                    number.formatted,
                    number.countryIso,
                    System.currentTimeMillis(),
                    status
                ), false, includeOverride
            )
                .map { updateDisplayName(it) }
                .map { wrapEventCallerId(it) }
                .toObservable()
        } else {
            Observable.just(callerIdMapper.buildCallerId(contacts.first(), number.formatted))
                .map { updateDisplayName(it) }
                .map { wrapEventContactCallerId(it) }
        }
    }

    private fun wrapEventCallerId(it: CallerId) = CallerIdWithSource(it, false)

    private fun wrapEventContactCallerId(it: CallerId) = CallerIdWithSource(it, true)

    private fun getContactsByPhoneAsObservable(number: PhoneNumber): Observable<Set<Contact>> {
        // fromCallable defers the contact query until subscription and delivers any exception it
        // throws as onError instead of throwing to the caller.
        return Observable.fromCallable { getContactsByPhone(number) }
    }

    private fun getContactsByPhone(phoneNumber: PhoneNumber): Set<Contact> {
        return contactDbOp.findContacts(phoneNumber)
    }

    private fun updateDisplayName(callerId: CallerId): CallerId {
        // Only LOCAL_OVERRIDE ids whose reputationCategoryId is neither -1 nor 1 are rewritten.
        // For example, id 4 with categoryName Spam gets a categoryName formatted from
        // INCALLUI_REPORT_REPORTED_AS with Spam as the argument. Id 1, or any other source type,
        // is returned unchanged.
        return if (callerId.sourceType == SourceType.LOCAL_OVERRIDE &&
            !(callerId.reputationCategoryId == -1 || callerId.reputationCategoryId == 1)
        ) {
            callerId.copy(
                categoryName = context.getString(
                    StringIds.INCALLUI_REPORT_REPORTED_AS,
                    callerId.categoryName
                )
            )
        } else {
            callerId
        }
    }
}
