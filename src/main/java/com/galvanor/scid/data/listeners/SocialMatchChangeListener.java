package com.galvanor.scid.data.listeners;

import com.galvanor.contact.graph.SlimMaterializedContact;
import com.galvanor.scid.data.DataManager;

/** Told when a caller is matched to a social profile, or the match is updating, changed or cleared. */
public interface SocialMatchChangeListener {
    default void onSocialMatchAdded(SocialMatchChangedEvent event) {
    }

    default void onSocialMatchUpdating(SocialMatchChangedEvent event) {
    }

    default void onSocialMatchChanged(SocialMatchChangedEvent event) {
    }

    default void onSocialMatchCleared(SocialMatchChangedEvent event) {
    }

    class SocialMatchChangedEvent extends DataEvent {
        public final String scidId;
        public final DataManager.SocialAccountProvider provider;
        public final long profileId;
        private final SlimMaterializedContact socialMatch;

        public SocialMatchChangedEvent(String scidId, DataManager.SocialAccountProvider provider, long profileId) {
            this(scidId, provider, profileId, null);
        }

        /** The change with the caller's matches as they now stand. */
        public SocialMatchChangedEvent(String scidId, DataManager.SocialAccountProvider provider, long profileId,
                SlimMaterializedContact socialMatch) {
            super("EVENT_TYPE_SOCIAL_MATCH_CHANGED");
            this.scidId = scidId;
            this.provider = provider;
            this.profileId = profileId;
            this.socialMatch = socialMatch;
        }

        public SocialMatchChangedEvent(SlimMaterializedContact socialMatch) {
            super("EVENT_TYPE_SOCIAL_MATCH_CHANGED");
            this.scidId = null;
            this.provider = null;
            this.profileId = 0;
            this.socialMatch = socialMatch;
        }

        public SlimMaterializedContact getSocialMatch() {
            return socialMatch;
        }

        /** Whether the match is still being sent (none of the program's changes is). */
        public boolean isInProgress() {
            return false;
        }

        /** The network's account type, as ContactHelper.getAccountType names it. */
        public String getAccountType() {
            return com.galvanor.scid.data.ContactHelper.getAccountType(provider);
        }
    }
}
