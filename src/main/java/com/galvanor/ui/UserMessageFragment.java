package com.galvanor.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.galvanor.service.data.UserMessage;

/** Shows a service message as a dialog; its link goes to the listener. */
public class UserMessageFragment extends DialogFragment {
    public interface OnWpLinkClickListener {
        void onFragmentRemoved(UserMessageFragment f);

        void onLinkClick(String url, String campaignID);

        void onMessageAction(UserMessage msg, int idx);
    }

    private final UserMessage message;
    private final OnWpLinkClickListener listener;

    public UserMessageFragment(UserMessage message, OnWpLinkClickListener listener) {
        this.message = message;
        this.listener = listener;
    }

    /** The system recreates the dialog with this; without its message it closes, as the screen marked it shown. */
    public UserMessageFragment() {
        this(null, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (message == null) {
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder b = new AlertDialog.Builder(requireContext()).setTitle(message.title).setMessage(message.text);
        if (message.linkUrl != null) {
            b.setPositiveButton(message.linkText != null ? message.linkText : message.linkUrl, (d, w) -> {
                listener.onLinkClick(message.linkUrl, message.campaignId);
                listener.onMessageAction(message, 1);
            });
        }
        b.setNegativeButton(android.R.string.cancel, (d, w) -> listener.onFragmentRemoved(this));
        return b.create();
    }
}
