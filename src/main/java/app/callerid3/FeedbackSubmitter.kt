package app.callerid3

import app.translation.PostEventData
import com.quavidex.api.data.dto.v2.SenderDTO
import io.reactivex.rxjava3.core.Completable

interface FeedbackSubmitter {
    fun submitFeedback(
        phone: String,
        countryHint: String,
        reputationCategoryId: Int?,
        userReport: UserReport?,
        postEventData: PostEventData?,
        senderInfo: SenderDTO?,
    ): Completable
}
