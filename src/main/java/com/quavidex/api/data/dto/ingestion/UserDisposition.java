/*
 * Enumerates a user's own list status for a number: none, blacklisted or whitelisted.
 */
package com.quavidex.api.data.dto.ingestion;

public enum UserDisposition {
    NONE,
    BLACKLISTED,
    WHITELISTED
}
