package com.quavidex.stingray.service.OnCallOperation;

/**
 * Outcome of the automatic blocking of a private call, as analytics reports it.
 */
public enum AutoBlockType {
    BLOCKED_AUTO_PRIVATE,
    AUTO_BLOCK_PASS
}
