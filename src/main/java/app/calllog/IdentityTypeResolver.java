/*
 * Classifies a caller's identity from its identity data, the raw phone number and a
 * multiple-identities flag, and classifies lookup history entries by name alone.
 */
package app.calllog;

import com.google.common.base.Strings;
import com.quavidex.stingray.model.IdentityData;
import com.quavidex.stingray.model.IdentitySource;
import com.quavidex.stingray.model.IdentityType;
import com.quavidex.stingray.model.LookupHistoryEntry;
import com.quavidex.stingray.util.JsonUtils;

public class IdentityTypeResolver {

    /**
     * The first matching rule wins: a private number beats everything, voicemail beats the
     * multiple-identities flag, and that flag beats a saved contact. Null identityData can only
     * reach PRIVATE, MULTI_CONTACT or NOT_IDENTIFIED.
     */
    public IdentityType resolveIdentityType(IdentityData identityData, String givenPhoneNumber, boolean hasMultipleIdentities) {
        final IdentityType identityType;
        if (JsonUtils.isPrivate(givenPhoneNumber)) {
            identityType = IdentityType.PRIVATE;
        } else if (identityData != null && identityData.getIdentitySource() == IdentitySource.VOICEMAIL) {
            identityType = IdentityType.VOICEMAIL;
        } else if (hasMultipleIdentities) {
            identityType = IdentityType.MULTI_CONTACT;
        } else if (identityData != null && identityData.getIdentitySource() == IdentitySource.CONTACT) {
            identityType = IdentityType.SAVED_CONTACT;
        } else if (identityData != null && !Strings.isNullOrEmpty(identityData.getName()) && (identityData.getIdentitySource() == IdentitySource.API || identityData.getIdentitySource() == IdentitySource.DB_API)) {
            identityType = IdentityType.IDENTIFIED;
        } else if (identityData != null && !Strings.isNullOrEmpty(identityData.getName()) && identityData.getIdentitySource() == IdentitySource.SCREENER) {
            identityType = IdentityType.CALL_SCREENED;
        } else {
            identityType = IdentityType.NOT_IDENTIFIED;
        }
        return identityType;
    }

    public IdentityType resolveLookupType(LookupHistoryEntry mapped) {
        // getName() must be non-null. An empty name gives NOT_IDENTIFIED and any other name gives
        // IDENTIFIED, whatever else the entry holds.
        return mapped.getName().isEmpty() ? IdentityType.NOT_IDENTIFIED : IdentityType.IDENTIFIED;
    }
}
