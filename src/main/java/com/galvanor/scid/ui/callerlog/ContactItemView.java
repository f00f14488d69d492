/*
 * Shows one contact row in the caller log, with a drop-down of quick actions for that contact.
 * attach collects the child views. setContact then fills the row from a cached slim entity through
 * setupWithScidEntity, or from the contact's own fields and stored URLs when no entity exists.
 * Tapping the menu area builds the drop-down, shows or hides items by blocked state, and sends the
 * chosen item to handleMenuAction. That method records a tracking event and then calls, texts,
 * blocks, unblocks or opens a profile. As a change listener, the row refreshes its blocked line
 * when its entity changes and follows id remapping.
 */
package com.galvanor.scid.ui.callerlog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galvanor.scid.R;
import com.galvanor.scid.data.BlockedContact;
import com.galvanor.scid.data.ScidEntity;
import com.galvanor.scid.data.SearchableContact;
import com.galvanor.scid.data.SlimCidEntity;
import com.galvanor.scid.data.SlimPhoneData;
import com.galvanor.scid.data.SocialContactsStatusInfo;
import com.galvanor.scid.data.listeners.ScidChangeListener;
import com.galvanor.scid.ui.LoadableImageView;
import com.galvanor.scid.ui.ScidLinearLayout;
import com.galvanor.scid.ui.common.IcsActionBarDropMenu;
import com.galvanor.util.WPLog;

import java.util.HashMap;
import java.util.List;

public class ContactItemView
        extends ScidLinearLayout
        implements ScidChangeListener {
    // Widgets of individual item.
    private LoadableImageView mProfilePhoto;
    private TextView mName;
    private TextView mPhoneNumber;
    private IcsActionBarDropMenu mDropMenu;
    private View mMenuArea;
    private ImageView mMenuIcon;

    private ImageView mTwitterIcon;
    private ImageView mFacebookIcon;
    private ImageView mLinkedInIcon;
    private View mSocialSeparator;

    // Contact item
    private SearchableContact mContactItem;
    /**
     * Read only in setContact's no-entity path; while it is null, that path leaves the photo
     * unchanged.
     */
    private SocialContactsStatusInfo mSocialContactsStatus;

    // Current activity
    private Activity mActivity;
    /**
     * Set only in setContact's no-entity path, from the "infoUrl" entry; showSocialInfoUrl opens
     * it, or shows a dialog when it is empty.
     */
    private String mInfoUrl;
    /**
     * When true, the second line shows the entity's location instead of phone or blocked text, the
     * menu area is hidden, and change events are ignored.
     */
    private boolean mLocationMode;
    private final Context mContext;

    public ContactItemView(Context context) {
        super(context);
        mContext = context;
    }

    public ContactItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public void setSocialContactsStatus(SocialContactsStatusInfo status) {
        mSocialContactsStatus = status;
    }

    /**
     * Used to clear focus before the menu opens and to host the fallback dialog; while it is null,
     * both are skipped.
     */
    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public void enableLocationDisplayMode(boolean enabled) {
        mLocationMode = enabled;
    }

    /**
     * Writes to the views found by gatherSubViews, so it must not run before attach.
     */
    public void setupWithScidEntity(SlimCidEntity entity) {
        mProfilePhoto.setUri(
                Uri.parse(entity.photoUrl), dm().noPhotoResId());

        String name = entity.name;
        if (!TextUtils.isEmpty(name)) {
            mName.setText(name);
            mName.setVisibility(View.VISIBLE);
        } else {
            mName.setVisibility(View.GONE);
        }

        if (mLocationMode) {
            mPhoneNumber.setTextColor(dm().getColorFromResId(
                    R.color.very_dark_grey));
            String cityState = entity.location;
            if (!TextUtils.isEmpty(cityState)) {
                mPhoneNumber.setText(cityState);
                mPhoneNumber.setVisibility(View.VISIBLE);
            } else {
                mPhoneNumber.setVisibility(View.GONE);
            }
            // In location mode the menu area is hidden, so no quick actions are offered.
            mMenuArea.setVisibility(View.GONE);
        } else {
            // Populate popup menu
            mMenuArea.setVisibility(View.VISIBLE);
            mMenuArea.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clear focus
                    if (mActivity != null) {
                        View currFocus = mActivity.getCurrentFocus();
                        if (currFocus != null) {
                            currFocus.clearFocus();
                        }
                    }

                    // Hide keyboard if required
                    boolean bKeyboardWasShowing = hideKeyboard();
                    WPLog.d("ContactItemView",
                            "Keyboard was showing: " + bKeyboardWasShowing);
                    // Builds the menu on first use, and refreshes which items show on every tap,
                    // before the popup appears.
                    addDropDownMenuItems();

                    if (bKeyboardWasShowing) {
                        cm().runInMainThreadWithDelay(new Runnable() {
                            @Override
                            public void run() {
                                mMenuIcon.setImageResource(
                                        R.drawable.ic_quickaction_active);
                                mMenuArea.setBackgroundDrawable(
                                        getResources().getDrawable(
                                                R.drawable
                                                        .simple_grey_button));
                                mDropMenu.showAsPopup(mMenuIcon);
                            }
                        }, 100);
                    } else {
                        mMenuIcon.setImageResource(
                                R.drawable.ic_quickaction_active);
                        mMenuArea.setBackgroundDrawable(
                                getResources().getDrawable(
                                        R.drawable.simple_grey_button));
                        mDropMenu.showAsPopup(mMenuIcon);
                    }

                }
            });
            // Only menu mode fills the second line from blocked state and phone count.
            setBlockedStatus(entity);
        }
        // The social separator is hidden in both modes.
        ui().setVis(mSocialSeparator, false);
    }

    public void setContact(SearchableContact contact) {
        if (contact != null) {
            mContactItem = contact;

            // Clears any icon and padding on the number line before either branch fills the row.
            mPhoneNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mPhoneNumber.setCompoundDrawablePadding(ui().dipsToPx(0));

            SlimCidEntity searchEntity = dm().getSlimCidEntity(
                    mContactItem.id, false);
            // A cached entity drives the whole row; without one, only the contact's own value and
            // stored URLs are used.
            if (searchEntity != null) {
                // entity has been populated, lookup entity from id
                setupWithScidEntity(searchEntity);
            } else {
                // entity hasn't been populated, use contact local data only.
                mSocialSeparator.setVisibility(View.GONE);
                mFacebookIcon.setVisibility(View.GONE);
                mLinkedInIcon.setVisibility(View.GONE);
                mTwitterIcon.setVisibility(View.GONE);
                mMenuArea.setVisibility(View.GONE);

                if (mSocialContactsStatus != null) {
                    String socialProvider = null;
                    // Stored URLs are looked up by contact id and the status timestamp. The "url"
                    // entry becomes the photo; when it is missing or empty, a null Uri is passed
                    // along with the no-photo resource.
                    HashMap<String, String> urls =
                            dm().getScidDbHelper().getContactUrls(
                                    socialProvider,
                                    contact.id, mSocialContactsStatus.timeStamp);

                    Uri imageUri = null;
                    if (urls != null && urls.size() > 0) {
                        String photoUrl = urls.get("url");
                        if (!TextUtils.isEmpty(photoUrl)) {
                            imageUri = Uri.parse(photoUrl);
                        }

                        // Assigned only when the map has entries; otherwise the earlier value
                        // stays.
                        mInfoUrl = urls.get("infoUrl");
                    }

                    mProfilePhoto.setUri(
                            imageUri, dm().noPhotoResId());
                }

                if (!TextUtils.isEmpty(contact.value)) {
                    mName.setText(contact.value);
                    mName.setVisibility(View.VISIBLE);
                } else {
                    mName.setVisibility(View.GONE);
                }

                mPhoneNumber.setVisibility(View.VISIBLE);
                mPhoneNumber.setTextColor(dm().getColorFromResId(
                        R.color.very_dark_grey));
                mPhoneNumber.setVisibility(View.GONE);
                mPhoneNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                mPhoneNumber.setCompoundDrawablePadding(ui().dipsToPx(0));
            }
        }
    }

    /**
     * Blocked entities show the blocked string in the missed-call colour. Otherwise one phone
     * shows the formatted number, several show a count (three phones format num_phone_numbers with
     * 3), and none hides the line.
     */
    private void setBlockedStatus(SlimCidEntity searchEntity) {
        boolean isBlocked = searchEntity.isBlocked();
        mPhoneNumber.setVisibility(View.VISIBLE);
        if (isBlocked) {
            mPhoneNumber.setText(R.string.blocked);
            mPhoneNumber.setTextColor(
                    dm().getColorFromResId(R.color.call_missed));
        } else {
            mPhoneNumber.setTextColor(dm().getColorFromResId(
                    R.color.very_dark_grey));
            List<SlimPhoneData> phones = searchEntity.phonesData;
            if (phones.size() == 1) {
                mPhoneNumber.setText(searchEntity.formattedPhoneNumber);
            } else if (phones.size() > 1) {
                mPhoneNumber.setText(dm().gs(R.string.num_phone_numbers,
                        phones.size()));
            } else {
                mPhoneNumber.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void attach() throws Exception {
        gatherSubViews();
    }

    @Override
    protected void addListeners() {
        // Registers for entity changes, so that onScidsChanged and onScidsReMapped can update this
        // row.
        dm().scidChangeListeners().add(this);
    }

    @Override
    protected void removeListeners() {
        dm().scidChangeListeners().remove(this);
    }

    /**
     * Grabs the sub views and stores them in member variables.
     */
    private void gatherSubViews() {
        mProfilePhoto =
                (LoadableImageView) findViewById(R.id.contact_profile_photo);
        mName = (TextView) findViewById(R.id.contact_item_name);
        mPhoneNumber = (TextView) findViewById(R.id.contact_item_phone);
        mPhoneNumber.setTypeface(ui().getLightTypeface(getContext()));

        mMenuArea = findViewById(R.id.contact_item_menu);
        mMenuIcon =
                (ImageView) findViewById(R.id.contact_item_menu_icon);
        mSocialSeparator = findViewById(R.id.contact_social_separator);
        mFacebookIcon = (ImageView) findViewById(R.id.contact_img_facebook);
        mLinkedInIcon = (ImageView) findViewById(R.id.contact_img_linkedIn);
        mTwitterIcon = (ImageView) findViewById(R.id.contact_img_twitter);
    }

    private void setMenuState() {
        setDropDownState(DropDownState.CONTACTS);
    }

    /**
     * Item ids follow the switch in addDropDownMenuItems: 0 call, 1 SMS, 2 block, 3 unblock, 4
     * details, 5 profiles. socialPostn is the position the menu reports for item 5, and every
     * position before it is then shown or hidden.
     */
    private void setDropDownState(DropDownState expectedState) {
        final int SOCIAL_POSN = 5;
        int socialPostn = mDropMenu.getItemPosition(SOCIAL_POSN);
        // In CONTACTS state the profiles item is hidden, and block or unblock is hidden to match
        // the state, so a blocked contact sees call, SMS, unblock and details.
        if (expectedState == DropDownState.CONTACTS) {
            SlimCidEntity searchEntity = dm().getSlimCidEntity(
                    mContactItem.id, false);
            boolean isBlocked = searchEntity.isBlocked();
            mDropMenu.hideDropDownItem(socialPostn);
            for (int i = 0; i < socialPostn; i++) {
                final int BLOCK_POSN = 2;
                if (i == BLOCK_POSN && isBlocked) {
                    mDropMenu.hideDropDownItem(i);
                } else if (i == 3 && !isBlocked) {
                    mDropMenu.hideDropDownItem(i);
                } else {
                    mDropMenu.enableDropDownItem(i);
                }
            }
        } else {
            // SOCIAL state shows only the profiles item and hides every item before it.
            mDropMenu.enableDropDownItem(socialPostn);
            for (int i = 0; i < socialPostn; i++) {
                mDropMenu.hideDropDownItem(i);
            }
        }
    }

    private void addDropDownMenuItems() {
        // The menu is built once per view; later taps reuse it and only refresh item states.
        if (mDropMenu == null) {
            mDropMenu = new IcsActionBarDropMenu(mContext,
                    new IcsActionBarDropMenu.OnActionBarMenuItemClickListener() {
                        @Override
                        public void onItemClick(int itemId) {
                            switch (itemId) {
                                case 0:
                                    handleMenuAction(MenuAction.CALL);
                                    break;
                                case 1:
                                    handleMenuAction(MenuAction.SMS);
                                    break;
                                case 2:
                                    handleMenuAction(MenuAction.BLOCK);
                                    break;
                                case 3:
                                    handleMenuAction(MenuAction.UNBLOCK);
                                    break;
                                case 4:
                                    handleMenuAction(MenuAction.VIEW_DETAILS);
                                    break;
                                case 5:
                                    handleMenuAction(MenuAction.VIEW_PROFILES);
                                    break;
                            }
                        }
                    }, true);

            // Labels and icons come from two resource arrays paired by index; -1 is the default
            // when the icon array has no resource at that index.
            String[] dropItems =
                    scid().getResources().getStringArray(R.array
                            .contacts_menu_items);
            TypedArray dropIcons =
                    scid().getResources().obtainTypedArray(R.array
                            .contacts_menu_images);

            for (int i = 0; i < dropItems.length; ++i) {
                mDropMenu.addDropDownItem(dropItems[i],
                        dropIcons.getResourceId(i, -1));
            }

            // The TypedArray is recycled as soon as the icon ids have been read, as Android
            // requires.
            dropIcons.recycle();

            // Closing the popup restores the default icon and white background set before it
            // opened.
            mDropMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mMenuIcon.setImageResource(
                            R.drawable.ic_quickaction_default);
                    mMenuArea.setBackgroundDrawable(
                            getResources().getDrawable(
                                    R.drawable.simple_white_button));
                }
            });
        }
        setMenuState();
    }

    /**
     * The full entity is looked up by the current id and turned into slim form for its phone list.
     * With no phones, phoneNo stays empty and is still passed to the single-number actions.
     */
    public void handleMenuAction(MenuAction action) {
        String phoneNo = "";
        boolean multiPhones = false;

        ScidEntity scidSearchEntity = dm().getScidEntity(
                mContactItem.id, false);

        SlimCidEntity searchEntity = scidSearchEntity.toSlimEntity();
        List<SlimPhoneData> phones = searchEntity.phonesData;

        if (phones != null && phones.size() > 0) {
            // More than one phone sends call and SMS to the number chooser, with mode 0 for a call
            // and 1 for SMS; otherwise the first number is used directly.
            if (phones.size() > 1) {
                multiPhones = true;
            }
            phoneNo = phones.get(0).phoneNumber;
        }
        switch (action) {
            case CALL:
                scid().im().trackEvent("ui_contacts", "call", "quickaction");
                if (multiPhones) {
                    Intent chooser = PhoneNumberChooser.CreatePhoneNumberChooserIntent(
                            mContext,
                            mContactItem.id,
                            0,
                            "contact.number_chooser", false);
                    // The view's context need not be an Activity, and starting an activity from a
                    // non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(chooser);
                } else {
                    ui().makeCall(mContext, phoneNo, mContactItem.id);
                }
                break;
            case SMS:
                scid().im().trackEvent("ui_contacts", "text", "quickaction");
                if (multiPhones) {
                    Intent chooser = PhoneNumberChooser.CreatePhoneNumberChooserIntent(
                            mContext,
                            mContactItem.id,
                            1,
                            "contact.number_chooser", false);
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(chooser);
                } else {
                    ui().showMessagesApp(phoneNo);
                }
                break;
            case BLOCK:
                scid().im().trackEvent("ui_contacts", "block", "quickaction");
                // Blocking uses the slim entity and the first number, while unblocking below uses
                // the full entity.
                BlockedContact.Commands.manualBlockSlimCidEntity(searchEntity, phoneNo);
                break;
            case UNBLOCK:
                scid().im().trackEvent("ui_contacts", "unblock", "quickaction");
                BlockedContact.Commands.unblockScidEntity(scidSearchEntity);
                break;
            case VIEW_PROFILES:
                scid().im().trackEvent("ui_contacts", "social_profile", "tap");
                showSocialInfoUrl();
                break;
            // Only tracking is skipped for details: this case performs no action.
            case VIEW_DETAILS:
                break;
        }
    }

    @Override
    public void onScidsAdded(ScidsChangedEvent evt) {
    }

    @Override
    public void onScidsChanged(ScidsChangedEvent evt) {
        // Only events naming this row's id matter, and rows in location mode ignore them because
        // they show no blocked line.
        if (evt.isFor(mContactItem.id) && !mLocationMode) {
            SlimCidEntity searchEntity = dm().getSlimCidEntity(
                    mContactItem.id, false);
            if (searchEntity != null) {
                setBlockedStatus(searchEntity);
            }
        }
    }

    @Override
    public void onScidsDeleted(ScidsChangedEvent evt) {
    }

    private enum DropDownState {
        CONTACTS, SOCIAL
    }

    enum MenuAction {
        CALL,
        SMS,
        BLOCK,
        UNBLOCK,
        VIEW_DETAILS,
        VIEW_PROFILES
    }

    /**
     * Opens the stored info URL when one exists. Otherwise it shows a dialog whose button only
     * closes it, and only when an activity has been set; with no activity, nothing happens.
     */
    private void showSocialInfoUrl() {
        if (!TextUtils.isEmpty(mInfoUrl)) {
            ui().showUrl(mInfoUrl);
        } else if (mActivity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            builder.setMessage(R.string.cannot_view_details);
            builder.setPositiveButton(R.string.cannot_view_details_ok,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(
                                DialogInterface dialog, int which) {
                        }
                    });
            builder.show();
        }
    }

    @Override
    public void onScidsReMapped(ScidsChangedEvent evt) {
        // Rewrites the id on the contact object passed to setContact, so later lookups and events
        // use the new id, and any other holder of that object sees the change too.
        if (evt.scidMapping != null &&
                evt.scidMapping.containsKey(mContactItem.id)) {
            mContactItem.id = evt.scidMapping.get(mContactItem.id);
        }
    }
}
