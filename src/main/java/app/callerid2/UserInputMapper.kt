package app.callerid2

import app.callerid3.UserReport
import app.translation.PostEventData
import com.quavidex.api.data.dto.PhoneWithMetaDTO
import com.quavidex.api.data.dto.v2.SenderDTO
import com.quavidex.api.data.dto.v2.UserFeedbackDTO
import com.quavidex.client.model.CallerId

/**
 * Turns what the user reported about a number into the ingestion API's feedback body. The
 * reported name and comment come from the report; the call the report is about, when known,
 * goes along as its event, and the profile tag of a stored override (else of the cached caller
 * ID) tells the server which profile the user saw.
 */
class UserInputMapper(private val eventProfileMapper: EventProfileMapper) {

    fun transformToUserFeedbackDTO(
        phone: PhoneWithMetaDTO,
        reputationCategoryId: Int?,
        userReport: UserReport?,
        postEventData: PostEventData?,
        cachedProfileTag: String?,
        cachedCallerId: CallerId?,
        sender: SenderDTO?
    ): UserFeedbackDTO = UserFeedbackDTO(
        phone = phone,
        reputationCategoryId = reputationCategoryId,
        reportedName = userReport?.reportedName,
        comment = userReport?.userComment,
        cachedProfileTag = cachedProfileTag ?: cachedCallerId?.profileTag,
        event = eventProfileMapper.toEventProfileEvent(phone, postEventData),
        sender = sender
    )
}
