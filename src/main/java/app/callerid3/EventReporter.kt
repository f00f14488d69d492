package app.callerid3

import app.translation.PostEventData
import io.reactivex.rxjava3.core.Completable

interface EventReporter {
    fun sendPostEvent(postEventData: PostEventData, clientTag: Map<String, String>?): Completable
}
