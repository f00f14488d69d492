package com.quavidex.stingray.manager

import android.content.ContentResolver
import android.database.ContentObserver
import android.net.Uri
import android.provider.CallLog
import io.reactivex.Observable

/** The device call log's changes, as the changed rows' uris, while subscribed. */
class CallLogObserver {
    fun observe(contentResolver: ContentResolver): Observable<Uri> = Observable.create { emitter ->
        val observer = object : ContentObserver(null) {
            override fun onChange(selfChange: Boolean, uri: Uri?) {
                emitter.onNext(uri ?: CallLog.Calls.CONTENT_URI)
            }
        }
        contentResolver.registerContentObserver(CallLog.Calls.CONTENT_URI, true, observer)
        emitter.setCancellable { contentResolver.unregisterContentObserver(observer) }
    }
}
