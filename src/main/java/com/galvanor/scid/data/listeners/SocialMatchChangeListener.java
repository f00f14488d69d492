package com.galvanor.scid.data.listeners;

import com.galvanor.scid.data.DataManager;

/** Told when a caller is matched to a social profile, or the match is changed or cleared. */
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

        public SocialMatchChangedEvent(String scidId, DataManager.SocialAccountProvider provider, long profileId) {
            super("EVENT_TYPE_SOCIAL_MATCH_CHANGED");
            this.scidId = scidId;
            this.provider = provider;
            this.profileId = profileId;
        }
    }
}
