/*
 * Seven constants; reordering them changes their ordinal() values.
 */
package com.quavidex.stingray.features.onboarding.upsell;

public enum Source {
    ONBOARDING, SETTINGS, BLOCK, CALL_DETAILS, CALL_SCREENER_DISABLE, SAVE_TO_CONTACTS, SPAM_REPORT
}
