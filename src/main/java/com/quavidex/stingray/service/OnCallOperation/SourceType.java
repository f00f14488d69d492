/*
 * Pairs each lookup source with two event names, one for a shown caller ID and one for a blocked
 * call.
 */
package com.quavidex.stingray.service.OnCallOperation;

public enum SourceType {
    NO_LOOKUP("SHOWED_CALLER_ID_NO_LOOKUP", "BLOCKED_THE_CALL_NO_LOOKUP"),
    CACHE_LOOKUP("SHOWED_CALLER_ID_CACHE_LOOKUP", "BLOCKED_THE_CALL_CACHE_LOOKUP"),
    API_LOOKUP("SHOWED_CALLER_ID_API_LOOKUP", "BLOCKED_THE_CALL_API_LOOKUP");
    private final String showed;
    private final String blocked;

    SourceType(String showed, String blocked) {
        this.showed = showed;
        this.blocked = blocked;
    }

    /**
     * Chooses by outcome: CACHE_LOOKUP with true gives "SHOWED_CALLER_ID_CACHE_LOOKUP", and with
     * false gives "BLOCKED_THE_CALL_CACHE_LOOKUP".
     */
    public String getPerformanceForSourceType(boolean shown) {
        if (shown) {
            return showed;
        }
        return blocked;
    }
}
