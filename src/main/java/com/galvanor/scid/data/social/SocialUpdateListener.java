/*
 * Defines the callback for changes to a social status and the event it receives, which carries the
 * updated info, the feedback type, and whether the update succeeded, failed, or failed on a
 * permission error.
 */
package com.galvanor.scid.data.social;

import com.galvanor.contact.graph.SocialPostFeedbackType;
import com.galvanor.scid.data.listeners.DataEvent;

public interface SocialUpdateListener {

    void onSocialUpdateChange(SocialUpdateChangedEvent evt) throws Exception;

    public static enum SocialUpdateStatusType {
        SUCCESS,
        FAILED,
        FAILED_WITH_PERMISSION_ERROR
    }



    public static class SocialUpdateChangedEvent extends DataEvent {

        /**
         * Every event of this class passes this one type string to DataEvent.
         */
        private static final String EVENT_TYPE = "EVENT_TYPE_SOCIAL_INFO_CHANGED";

        public SocialStatusInfo mInfo;
        public SocialPostFeedbackType mType;
        public SocialUpdateStatusType mStatus;

        public SocialUpdateChangedEvent(SocialStatusInfo updatedInfo, SocialPostFeedbackType type,SocialUpdateStatusType status) {
            super(EVENT_TYPE);
            mInfo = updatedInfo;
            mType = type;
            mStatus=status;
        }


    }



}
