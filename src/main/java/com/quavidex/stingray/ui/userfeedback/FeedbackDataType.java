/*
 * The two kinds of feedback a user can pick, passed to FeedbackTypeListener.
 */
package com.quavidex.stingray.ui.userfeedback;

public enum FeedbackDataType {
  REPUTATION,
  IDENTITY
}
