/*
 * Callbacks that NotSpamDialog and WrongNameDialog call on their parent fragment, which must
 * implement this interface.
 */
package com.quavidex.stingray.ui.userfeedback;

public interface FeedbackDialogListener {
  void onNotSpamConfirmed(String phoneNumber);

  void onWrongNameSubmitted(String phoneNumber, String displayName, String suggestedCallerId,
      boolean sendNotification);
}
