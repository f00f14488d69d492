package com.quavidex.client.callerid.ui;

/**
 * Durations (ms) of the caller-ID screens. The layer reads its resources through this class, not through R.
 */
public final class IntIds {

    public static final int postCallDuration = R.integer.postCallDuration;
    public static final int surveyAnswerDelay = R.integer.surveyAnswerDelay;
    public static final int surveyDuration = R.integer.surveyDuration;

    private IntIds() {
    }
}
