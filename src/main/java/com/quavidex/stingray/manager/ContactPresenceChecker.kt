/*
 * Watches the phone contacts provider for changes and checks whether a phone number matches any
 * stored contact. observeContactChanges builds a Flowable that registers a ContactObserver when
 * subscribed and unregisters it on cancellation, while hasContact reduces the first query result
 * to a yes or no answer.
 */
package com.quavidex.stingray.manager

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.provider.ContactsContract
import androidx.core.content.ContextCompat
import com.quavidex.stingray.data.db.ContactDataSource
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.FlowableEmitter
import io.reactivex.rxjava3.core.Single

open class ContactPresenceChecker(
        private val context: Context,
        private val contactContentProvider: ContactDataSource) {

    open fun observeContactChanges(): Flowable<Unit> {
        // Without READ_CONTACTS the stream completes at once with no items, so subscribers see no
        // changes rather than an error.
        return if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            Flowable.empty<Unit>()
        } else {
            // LATEST keeps only the newest pending change for a slow subscriber, and nothing is
            // lost since every item is just Unit.
            Flowable.create({ registerObserver(it) }, BackpressureStrategy.LATEST)
        }
    }

    private fun registerObserver(emitter: FlowableEmitter<Unit>) {
        val observer = ContactObserver(null, emitter)
        context.getContentResolver().registerContentObserver(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, false, observer)
        // Ties the observer's registration to the subscription, so disposing the Flowable removes
        // the observer from the content resolver.
        emitter.setCancellable { unregisterObserver(observer) }
    }

    private fun unregisterObserver(observer: ContactObserver) {
        context.getContentResolver().unregisterContentObserver(observer)
    }

    open fun hasContact(phone: String): Single<Boolean> {
        // firstOrError gives an error if the query stream completes without emitting any list.
        return contactContentProvider.observeContactsByQuery(phone)
                .map { it.isNotEmpty() }.firstOrError()
    }
}
