/*
 * Enumerates the reputation levels a number can carry: neutral, spam or fraud.
 */
package com.quavidex.stingray.data.dto.ingestion;

public enum Reputation {
    NEUTRAL,
    SPAM,
    FRAUD
}
