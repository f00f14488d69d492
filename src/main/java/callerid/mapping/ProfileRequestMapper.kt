/*
 * Builds a PhoneProfileRequestDTO by pairing a profile scope made from the opt-in flags with a
 * phone-with-meta built from the formatted number, the country hint and the injected hashing
 * decision input.
 */
package callerid.mapping

import com.quavidex.api.data.dto.PhoneProfileRequestDTO
import com.quavidex.api.data.dto.v2.ProfileScopeDTO
import com.quavidex.client.callerid.utils.createPhoneWithMeta
import com.quavidex.common.phone.java.PhoneNormalizer

internal class ProfileRequestMapper(private val hashingDecisionInput: PhoneNormalizer.HashingDecisionInput) {
    fun buildProfileRequest(
        optInSend: Boolean,
        optInReceive: Boolean,
        optInRegistered: Boolean?,
        formattedPhone: String,
        countryHint: String,
    ): PhoneProfileRequestDTO {
        // countryHint is passed twice, as the second and fourth arguments.
        val phoneWithAuth = createPhoneWithMeta(
            formattedPhone,
            countryHint,
            hashingDecisionInput,
            countryHint,
        )
        // Send maps to identity and receive maps to reputation; a null optInRegistered is passed
        // on unchanged.
        val profileScope = ProfileScopeDTO.newBuilder()
            .withOptInIdentity(optInSend)
            .withOptInReputation(optInReceive)
            .withOptInRegistered(optInRegistered)
            .build()

        return PhoneProfileRequestDTO(profileScope, phoneWithAuth)
    }
}
