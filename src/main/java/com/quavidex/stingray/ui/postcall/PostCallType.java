package com.quavidex.stingray.ui.postcall;

/**
 * Chooses what PostCallView shows. MISSED_CALL hides the feedback footer.
 */
public enum PostCallType {
    /**
     * Call Ended displays the footer, which prompts users to send feedback on an identified,
     * spam or fraud phone call
     */
    CALL_ENDED,
    /**
     * MISSED_CALL: A missed call
     */
    MISSED_CALL
}
