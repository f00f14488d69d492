/*
 * Maps each DetailSection value to one of five section objects passed to the constructor, so every
 * call for the same type returns the same shared instance rather than a new one. For CONTACT_INFO
 * and HEADER it first hands the given Activity to that instance, so those sections hold whichever
 * Activity the latest call supplied; the other three cases ignore the argument.
 */
package com.quavidex.stingray.ui.contactdetails.section;

import android.app.Activity;

import com.quavidex.stingray.ui.contactdetails.DetailSection;

public class DetailSectionFactory {
    private final RecentActivitySection recentActivitySection;
    private final ContactInfoSection contactInfoSection;
    private final UserReportsSection userReportsSection;
    private final SharedContactsSection multiContactsSection;
    private final HeaderViewDelegate headerViewDelegate;

    public DetailSectionFactory(
            RecentActivitySection recentActivitySection,
            ContactInfoSection contactInfoSection,
            UserReportsSection userReportsSection,
            SharedContactsSection multiContactsSection,
            HeaderViewDelegate headerViewDelegate
    ) {
        this.recentActivitySection = recentActivitySection;
        this.contactInfoSection = contactInfoSection;
        this.userReportsSection = userReportsSection;
        this.multiContactsSection = multiContactsSection;
        this.headerViewDelegate = headerViewDelegate;
    }

    /**
     * An enum value with no case here, including one added later, reaches default and throws
     * UnsupportedOperationException naming that value. A null type fails at the switch itself with
     * a NullPointerException.
     */
    public ContactDetailsSection selectSection(DetailSection type, Activity activity) {
        switch (type) {
            case RECENT_ACTIVITY:
                return recentActivitySection;
            case CONTACT_INFO:
                contactInfoSection.setActivity(activity);
                return contactInfoSection;
            case USER_REPORTS:
                return userReportsSection;
            case MULTI_CONTACTS:
                return multiContactsSection;
            case HEADER:
                headerViewDelegate.setActivity(activity);
                return headerViewDelegate;
            default:
                throw new UnsupportedOperationException("Unsupported DetailSection type - " + type);
        }
    }
}
