/*
 * Renders one matched social profile row and lets the user remove that match. bind fills the
 * photo, provider hint icon, name and provider label from a SocialMatchListItem, and wires the
 * remove button. A row whose name contains one of the "select … profile" strings is a placeholder:
 * its remove button and type label are hidden, and SocialProfilesActivity's item click treats it
 * as the way to pick a profile. Removing asks for confirmation in the activity passed to
 * setActivity, shows a progress dialog and sends Dissociate resolution feedback. bind relies on
 * the child views that bindViews found.
 */
package com.galvanor.scid.ui.callingcard2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.webascender.callerid.R;
import com.galvanor.contact.graph.ResolutionFeedbackStatus;
import com.galvanor.scid.ScidApp;
import com.galvanor.scid.data.ContactHelper;
import com.galvanor.scid.data.DataManager;
import com.galvanor.scid.data.ScidDbConstants;
import com.galvanor.scid.data.ScidEntity;
import com.galvanor.scid.data.settings.UserPrefs;
import com.galvanor.scid.ui.LoadableImageView;
import com.galvanor.scid.ui.ScidLinearLayout;
import com.galvanor.scid.ui.UiManager;

public class SocialMatchListItemView extends ScidLinearLayout implements ScidDbConstants {
    /**
     * Its text is also put into the removal confirmation message, so the message shows the
     * HTML-decoded name exactly as displayed.
     */
    TextView personNameView;
    /**
     * Read by SocialProfilesActivity's item click to get the provider of a tapped row; it is null
     * until bind runs, and bind(null) sets it back to null.
     */
    public SocialMatchListItem matchItem;
    private TextView typeView;
    private LoadableImageView photoView;
    private ImageView hintIcon;
    private Button removeButton;
    /**
     * Host for the reconnect prompt and both dialogs; it stays null until setActivity is called,
     * and the remove click needs it.
     */
    SocialProfilesActivity activity;
    /**
     * Kept from the constructor and used to fetch the placeholder strings that bind compares names
     * against.
     */
    private Context context;

    public SocialMatchListItemView(Context context) {
        super(context);
        this.context = context;
    }

    public SocialMatchListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * bind sets the button VISIBLE again for any non-placeholder name, so this only sticks if it
     * is called after bind.
     */
    public final void hideRemoveButton() {
        removeButton.setVisibility((View.GONE));
    }

    @Override
    protected final void bindViews() {
        personNameView = (TextView)findViewById(R.id.social_match_person_name);
        personNameView.setTypeface(uiManager().getTypeface(this.getContext()));
        typeView = (TextView)findViewById(R.id.social_match_type);
        typeView.setTypeface(uiManager().getTypeface(this.getContext()));
        photoView = (LoadableImageView)findViewById(R.id.livProfilePhoto);
        hintIcon = (ImageView)findViewById(R.id.imgSocialHint);
        removeButton = (Button) findViewById(R.id.removeBtn);
    }

    @Override
    protected final void onShow() {
    }

    @Override
    protected final void onHide() {
    }

    /**
     * A null item only clears matchItem and leaves every view showing whatever it showed before.
     */
    public final void bind(SocialMatchListItem item) {
        matchItem = item;
        if (matchItem != null) {
            photoView.load(item.photoUrl, item.iconResId);
            // When the fallback image is one of the three full provider icons, the photo already
            // shows the provider, so the small hint is hidden; INVISIBLE keeps its space in the
            // layout.
            if (item.iconResId == R.drawable.match_ic_facebook || item.iconResId == R.drawable.match_ic_twitter || item.iconResId == R.drawable.match_ic_linkedin){
                hintIcon.setVisibility(View.INVISIBLE);
            }
            else{
                // If the provider is none of the three, the hint keeps whatever background it
                // already had.
                if (matchItem.provider == DataManager.SocialAccountProvider.Facebook){
                    hintIcon.setBackgroundResource(R.drawable.micro_ic_facebook);
                }
                else if (matchItem.provider == DataManager.SocialAccountProvider.LinkedIn){
                    hintIcon.setBackgroundResource(R.drawable.micro_ic_linkedin);
                }
                else if (matchItem.provider == DataManager.SocialAccountProvider.Twitter){
                    hintIcon.setBackgroundResource(R.drawable.micro_ic_twitter);
                }
            }

            // The listener reads the matchItem field when tapped, not when bound, so it acts on
            // whatever item the row holds at that moment.
            removeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    scid().analytics.trackEvent("ui_social_profile_links", "remove.social_profile", "tap");
                    scid().dataManager().userPrefs();
                    // A provider that needs reconnecting gets the reconnect prompt instead of the
                    // removal confirmation.
                    if (UserPrefs.needsReconnect(matchItem.provider)){
                        uiManager();
                        UiManager.showReconnect(activity,matchItem.provider);
                    }else {
                        // The provider is fixed at tap time so the confirmation callback uses it
                        // even if the row is rebound before the user confirms.
                        final DataManager.SocialAccountProvider provider = matchItem.provider;
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setMessage(dm().formatString(R.string.social_match_confirm_remove_format, new Object[]{personNameView.getText()}));
                        // A null cancel listener just dismisses the dialog without sending
                        // anything.
                        builder.setCancelable(true).setNegativeButton(android.R.string.cancel, null);
                        builder.setPositiveButton(R.string.remove
                                , new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            String source = getResources().getString(R.string.device_source);
                                            String accountType = ContactHelper.getAccountType(provider);
                                            ScidApp.instance().dialogs().show(activity, R.string.removing, false);
                                            // Feedback is keyed by the device source string, the
                                            // provider's account type and the item's profile and
                                            // contact ids; the progress dialog shown just before
                                            // it stays open until the activity sees the match
                                            // change.
                                            ScidEntity.Commands.sendResolutionFeedback(source, accountType, matchItem.profileId, matchItem.contactId, -1L, ResolutionFeedbackStatus.Dissociate);
                                        }
                                    }
                                );
                        builder.show();
                    }
                }
            });
            if (personNameView != null){
                personNameView.setVisibility(View.VISIBLE);
                String matchName = matchItem.name;
                // An empty or null name hides only the name view; the remove button and type label
                // keep their earlier visibility.
                if (!TextUtils.isEmpty(matchName)) {
                    personNameView.setText(Html.fromHtml(matchName));
                    // Placeholders are recognised by substring: a name containing the
                    // select_twitter_profile text, for example, hides both the remove button and
                    // the type label.
                    if (!matchName.contains(context.getResources().getString(R.string.select_facebook_profile))
                                &&
                        !matchName.contains(context.getResources().getString(R.string.select_linkedin_profile))
                                &&
                        !matchName.contains(context.getResources().getString(R.string.select_twitter_profile))) {
                        removeButton.setVisibility(View.VISIBLE);
                        typeView.setVisibility(View.VISIBLE);
                    }
                    else{
                        removeButton.setVisibility(View.GONE);
                        typeView.setVisibility(View.GONE);
                    }
                }
                else {
                    personNameView.setVisibility(View.GONE);
                }
            }
            // The label text is set even when the type view is hidden, so it is ready if the row
            // is rebound to a real match.
            if (matchItem.provider == DataManager.SocialAccountProvider.Facebook) {
                typeView.setText(getResources().getString(R.string.source_facebook));
            }
            else if (matchItem.provider == DataManager.SocialAccountProvider.LinkedIn) {
                typeView.setText(getResources().getString(R.string.source_linkedin));
            }
            else if (matchItem.provider == DataManager.SocialAccountProvider.Twitter) {
                typeView.setText(getResources().getString(R.string.source_twitter));
            }
        }
    }

    public final void setActivity(Activity activity)
    {
        // Any Activity other than a SocialProfilesActivity makes this cast throw
        // ClassCastException.
        this.activity = (SocialProfilesActivity)activity;
    }
}
