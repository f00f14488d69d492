package com.quavidex.stingray.manager

import com.google.common.base.Preconditions
import com.quavidex.client.callerid.HiyaCallerId
import io.reactivex.rxjava3.core.Observable
import app.callerid3.UserReport
import retrofit2.Response

/**
 * iso is fixed per instance and sent with every report from it. The facade's report completes once
 * the feedback is sent (or kept to be sent again), so each call then emits one successful response.
 */
open class UserReportSender(private val hiyaCallerId: HiyaCallerId, private val iso: String) {

    /**
     * Sends the shown name with the proposed one; sendUserReport sends the bare "not spam" feedback,
     * with neither a category nor a report body.
     */
    fun sendNameCorrection(phone: String, displayName: String, newName: String): Observable<Response<Void>> {
        Preconditions.checkArgument(phone.isNotEmpty())
        return hiyaCallerId.reportUserReport(phone, iso, null, UserReport(displayName, newName, null, null, false))
                .andThen(Observable.just(Response.success<Void>(null)))
    }

    fun sendUserReport(phone: String): Observable<Response<Void>> {
        Preconditions.checkArgument(phone.isNotEmpty())
            return hiyaCallerId.reportUserReport(phone, iso, null, null)
                    .andThen(Observable.just(Response.success<Void>(null)))


    }
}
