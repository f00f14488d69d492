package com.quavidex.stingray.ui.userfeedback;

/**
 * Callback for when the user selects which kind of feedback to give.
 */
public interface FeedbackTypeListener {
  void onFeedbackTypeChosen(FeedbackDataType dataType);
}
