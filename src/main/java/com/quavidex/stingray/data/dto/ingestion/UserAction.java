/*
 * Two constants naming blacklist additions and removals, with no extra data.
 */
package com.quavidex.stingray.data.dto.ingestion;

public enum UserAction {
    ADD_BLACKLIST, REMOVE_BLACKLIST
}
