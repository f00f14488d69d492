/*
 * Enumerates the categories a caller ID display can take, from private to multi-contact.
 */
package com.quavidex.stingray.ui;

public enum CallerIdDisplayType {
    PRIVATE,
    FRAUD,
    SPAM,
    SAVED_CONTACT,
    CALL_SCREENER,
    IDENTIFIED,
    PREMIUM,
    NOT_IDENTIFIED,
    MULTI_CONTACT
}
