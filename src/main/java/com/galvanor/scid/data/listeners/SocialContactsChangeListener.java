package com.galvanor.scid.data.listeners;

import com.galvanor.scid.data.SocialContactsStatusInfo;

/** Told when a network's friend list has been fetched and stored, or fetching it failed. */
public interface SocialContactsChangeListener {
    void onSocialContactsChanged(SocialContactsEvent event);

    void onSocialContactsError(SocialContactsEvent event);

    class SocialContactsEvent extends DataEvent {
        private final SocialContactsStatusInfo status;
        private final int count;
        /** Whether the user is told of an error. */
        public boolean notifyUser;

        public SocialContactsEvent(SocialContactsStatusInfo status, int count) {
            super("EVENT_TYPE_SOCIAL_CONTACTS_CHANGED");
            this.status = status;
            this.count = count;
        }

        public SocialContactsStatusInfo getStatus() {
            return status;
        }

        public int getCount() {
            return count;
        }

        public long getTimestamp() {
            return status.lastSyncTime;
        }
    }
}
