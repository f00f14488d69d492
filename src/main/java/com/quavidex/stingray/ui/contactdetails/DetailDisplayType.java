/*
 * Maps each kind of caller the detail screen can show to its settings: whether to offer a call
 * button, whether to offer reporting, and which sections appear, in order. The section list fixes
 * the row order in ContactDetailAdapter, because each section becomes one row.
 */
package com.quavidex.stingray.ui.contactdetails;

public enum DetailDisplayType {
    SAVED_CONTACT(true, false, DetailSection.CONTACT_INFO, DetailSection.RECENT_ACTIVITY),
    IDENTIFIED(true, false, DetailSection.CONTACT_INFO, DetailSection.RECENT_ACTIVITY),
    /**
     * SPAM and FRAUD put USER_REPORTS first, so reports appear above contact info.
     */
    SPAM(false, true, DetailSection.USER_REPORTS, DetailSection.CONTACT_INFO, DetailSection.RECENT_ACTIVITY),
    FRAUD(false, true, DetailSection.USER_REPORTS, DetailSection.CONTACT_INFO, DetailSection.RECENT_ACTIVITY),
    SCREENED(false, true, DetailSection.CONTACT_INFO, DetailSection.RECENT_ACTIVITY),
    UNIDENTIFIED(false, true, DetailSection.CONTACT_INFO, DetailSection.RECENT_ACTIVITY),
    PRIVATE(false, false, DetailSection.RECENT_ACTIVITY),
    MULTI_CONTACT(true, false, DetailSection.MULTI_CONTACTS, DetailSection.CONTACT_INFO, DetailSection.RECENT_ACTIVITY),
    VOICEMAIL(true, false, DetailSection.CONTACT_INFO, DetailSection.RECENT_ACTIVITY),
    NAME_AVAILABLE(true, false, DetailSection.CONTACT_INFO, DetailSection.RECENT_ACTIVITY);
    private final boolean showCallButton;
    private final boolean showReport;
    private final DetailSection[] sections;

    /**
     * The varargs sections keep their written order, which becomes the top-to-bottom row order.
     */
    DetailDisplayType(boolean showCall, boolean showReport, DetailSection... sections) {
        this.showCallButton = showCall;
        this.showReport = showReport;
        this.sections = sections;
    }

    /**
     * Returns the enum's own array, not a copy, so any change made through it affects every later
     * user of that constant.
     */
    public DetailSection[] getSections() {
        return sections;
    }

    public boolean isShowCallButton() {
        return this.showCallButton;
    }

    public boolean isShowReport() {
        return this.showReport;
    }
}
