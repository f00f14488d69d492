/*
 * Shows a one-time prompt inviting the user to rate the app, opening the given URL in whatever
 * activity handles it. showIfEligible checks a done flag and the stored usage count in
 * LibPreferenceUtil. It then builds the dialog, sets its theme and shows it, keeping a weak
 * reference so hideRatePrompt can dismiss it later. Rating, pressing dismiss and cancelling all
 * set the done flag, so the prompt is not offered again; hideRatePrompt does not set it. onCreate
 * inflates the layout, applies the theme and wires both buttons.
 */
package com.galvanor.dialog;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvanor.search.lib.R;
import com.galvanor.util.LibPreferenceUtil;
import com.galvanor.util.WPLog;

import java.lang.ref.WeakReference;

public class PromptToRateDialog extends PromptDialog
{
    private Button rateButton;
    private Button dismissButton;
    LibPreferenceUtil preferenceUtil;

    Context context;
    String rateUrl;

    // Weak, so a prompt dismissed by the user does not keep its activity alive.
    private static WeakReference<PromptToRateDialog> shownDialog;

    public static PromptToRateDialog showIfEligible(final Context context, String rateUrl,
                                                    PromptDialog$PromptDialogTheme theme)
    {
        PromptToRateDialog dialog = null;
        if (!LibPreferenceUtil.getInstance(context).isRatePromptDone())
        {
            final int count = LibPreferenceUtil.getInstance(context).getUsageCount();
            // The threshold is 8 uses: with a count of 7 nothing is shown and null is returned,
            // while at 8 or more the dialog is built. Null is also returned once the done flag is
            // set.
            if (count >= 8)
            {
                dialog = create(context, rateUrl);
                // The theme must be set before show(), because show() runs onCreate on first
                // display and onCreate reads the theme to pick the icon and title colour.
                dialog.theme = theme;
                dialog.show();
                // Only the most recently shown dialog is tracked; any earlier reference is
                // replaced.
                shownDialog = new WeakReference<PromptToRateDialog>(dialog);
            }
        }
        return dialog;
    }

    public static void hideRatePrompt(final Context context)
    {
        final PromptToRateDialog dialog = shownDialog != null ? shownDialog.get() : null;
        // Cleared before dismissing, so a repeated call finds nothing and does nothing.
        shownDialog = null;
        if (dialog != null)
        {
            dialog.dismiss();
        }
    }
    
    private static PromptToRateDialog create(final Context context, String rateUrl)
    {
        return new PromptToRateDialog(context, rateUrl);
    }

    private PromptToRateDialog(final Context context, String rateUrl)
    {
        // The cancel listener covers the back key, which does not go through either button, so a
        // cancelled prompt is still marked done.
        super(context, new DialogInterface.OnCancelListener()
            {
                @Override
                public void onCancel(DialogInterface dialog)
                {
                    Log.v("PromptToRateDialog", "Dialog cancelled");
                    LibPreferenceUtil.getInstance(context).setRatePromptDone();
                }
            });
        
        preferenceUtil = LibPreferenceUtil.getInstance(context);

        this.context = context;
        this.rateUrl = rateUrl;
        // Requested here because window features must be requested before setContentView, which
        // runs later in onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView (R.layout.prompt_to_rate);

        rateButton = (Button)findViewById(R.id.rate_button);
        dismissButton = (Button)findViewById(R.id.dismiss_button);

        // Only BLUE changes the views; any other theme keeps the layout's own icon and title
        // colour.
        if (theme == PromptDialog$PromptDialogTheme.BLUE)
        {
            ((ImageView)findViewById(R.id.rate_icon)).setImageResource(R.drawable.rate_icon_blue);
            ((TextView)findViewById(R.id.rate_title)).setTextColor(getContext().getResources().getColor(R.color.blue_theme_text));
        }

        rateButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) 
            {
                // Marked done before launching, so the prompt is not offered again even if no
                // activity can open the URL.
                preferenceUtil.setRatePromptDone();
                final Intent intent = new Intent(Intent.ACTION_VIEW,
                                                 Uri.parse(rateUrl));
                try
                {
                    context.startActivity(intent);
                    PromptToRateDialog.this.dismiss();
                }
                catch (final ActivityNotFoundException anfe)
                {
                    // When nothing handles the URL, the prompt is closed and a non-cancelable
                    // alert reports that rating is unavailable.
                    WPLog.logException("PromptToRateDialog", "Rating not available", anfe);
                    PromptToRateDialog.this.dismiss();
                    
                    final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(R.string.rating_not_available).setCancelable(false)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(final DialogInterface dialog, final int id)
                                {
                                    PromptToRateDialog.this.dismiss();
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
                preferenceUtil.setRatePromptDone();
                PromptToRateDialog.this.dismiss();
            }
        });    
    }
}
