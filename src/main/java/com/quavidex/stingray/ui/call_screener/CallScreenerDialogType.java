/*
 * Enumerates three call screener dialog kinds: screened call, allow prompt and confirmation.
 */
package com.quavidex.stingray.ui.call_screener;

public enum CallScreenerDialogType {
    SCREENED_CALL,
    ALLOW_PROMPT,
    CONFIRMATION,
}
