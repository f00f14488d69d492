/*
 * Bridges a ContentObserver to an RxJava emitter: every change notification, with or without a
 * URI, pushes one Unit event that says nothing about what changed.
 */
package com.quavidex.stingray.manager

import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import io.reactivex.rxjava3.core.FlowableEmitter

class ContactObserver(handler: Handler?, private val emitter: FlowableEmitter<Unit>) : ContentObserver(handler) {

    override fun onChange(selfChange: Boolean) {
        onChange(selfChange, null)
    }

    override fun onChange(selfChange: Boolean, uri: Uri?) {
        emitter.onNext(Unit)
    }
}
