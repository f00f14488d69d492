/*
 * Lists the sections of a detail screen in declaration order. Each section records whether it
 * shows a header and which string resource names that header.
 */
package com.quavidex.stingray.ui.local.details;

import com.webascender.callerid.R;

public enum DetailSection {
    CONTACT_INFO(true, R.string.lc_detail_contact_info),
    DETAIL_INFO(true, R.string.lc_detail_detail_info),
    COUPONS(true, R.string.lc_detail_coupons),
    /**
     * Sections without a header use 0 as nameId, which Android never assigns as a resource id, so
     * check getHasSectionHeader before resolving nameId.
     */
    RATING(false, 0),
    DIR_SERVICE(false, 0);

    private final boolean hasSectionHeader;
    private final int nameId;

    DetailSection(boolean hasSectionHeader, int nameId) {
        this.hasSectionHeader = hasSectionHeader;
        this.nameId = nameId;
    }

    public final boolean getHasSectionHeader() {
        return hasSectionHeader;
    }

    public final int getNameId() {
        return nameId;
    }

}
