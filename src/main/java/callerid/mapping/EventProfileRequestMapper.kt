/*
 * Builds the request that asks the server for the event profile of one phone event.
 * buildEventProfileRequest combines the three opt-in flags into a scope and turns the EventData
 * into a single event. That event's phone is built from the number and a chosen country, and
 * network info is attached only when the verification status maps to a PAI tag.
 */
package callerid.mapping

import app.auth.CountryIsoResolver
import app.translation.EventData
import com.quavidex.api.data.dto.EventProfileRequestDTO
import com.quavidex.api.data.dto.v2.GetEventProfileEventsDTO
import com.quavidex.api.data.dto.v2.NetworkInfoDTO
import com.quavidex.api.data.dto.v2.PaiDTO
import com.quavidex.api.data.dto.v2.ProfileScopeDTO
import com.quavidex.client.callerid.utils.buildPhoneWithMeta
import com.quavidex.client.model.EventType
import com.quavidex.client.model.VerificationStatus
import com.quavidex.common.phone.java.PhoneNormalizer
import device.TimestampConverter

class EventProfileRequestMapper(
    private val hashingDecisionInput: PhoneNormalizer.HashingDecisionInput,
    private val userInfoDao: CountryIsoResolver,
) {
    companion object {
        private const val PAI_TAG_TN_VALIDATION_PASS = "TN-Validation-Passed"
        private const val PAI_TAG_TN_VALIDATION_FAILED = "TN-Validation-Failed"
    }

    /**
     * Only FAILED and PASSED yield a tag. Null and every other status give null, which leaves the
     * event's network info null.
     */
    fun VerificationStatus?.toPaiDto(): PaiDTO? {
        return when (this) {
            VerificationStatus.FAILED -> PaiDTO(PAI_TAG_TN_VALIDATION_FAILED)
            VerificationStatus.PASSED -> PaiDTO(PAI_TAG_TN_VALIDATION_PASS)
            else -> null
        }
    }

    fun buildEventProfileRequest(
        identityOptInValue: Boolean,
        reputationOptInValue: Boolean,
        carrierOptInValue: Boolean?,
        data: EventData,
        defaultToCountryCode: Boolean,
    ): EventProfileRequestDTO {
        // With defaultToCountryCode set, the country comes from the resolver instead of the
        // event's hint. The hint is still passed to buildPhoneWithMeta either way.
        val useCountrIso = if (defaultToCountryCode) {
            userInfoDao.countryCode
        } else {
            data.countryHint
        }

        val phone = fun(phoneNumber: String, countryCode: String) =
            buildPhoneWithMeta(phoneNumber, data.countryHint, hashingDecisionInput, countryCode)

        val scope = ProfileScopeDTO.newBuilder()
            .withOptInIdentity(identityOptInValue)
            .withOptInReputation(reputationOptInValue)
            .withOptInRegistered(carrierOptInValue)
            .build()

        // Text messages send an empty token list and other types send null. Network info, when
        // present, always reports isStirShakenVerified as false.
        val event = GetEventProfileEventsDTO.newBuilder()
            .withEventDirection(data.direction.value)
            .withEventTimestamp(TimestampConverter.toEventTimestamp(data.timeStamp))
            .withIsContact(data.isContact)
            .withType(data.type.value)
            .withPhone(phone(data.phoneNumber, useCountrIso))
            .withTokens(if (data.type == EventType.TEXT_MESSAGE) emptyList() else null)
            .withNetworkInfo(
                data.verificationStatus.toPaiDto()?.let { verificationStatus ->
                    NetworkInfoDTO(
                        verificationCode = verificationStatus, isStirShakenVerified = false
                    )
                }
            ).build()

        return EventProfileRequestDTO.newBuilder()
            .withProfileScope(scope)
            .withEvent(event).build()
    }
}
