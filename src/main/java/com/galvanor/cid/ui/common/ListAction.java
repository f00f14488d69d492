package com.galvanor.cid.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import com.galvanor.scid.R;

/** A list row holding one action button; its type tells what the action does. */
public class ListAction extends LinearLayout {
    public enum ACTION_TYPE { BLOCK, UNBLOCK, CALL, TEXT, MORE }

    private ACTION_TYPE mActionType;

    public ListAction(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Button getActionButton() {
        return (Button) findViewById(R.id.list_action_button);
    }

    public void setActionText(String text) {
        getActionButton().setText(text);
    }

    public void setActionType(ACTION_TYPE type) {
        mActionType = type;
    }

    public ACTION_TYPE getActionType() {
        return mActionType;
    }
}
