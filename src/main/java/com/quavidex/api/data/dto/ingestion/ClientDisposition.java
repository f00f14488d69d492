/*
 * Enumerates client dispositions: OK, or AUTOVM or AUTOBLOCK, each paired with the same four
 * suffixes.
 */
package com.quavidex.api.data.dto.ingestion;

public enum ClientDisposition {
    OK,
    AUTOVM_REP,
    AUTOVM_PRIVATE,
    AUTOVM_INTL,
    AUTOVM_UNKNOWN,
    AUTOBLOCK_REP,
    AUTOBLOCK_PRIVATE,
    AUTOBLOCK_INTL,
    AUTOBLOCK_UNKNOWN
}
