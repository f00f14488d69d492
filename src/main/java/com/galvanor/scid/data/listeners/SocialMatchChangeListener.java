package com.galvanor.scid.data.listeners;

import com.galvanor.contact.graph.SlimMaterializedContact;

/** Hears that a caller's social profile match is being updated, was added or changed. */
public interface SocialMatchChangeListener {
    default void onSocialMatchUpdating(SocialMatchChangedEvent event) {
    }

    default void onSocialMatchChanged(SocialMatchChangedEvent event) {
    }

    default void onSocialMatchAdded(SocialMatchChangedEvent event) {
    }

    class SocialMatchChangedEvent extends DataEvent {
        private final SlimMaterializedContact socialMatch;

        public SocialMatchChangedEvent(SlimMaterializedContact socialMatch) {
            super("SocialMatchChangedEvent");
            this.socialMatch = socialMatch;
        }

        public SlimMaterializedContact getSocialMatch() {
            return socialMatch;
        }
    }
}
