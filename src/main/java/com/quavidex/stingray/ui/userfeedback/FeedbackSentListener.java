package com.quavidex.stingray.ui.userfeedback;

/**
 * View callback for the presenter, called once a feedback request succeeds.
 */
public interface FeedbackSentListener {
  void onFeedbackSent();
}
