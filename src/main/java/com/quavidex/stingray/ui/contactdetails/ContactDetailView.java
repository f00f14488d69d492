/*
 * The contract a presenter uses to drive the contact-detail screen: header content and image,
 * section list, call and report button visibility, blocked and loading states, the title, and a
 * stream of lifecycle events.
 */
package com.quavidex.stingray.ui.contactdetails;

import com.quavidex.stingray.model.CallLogItem;

import io.reactivex.rxjava3.core.Observable;

public interface ContactDetailView {

    void hideHeader();

    void setBlocked(boolean display);

    void setCallLogItem(CallLogItem callLogItem);

    void setDisplayType(DetailDisplayType detailDisplayType);

    void setCallButtonVisible(boolean visible);

    void setReportVisible(boolean visible);

    void setSections(DetailSection[] sections);

    void updateHeader(boolean isVip, DetailDisplayType detailDisplayType, CallLogItem callLogItem);

    void updateHeaderImage(boolean isVip, DetailDisplayType detailDisplayType);

    void setLoading(boolean isLoading);

    /**
     * Returns a raw Observable, so the element type of lifecycle events is not fixed by this
     * contract.
     */
    Observable lifecycleEvents();

    void setTitle(String title);

}
