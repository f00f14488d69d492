/*
 * Shows and edits the caller ID display preferences: slim alert, whether each social network's
 * status is shown, recent activity, alert position and color theme. loadData copies the preference
 * values into boolean fields. attach looks up the widgets, wires their handlers and fills the two
 * dropdowns. populate then pushes the cached flags into the checkboxes and into the visibility of
 * the social rows. Each click handler flips its cached flag, writes it to user prefs, updates its
 * own checkbox and sends a tracking event, and the fragment listens for user-prefs changes so it
 * can refresh. populate reads widget fields that setupScreenWidgets assigns, so attach must have
 * run before it.
 */
package com.galvanor.scid.ui.settings;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.galvanor.scid.R;
import com.galvanor.scid.data.DataManager;
import com.galvanor.scid.data.listeners.LoadableItemListener;
import com.galvanor.scid.data.loadable.LoadableItemListenerManager;
import com.galvanor.scid.data.settings.UserPrefs;
import com.galvanor.scid.ui.common.IcsDropDown;
import com.galvanor.scid.util.AppUtil;

public class CallerIDOptionsFragment extends AccountsFragment {
    /**
     * Cached copies of the preferences. The three social flags are true only when that network has
     * a linked account and its show preference is set.
     */
    private boolean mIsSlimAlertOn;
    private boolean mIsShowFacebookOn;
    private boolean mIsShowTwitterOn;
    private boolean mIsShowLinkedInOn;
    private boolean mIsShowRecentActivityOn;

    private CheckedTextView mchtShowFacebook;
    private CheckedTextView mchtShowLinkedIn;
    private CheckedTextView mchtShowRecentActivity;
    private CheckedTextView mchtShowTwitter;

    /**
     * Rows shown instead of a social checkbox when that network has no linked account and slim
     * alert is off.
     */
    private View mFacebookNotLoggedItem;
    private View mLinkedinNotLoggedItem;
    private View mTwitterNotLoggedItem;
    private CheckedTextView mchtSlimAlert;

    private IcsDropDown mCallerIDPositions;
    private IcsDropDown mCallerIDThemes;

    /**
     * The layout id set here is the one the base class inflates for this fragment.
     */
    public CallerIDOptionsFragment () {
        _resIdFragment = R.layout.caller_id_options_fragment;
    }

    /**
     * Events from this registration arrive in onItemChanged, and removeListeners undoes it.
     */
    protected void addListeners() {
        LoadableItemListenerManager.getUserPrefsListeners().add(this);
    }

    @Override
    protected void loadParams(Bundle savedInstanceState) throws Exception {
    }

    @Override
    protected void loadData() throws Exception {
        mIsSlimAlertOn = dm().userPrefs().getShowSlimAlert();
        // A network with no linked account reads as off even when its show preference is true, so
        // its checkbox starts unchecked.
        mIsShowFacebookOn = dm().userPrefs().hasAccount(DataManager.SocialAccountProvider.Facebook) && dm().userPrefs().shouldShowFacebook();
        mIsShowTwitterOn = dm().userPrefs().hasAccount(DataManager.SocialAccountProvider.Twitter) && dm().userPrefs().shouldShowTwitter();
        mIsShowLinkedInOn = dm().userPrefs().hasAccount(DataManager.SocialAccountProvider.LinkedIn) && dm().userPrefs().shouldShowLinkedIn();
        mIsShowRecentActivityOn = dm().userPrefs().shouldShowRecentActivity();
    }

    @Override
    protected void attach() {
        // setupScreenWidgets must come first because both populate methods use the dropdown fields
        // it assigns.
        setupScreenWidgets();
        populateCallerIDPositions();
        populateCallerIDThemes();
    }

    @Override
    protected void populate() throws Exception {
        if (mIsSlimAlertOn != mchtSlimAlert.isChecked()) {
            mchtSlimAlert.setChecked(mIsSlimAlertOn);
        }
        if (mIsShowRecentActivityOn != mchtShowRecentActivity.isChecked()) {
            mchtShowRecentActivity.setChecked(mIsShowRecentActivityOn);
        }
        // Visibility is settled first, then updateAvailableCallerIDOptions sets the enabled state
        // and color of all four checkboxes from the slim alert flag.
        updateSocialOptions();
        updateAvailableCallerIDOptions();
    }

    /**
     * Nothing is saved here, because loadData re-reads every value from user prefs.
     */
    @Override
    protected void saveParams(Bundle outState) {
    }

    protected void removeListeners() {
        LoadableItemListenerManager.getUserPrefsListeners().remove(this);
    }

    /**
     * With a linked account, shows the checkbox row, hides the not-logged row and enables the
     * checkbox with the cached flag. Without one, it swaps the two rows and leaves the checkbox
     * state alone. It is only called while slim alert is off, so enabled=true here agrees with
     * what updateAvailableCallerIDOptions applies right after. Every caller passes the same
     * checkbox as both the row and the checkbox.
     */
    private void updateSocialStatusBasedItem(DataManager.SocialAccountProvider account, View showLoggeditem, View showNotLoggeditem, CheckedTextView showAccountView, Boolean showAccountOn) {
        if (dm().userPrefs().hasAccount(account)) {
            showNotLoggeditem.setVisibility(View.GONE);
            showLoggeditem.setVisibility(View.VISIBLE);
            updateCheckedTextView(showAccountView, true, showAccountOn);
        } else {
            showLoggeditem.setVisibility(View.GONE);
            showNotLoggeditem.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The check state is written only when it differs. Enabled boxes get the grey_text color and
     * disabled ones get text_medium, so a disabled box still shows its check mark but in the
     * dimmer color.
     */
    private void updateCheckedTextView(CheckedTextView checkedTextView, boolean enabled, boolean checked) {
        if (checked != checkedTextView.isChecked()) {
            checkedTextView.setChecked(checked);
        }
        checkedTextView.setEnabled(enabled);
        if (enabled) {
            checkedTextView.setTextColor(dm().getColorFromResId(R.color.grey_text));
        } else {
            checkedTextView.setTextColor(dm().getColorFromResId(R.color.text_medium));
        }
    }

    /**
     * The dialog has only a cancel button with no listener, so the only thing to do is close it.
     * No account is added from here.
     */
    protected void showEnableSocialAccounts() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.add_the_social_account).setNeutralButton(android.R.string.cancel,null);
        builder.create().show();
    }

    /**
     * The stored preference is an index into the positions string array. The tracking code in
     * setupScreenWidgets reads index 0 as top, 1 as middle and 2 as bottom.
     */
    private void populateCallerIDPositions() {
        final String[] callerIdStandardPositions = getResources().getStringArray(R.array.callerid_standard_positions);
        mCallerIDPositions.setHeader(gs(R.string.setting_caller_alert_position));
        mCallerIDPositions.setDropDownItems(callerIdStandardPositions);
        if (mCallerIDPositions != null) {
            int position = dm().userPrefs().getStandardCallerIdPosition();
            mCallerIDPositions.setActiveItem(position);
        }
    }

    /**
     * The stored theme is an index into the color themes array, with 1 tracked as dark and every
     * other value as light.
     */
    private void populateCallerIDThemes() {
        final String[] callerIdThemes = getResources().getStringArray(R.array.callerid_color_themes);
        mCallerIDThemes.setHeader(gs(R.string.setting_callerid_theme));
        mCallerIDThemes.setDropDownItems(callerIdThemes);
        if (mCallerIDThemes != null) {
            int position = dm().userPrefs().getStandardCallerIdTheme();
            mCallerIDThemes.setActiveItem(position);
        }
    }

    /**
     * Slim alert on disables all four checkboxes but keeps their check marks. For example, with
     * slim on and the Facebook flag true, the Facebook box stays checked but is disabled and
     * colored text_medium.
     */
    private void updateAvailableCallerIDOptions() {
        updateCheckedTextView(mchtShowFacebook, !mIsSlimAlertOn, mIsShowFacebookOn);
        updateCheckedTextView(mchtShowTwitter, !mIsSlimAlertOn, mIsShowTwitterOn);
        updateCheckedTextView(mchtShowLinkedIn, !mIsSlimAlertOn, mIsShowLinkedInOn);
        updateCheckedTextView(mchtShowRecentActivity, !mIsSlimAlertOn, mIsShowRecentActivityOn);
    }

    /**
     * With slim alert on, all three social checkboxes are shown whether or not an account exists,
     * and updateAvailableCallerIDOptions then disables them. With it off, each row follows that
     * network's account state.
     */
    private void updateSocialOptions() {
        if (mIsSlimAlertOn) {
            mchtShowFacebook.setVisibility(View.VISIBLE);
            mFacebookNotLoggedItem.setVisibility(View.GONE);
            mchtShowTwitter.setVisibility(View.VISIBLE);
            mTwitterNotLoggedItem.setVisibility(View.GONE);
            mchtShowLinkedIn.setVisibility(View.VISIBLE);
            mLinkedinNotLoggedItem.setVisibility(View.GONE);
        } else {
            updateSocialStatusBasedItem(DataManager.SocialAccountProvider.Facebook, mchtShowFacebook, mFacebookNotLoggedItem, mchtShowFacebook, mIsShowFacebookOn);
            updateSocialStatusBasedItem(DataManager.SocialAccountProvider.Twitter, mchtShowTwitter, mTwitterNotLoggedItem, mchtShowTwitter, mIsShowTwitterOn);
            updateSocialStatusBasedItem(DataManager.SocialAccountProvider.LinkedIn, mchtShowLinkedIn, mLinkedinNotLoggedItem, mchtShowLinkedIn, mIsShowLinkedInOn);
        }
    }

    private void setupScreenWidgets() {
        mchtSlimAlert = (CheckedTextView) findViewById(R.id.chtSlimAlert);
        mchtSlimAlert.setTypeface(ui().getLightTypeface(getActivity()));
        mchtSlimAlert.setText(AppUtil.getFormattedLabel(R.string.settings_use_slim_alert));
        mchtSlimAlert.setCheckMarkDrawable(R.drawable.btn_holo_check);
        mchtSlimAlert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After the new value is stored, both update methods run again so the social rows
                // and their enabled state follow the toggle right away. The usage counter is only
                // bumped when slim alert is turned on.
                mIsSlimAlertOn = !mIsSlimAlertOn;
                dm().userPrefs().setShowSlimAlert(mIsSlimAlertOn);
                boolean bChecked = mIsSlimAlertOn;
                mchtSlimAlert.setChecked(bChecked);
                updateSocialOptions();
                updateAvailableCallerIDOptions();
                if (bChecked) im().registerUsage("na_set_slim");
                scid().im().trackEvent("ui_settings.size_display", "small_caller_id", bChecked ? "on" : "off");
            }
        });

        mCallerIDPositions = (IcsDropDown) findViewById(R.id.callerIdStandardPositions);
        // The handler is attached only while the dropdown has no items. That is the case on the
        // first pass, because populateCallerIDPositions sets the items after this method returns.
        if (mCallerIDPositions.getDropDownItems() == null) {
            mCallerIDPositions.setOnIcsDropDownItemSelectedListener(new IcsDropDown.OnIcsDropDownItemSelectedListener() {
                @Override
                public void onItemSelected(int position) {
                    dm().userPrefs().setStandardCallerIdPosition(position);

                    // The raw index is what gets stored. The label is used only for tracking, and
                    // any index other than 1 or 2 is tracked as top.
                    String positionLabel = "top";
                    if (position == 1) {
                        positionLabel = "middle";
                    } else if (position == 2) {
                        positionLabel = "bottom";
                    }
                    scid().im().trackEvent("ui_settings.size_display", "caller_id_position", positionLabel);
                }
            });
        }

        mCallerIDThemes = (IcsDropDown) findViewById(R.id.callerIdThemes);
        if (mCallerIDThemes.getDropDownItems() == null) {
            mCallerIDThemes.setOnIcsDropDownItemSelectedListener(new IcsDropDown.OnIcsDropDownItemSelectedListener() {
                @Override
                public void onItemSelected(int position) {
                    // The raw index is stored, and the tracking label maps 1 to dark and anything
                    // else to light.
                    dm().userPrefs().setStandardCallerIdTheme(position);

                    String theme = "light";
                    if (position == 1) {
                        theme = "dark";
                    }
                    scid().im().trackEvent("ui_settings.size_display", "caller_id_theme", theme);
                }
            });
        }

        mchtShowFacebook = (CheckedTextView) findViewById(R.id.chtShowFacebook);
        mchtShowFacebook.setTypeface(ui().getLightTypeface(getActivity()));
        mchtShowFacebook.setCheckMarkDrawable(R.drawable.btn_holo_check);
        mchtShowFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a linked account lets the flag toggle and persist. Otherwise the flag stays
                // unchanged and the add-account dialog is shown instead.
                if (dm().userPrefs().hasAccount(DataManager.SocialAccountProvider.Facebook)) {
                    mIsShowFacebookOn = !mIsShowFacebookOn;
                    dm().userPrefs().setShouldShowFacebook(mIsShowFacebookOn);
                    boolean bChecked = mIsShowFacebookOn;
                    mchtShowFacebook.setChecked(bChecked);
                    scid().im().trackEvent("ui_settings.size_display", "show_fb_status", bChecked ? "on" : "off");
                } else {
                    CallerIDOptionsFragment.this.showEnableSocialAccounts();
                }
            }
        });
        mchtShowTwitter = (CheckedTextView) findViewById(R.id.chtShowTwitter);
        mchtShowTwitter.setTypeface(ui().getLightTypeface(getActivity()));
        mchtShowTwitter.setCheckMarkDrawable(R.drawable.btn_holo_check);
        mchtShowTwitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same toggle-or-dialog pattern as Facebook, using the Twitter preference and
                // event label.
                if (dm().userPrefs().hasAccount(DataManager.SocialAccountProvider.Twitter)) {
                    mIsShowTwitterOn = !mIsShowTwitterOn;
                    dm().userPrefs().setShouldShowTwitter(mIsShowTwitterOn);
                    boolean bChecked = mIsShowTwitterOn;
                    mchtShowTwitter.setChecked(bChecked);
                    scid().im().trackEvent("ui_settings.size_display", "show_tw_status", bChecked ? "on" : "off");
                } else {
                    CallerIDOptionsFragment.this.showEnableSocialAccounts();
                }
            }
        });

        mchtShowLinkedIn = (CheckedTextView) findViewById(R.id.chtShowLinkedIn);
        mchtShowLinkedIn.setTypeface(ui().getLightTypeface(getActivity()));
        mchtShowLinkedIn.setCheckMarkDrawable(R.drawable.btn_holo_check);
        mchtShowLinkedIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same toggle-or-dialog pattern as Facebook, using the LinkedIn preference and
                // event label.
                if (dm().userPrefs().hasAccount(DataManager.SocialAccountProvider.LinkedIn)) {
                    mIsShowLinkedInOn = !mIsShowLinkedInOn;
                    dm().userPrefs().setShouldShowLinkedIn(mIsShowLinkedInOn);

                    boolean bChecked = mIsShowLinkedInOn;
                    mchtShowLinkedIn.setChecked(bChecked);
                    scid().im().trackEvent("ui_settings.size_display", "show_ln_status", bChecked ? "on" : "off");
                } else {
                    CallerIDOptionsFragment.this.showEnableSocialAccounts();
                }
            }
        });

        mchtShowRecentActivity = (CheckedTextView) findViewById(R.id.chtShowRecentActivity);
        mchtShowRecentActivity.setTypeface(ui().getLightTypeface(getActivity()));
        mchtShowRecentActivity.setCheckMarkDrawable(R.drawable.btn_holo_check);
        mchtShowRecentActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recent activity needs no account, so it always toggles. Its usage counter is
                // bumped only when the option is turned off.
                mIsShowRecentActivityOn = !mIsShowRecentActivityOn;
                dm().userPrefs().setShouldShowRecentActivity(mIsShowRecentActivityOn);
                boolean bChecked = mIsShowRecentActivityOn;
                mchtShowRecentActivity.setChecked(bChecked);
                if (!bChecked) im().registerUsage("rec_off");
                scid().im().trackEvent("ui_settings.size_display", "show_recent_activity", bChecked ? "on" : "off");
            }
        });

        mFacebookNotLoggedItem = findViewById(R.id.itemFacebookNotLogged);
        mTwitterNotLoggedItem = findViewById(R.id.itemTwitterNotLogged);
        mLinkedinNotLoggedItem = findViewById(R.id.itemLinkedinNotLogged);

        // Each add-account button is bound to its own network through an AccountClickListener.
        Button mBtnAddFacebookAccount = (Button) findViewById(R.id.btnAddFacebookAccount);
        mBtnAddFacebookAccount.setOnClickListener(new AccountClickListener(DataManager.SocialAccountProvider.Facebook));
        Button mBtnAddTwitterAccount = (Button) findViewById(R.id.btnAddTwitterAccount);
        mBtnAddTwitterAccount.setOnClickListener(new AccountClickListener(DataManager.SocialAccountProvider.Twitter));
        Button mBtnAddLinkedinAccount = (Button) findViewById(R.id.btnAddLinkedinAccount);
        mBtnAddLinkedinAccount.setOnClickListener(new AccountClickListener(DataManager.SocialAccountProvider.LinkedIn));

        // These account-type labels only receive the light typeface and get no handlers.
        TextView noFacebook = (TextView) findViewById(R.id.txtFacebookAccountType);
        noFacebook.setTypeface(ui().getLightTypeface(getActivity()));

        TextView noTwitter = (TextView) findViewById(R.id.txtTwitterAccountType);
        noTwitter.setTypeface(ui().getLightTypeface(getActivity()));

        TextView noLinkedIn = (TextView) findViewById(R.id.txtLinkedinAccountType);
        noLinkedIn.setTypeface(ui().getLightTypeface(getActivity()));
    }

    @Override
    public void onItemChanged(final LoadableItemListener.LoadableItemEvent<UserPrefs> evt) throws Exception {
        // Any user-prefs change received through the addListeners registration is handed to
        // loadDataAndPopulate, so the screen can reflect prefs changed elsewhere.
        loadDataAndPopulate();
    }
}
