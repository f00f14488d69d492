/*
 * Kinds of detail-screen sections; ContactDetailAdapter uses each one's ordinal as a RecyclerView
 * view type.
 */
package com.quavidex.stingray.ui.contactdetails;

public enum DetailSection {
    CONTACT_INFO, RECENT_ACTIVITY, USER_REPORTS, MULTI_CONTACTS, HEADER
}
