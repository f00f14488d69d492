package com.quavidex.stingray.ui.userfeedback;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.quavidex.stingray.model.CallLogItem;

/**
 * Opens the feedback dialog for the kind the user chose: not-spam for the reputation, wrong name
 * for the identity. The dialog reports back to the host fragment, its parent.
 */
public class FeedbackLauncher {

    public void launch(FeedbackDataType feedbackDataType, CallLogItem callLogItem, Fragment host) {
        DialogFragment dialog = feedbackDataType == FeedbackDataType.REPUTATION
                ? NotSpamDialog.newInstance(callLogItem.getPhone())
                : WrongNameDialog.newInstance(callLogItem.getPhone(), callLogItem.getDisplayName());
        dialog.show(host.getChildFragmentManager(), feedbackDataType.name());
    }
}
