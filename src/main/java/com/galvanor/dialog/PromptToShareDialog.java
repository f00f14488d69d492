/*
 * Shows a one-time prompt inviting the user to share the app, handing the share action to a
 * caller-supplied ShareAppListener. showIfEligible checks the share-shown flag and a usage count
 * of at least 20. It then shows the dialog cached for that activity in a static map, creating it
 * on first use. The shown flag is written from onCreate, so it is set as soon as the dialog first
 * builds its content, whichever button is pressed later. hideShareDialog dismisses the activity's
 * dialog and drops it from the map.
 */
package com.galvanor.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvanor.search.lib.R;
import com.galvanor.util.LibPreferenceUtil;
import com.galvanor.util.WPLog;

import java.util.HashMap;

public class PromptToShareDialog extends PromptDialog
{
    /**
     * Receives the activity the prompt belongs to when share is pressed; the dialog has already
     * been dismissed by then.
     */
    public interface ShareAppListener
    {
        public void onShare(Activity activity);
    }

    // One dialog per activity, kept until hideShareDialog is called.
    private static HashMap dialogsByActivity = new HashMap();
    
    private Button shareButton;
    private Button dismissButton;
    Activity activity;
    ShareAppListener listener;

    public static PromptToShareDialog showIfEligible(Activity activity, ShareAppListener listener,
                                                     PromptDialog$PromptDialogTheme theme)
    {
        PromptToShareDialog dialog = null;
        if (!LibPreferenceUtil.getInstance(activity.getApplicationContext()).isSharePromptShown())
        {
            final int count = LibPreferenceUtil.getInstance(activity.getApplicationContext()).getUsageCount();
            // With a count of 19 null is returned; from 20 on, the cached or newly created dialog
            // is shown.
            if (count >= 20)
            {
                // A cached dialog keeps the listener it was created with; the listener passed here
                // is used only when this activity has no dialog yet.
                dialog = getOrCreate(activity, listener);
                dialog.theme = theme;
                dialog.show();
            }
        }
        return dialog;
    }

    public static void hideShareDialog(Activity activity)
    {
        // getOrCreate creates and stores a dialog when the activity has none, so this always
        // yields a dialog, which is then dismissed and removed from the map.
        PromptToShareDialog dialog = getOrCreate(activity, null);
        if (dialog != null)
        {
            dialog.dismiss();
            if (dialogsByActivity.containsKey(activity))
            {
                if (dialogsByActivity.containsKey(activity))
                {
                    dialogsByActivity.remove(activity);
                }
            }
        }
    }
    
    /**
     * The raw map is keyed by the Activity instance itself, so each activity object gets its own
     * dialog, and the stored value is cast back from Object.
     */
    private static PromptToShareDialog getOrCreate(Activity activity, ShareAppListener listener)
    {
        if (!dialogsByActivity.containsKey(activity))
        {
            if (!dialogsByActivity.containsKey(activity))
            {
                dialogsByActivity.put(activity, new PromptToShareDialog(activity, listener));
            }
        }
        
        return (PromptToShareDialog) dialogsByActivity.get(activity);
    }

    private PromptToShareDialog(Activity activity, ShareAppListener listener)
    {
        super(activity);
        this.activity = activity;
        this.listener = listener;
        // Window features must be requested before setContentView, which happens later in
        // onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static void recordShown(Activity sender) 
    {
        LibPreferenceUtil.getInstance(sender.getApplicationContext()).setSharePromptShown();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.prompt_to_share);
    
        if (theme == PromptDialog$PromptDialogTheme.BLUE)
        {
            ((ImageView)findViewById(R.id.share_icon)).setImageResource(R.drawable.share_icon_blue);
            ((TextView)findViewById(R.id.share_title)).setTextColor(getContext().getResources().getColor(R.color.blue_theme_text));      
        }

        shareButton = (Button)findViewById(R.id.share_button);
        dismissButton = (Button)findViewById(R.id.dismiss_button);

        // onCreate runs on the first show, so the flag is written as soon as the prompt appears,
        // and later showIfEligible calls return null.
        recordShown(activity);

        shareButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                try
                {
                    // Dismissed before the listener runs, so the prompt is gone before the share
                    // flow starts.
                    PromptToShareDialog.this.dismiss();
                    listener.onShare(activity);
                } 
                catch (final ActivityNotFoundException anfe)
                {
                    // Only an ActivityNotFoundException thrown from the listener is caught; the
                    // prompt is closed and a non-cancelable alert reports that sharing is
                    // unavailable.
                    WPLog.logException("PromptToShareDialog", "Sharing not available. Should never happen", anfe);
                    PromptToShareDialog.this.dismiss();
                    
                    final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage(R.string.sharing_not_available).setCancelable(false)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(final DialogInterface dialog, final int id)
                                {
                                    PromptToShareDialog.this.dismiss();
                                }
                            });
                    builder.create().show();
                }     
            }
        });

        dismissButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) 
            {
                PromptToShareDialog.this.dismiss();
            }
        });    
    }
}
