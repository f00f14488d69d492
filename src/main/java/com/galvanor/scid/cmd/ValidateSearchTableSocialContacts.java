package com.galvanor.scid.cmd;

import com.galvanor.scid.data.pubsub.TimeBaseSubscriber;

/**
 * ValidateSearchTableSocialContacts performs validation on Social contacts in the search table.
 * <p/>
 * It subscribes as a time based subscriber and is called infrequently (every 10 to 30 mins).
 */
public class ValidateSearchTableSocialContacts extends TimeBaseSubscriber {

    /**
     * All three intervals are in milliseconds. For example, 10 min × 60 s × 1000 ms = 600000 and
     * 30 min = 1800000.
     */
    public ValidateSearchTableSocialContacts() {
        long startupInterval = 600000;      //10 minutes
        long standardInterval = 600000;     //10 minutes
        long maxInterval = 1800000;     //30 minutes
        setIntervals(startupInterval, standardInterval, maxInterval);
    }

    @Override
    protected final ScidCmd createCommand() {
        return new GetValidateSearchTableSocialContacts(this);
    }

    @Override
    protected final String getSpeedupUntilKey() {
        // These key strings identify this subscriber's stored timing state and must differ from
        // other subscribers' keys.
        return "VALIDATE_SOCIAL_SEARCH_CONTACTS_SPEEDUP_UNTIL";
    }

    @Override
    protected final String getLastValidateKey() {
        return "LAST_VALIDATE_SOCIAL_SEARCH_CONTACTS";
    }
}
