/*
 * Applies dial pad keys to the number field of AddBlockingNumber. Digits are appended, back
 * deletes one character, paste replaces the field with the clipboard text, and a long press on
 * back empties the field.
 */
package com.galvanor.scid.ui.blocking;

import android.text.ClipboardManager;
import android.text.TextUtils;

class NumberFieldKeyListener implements DialPadKeyListener {
    final AddBlockingNumber fragment;

    NumberFieldKeyListener(AddBlockingNumber fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onKeyPressed(DialPadKey key) {
        // getDigit returns null for back and paste, so only digit keys take the first branch.
        String digit = DialPadKey.getDigit(key);
        if(!TextUtils.isEmpty(digit)) {
            this.fragment.numberField.setText(this.fragment.numberField.getText() + digit);
        } else if(key == DialPadKey.KEY_BACK) {
            CharSequence curText = this.fragment.numberField.getText();
            if(!TextUtils.isEmpty(curText)) {
                // Drops the last character, so "5551" becomes "555"; an empty field is left alone.
                this.fragment.numberField.setText(curText.subSequence(0, curText.length() - 1));
            }
        } else if(key == DialPadKey.KEY_PASTE) {
            ClipboardManager clipboard = (ClipboardManager)this.fragment.getActivity().getSystemService("clipboard");
            if(clipboard.hasText()) {
                // Paste replaces the whole field rather than inserting at the end.
                this.fragment.numberField.setText(clipboard.getText());
            }
        }
    }

    @Override
    public final void onKeyLongPressed(DialPadKey key) {
        if(key == DialPadKey.KEY_BACK && !TextUtils.isEmpty(this.fragment.numberField.getText())) {
            this.fragment.numberField.setText("");
        }
    }
}
