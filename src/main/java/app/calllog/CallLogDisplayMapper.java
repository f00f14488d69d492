/*
 * Decides how a call-log entry is presented. toDisplayType resolves identity through
 * IdentityTypeResolver and reputation through ReputationTypeResolver, reads the premium flag from
 * PremiumManager, and passes all four values to resolveDisplayType. toDetailDisplayType maps that
 * result to a detail-screen type. resolveNotificationType applies a similar first-match rule set
 * for notifications, but with a different precedence. The three collaborators are fixed at
 * construction, and the class holds no other state.
 */
package app.calllog;

import com.quavidex.stingray.manager.PremiumManager;
import com.quavidex.stingray.model.CallLogItem;
import com.quavidex.stingray.model.EntityType;
import com.quavidex.stingray.model.IdentityData;
import com.quavidex.stingray.model.IdentityType;
import com.quavidex.stingray.model.ReputationType;
import com.quavidex.stingray.ui.CallLogDisplayType;
import com.quavidex.stingray.ui.NotificationDisplayContentType;
import com.quavidex.stingray.ui.contactdetails.DetailDisplayType;

public class CallLogDisplayMapper {

    private final PremiumManager premiumManager;
    private final IdentityTypeResolver identityResolver;
    private final ReputationTypeResolver reputationResolver;

    public CallLogDisplayMapper(PremiumManager premiumManager, IdentityTypeResolver identityResolver, ReputationTypeResolver reputationResolver) {
        this.premiumManager = premiumManager;
        this.identityResolver = identityResolver;
        this.reputationResolver = reputationResolver;
    }

    /**
     * The premium flag is re-read on every call, so the same non-premium PERSON entry resolves to
     * NAME_AVAILABLE before an upgrade and to IDENTIFIED after it.
     */
    public CallLogDisplayType toDisplayType(CallLogItem callLogEntity) {
        final IdentityData identityData = callLogEntity.getIdentityData();
        final String phoneNumber = callLogEntity.getPhone();

        // True as soon as getSharedIdentities() has any entry. identityData must be non-null here, although
        // the resolver itself tolerates null.
        final boolean multipleIdentities = !identityData.getSharedIdentities().isEmpty();

        final IdentityType resolvedIdentityType = identityResolver.resolveIdentityType(identityData, phoneNumber, multipleIdentities);
        final ReputationType reputationType = reputationResolver.resolveType(callLogEntity.getReputationDataItem());
        final EntityType entityType = identityData.getEntityType();
        final boolean isPremium = premiumManager.isPremium();

        return resolveDisplayType(resolvedIdentityType, reputationType, entityType, isPremium);
    }

    /**
     * Checks run in a fixed order and the first match wins: private, voicemail, multi-contact and
     * saved-contact identities take precedence over any reputation, and FRAUD beats SPAM. Example:
     * a SAVED_CONTACT identity with SPAM reputation gives SAVED_CONTACT, while an IDENTIFIED
     * number with FRAUD reputation gives FRAUD.
     */
    public CallLogDisplayType resolveDisplayType(IdentityType identityType, ReputationType reputationType, EntityType entityType, boolean isPremium) {
        final CallLogDisplayType callLogDisplayType;
        if (identityType == IdentityType.PRIVATE) {
            callLogDisplayType = CallLogDisplayType.PRIVATE;
        } else if (identityType == IdentityType.VOICEMAIL) {
            callLogDisplayType = CallLogDisplayType.VOICEMAIL;
        } else if (identityType == IdentityType.MULTI_CONTACT) {
            callLogDisplayType = CallLogDisplayType.MULTI_CONTACT;
        } else if (identityType == IdentityType.SAVED_CONTACT) {
            callLogDisplayType = CallLogDisplayType.SAVED_CONTACT;
        } else if (reputationType == ReputationType.FRAUD) {
            callLogDisplayType = CallLogDisplayType.FRAUD;
        } else if (reputationType == ReputationType.SPAM) {
            callLogDisplayType = CallLogDisplayType.SPAM;
        } else if (identityType == IdentityType.IDENTIFIED) {
            if (isPremium) {
                callLogDisplayType = CallLogDisplayType.IDENTIFIED;
            } else {
                // Non-premium users see NAME_AVAILABLE for PERSON or UNCATEGORIZED entities; any
                // other entity type, including null, still shows IDENTIFIED.
                callLogDisplayType = entityType == EntityType.PERSON || entityType == EntityType.UNCATEGORIZED ? CallLogDisplayType.NAME_AVAILABLE : CallLogDisplayType.IDENTIFIED;
            }
        } else if (identityType == IdentityType.CALL_SCREENED) {
            callLogDisplayType = CallLogDisplayType.SCREENED;
        } else {
            callLogDisplayType = CallLogDisplayType.UNIDENTIFIED;
        }
        return callLogDisplayType;
    }

    /**
     * Maps each constant to the detail constant of the same name; UNIDENTIFIED and any unlisted
     * value take the default. A switch on a null enum throws NullPointerException, so the argument
     * must be non-null.
     */
    public DetailDisplayType toDetailDisplayType(CallLogDisplayType callLogDisplayType) {
        DetailDisplayType detailDisplayType;
        switch (callLogDisplayType) {
            case SAVED_CONTACT:
                detailDisplayType = DetailDisplayType.SAVED_CONTACT;
                break;
            case MULTI_CONTACT:
                detailDisplayType = DetailDisplayType.MULTI_CONTACT;
                break;
            case SPAM:
                detailDisplayType = DetailDisplayType.SPAM;
                break;
            case FRAUD:
                detailDisplayType = DetailDisplayType.FRAUD;
                break;
            case PRIVATE:
                detailDisplayType = DetailDisplayType.PRIVATE;
                break;
            case IDENTIFIED:
                detailDisplayType = DetailDisplayType.IDENTIFIED;
                break;
            case SCREENED:
                detailDisplayType = DetailDisplayType.SCREENED;
                break;
            case VOICEMAIL:
                detailDisplayType = DetailDisplayType.VOICEMAIL;
                break;
            case NAME_AVAILABLE:
                detailDisplayType = DetailDisplayType.NAME_AVAILABLE;
                break;
            default:
                detailDisplayType = DetailDisplayType.UNIDENTIFIED;
                break;
        }
        return detailDisplayType;
    }

    /**
     * Uses the same first-match scheme as resolveDisplayType but in a different order. PRIVATE is
     * tested only after reputation and the identified cases, so a private number with FRAUD
     * reputation yields FRAUD here but PRIVATE there. There is no voicemail branch, so a VOICEMAIL
     * identity without spam or fraud reputation ends as NOT_IDENTIFIED.
     */
    public NotificationDisplayContentType resolveNotificationType(IdentityType identityType, ReputationType reputationType, EntityType entityType, boolean isPremium) {
        final NotificationDisplayContentType notificationDisplayContentType;
        if (identityType == IdentityType.MULTI_CONTACT) {
            notificationDisplayContentType = NotificationDisplayContentType.MULTI_CONTACT;
        } else if (identityType == IdentityType.SAVED_CONTACT) {
            notificationDisplayContentType = NotificationDisplayContentType.SAVED_CONTACT;
        } else if (reputationType == ReputationType.FRAUD) {
            notificationDisplayContentType = NotificationDisplayContentType.FRAUD;
        } else if (reputationType == ReputationType.SPAM) {
            notificationDisplayContentType = NotificationDisplayContentType.SPAM;
        } else if (identityType == IdentityType.IDENTIFIED) {
            if (isPremium) {
                notificationDisplayContentType = NotificationDisplayContentType.IDENTIFIED;
            } else {
                notificationDisplayContentType = entityType == EntityType.PERSON || entityType == EntityType.UNCATEGORIZED ? NotificationDisplayContentType.NAME_AVAILABLE : NotificationDisplayContentType.IDENTIFIED;
            }
        } else if (identityType == IdentityType.CALL_SCREENED) {
            notificationDisplayContentType = NotificationDisplayContentType.CALL_SCREENED;
        } else if (identityType == IdentityType.PRIVATE) {
            notificationDisplayContentType = NotificationDisplayContentType.PRIVATE;
        } else {
            notificationDisplayContentType = NotificationDisplayContentType.NOT_IDENTIFIED;
        }
        return notificationDisplayContentType;
    }
}
