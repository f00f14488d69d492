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
            super("EVENT_TYPE_SOCIAL_MATCH_CHANGED");
            this.scidId = scidId;
            this.provider = provider;
            this.profileId = profileId;
            this.socialMatch = null;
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
    }
}
