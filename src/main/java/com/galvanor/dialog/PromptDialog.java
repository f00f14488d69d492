/*
 * Base for the prompt dialogs: holds a theme, GREEN unless a caller sets it, and optionally
 * installs a cancel listener with cancelling enabled.
 */
package com.galvanor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class PromptDialog extends Dialog
{
    protected PromptDialog$PromptDialogTheme theme = PromptDialog$PromptDialogTheme.GREEN;

    public PromptDialog(Context context)
    {
        super(context);
    }

    public PromptDialog(Context context, DialogInterface.OnCancelListener cancelListener)
    {
        super(context, true, cancelListener);
    }
}
