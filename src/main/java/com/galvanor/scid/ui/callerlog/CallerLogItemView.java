/*
 * A list row that shows one caller-log entry, either in frequency order (call and text counts) or
 * in recency order (phone type and formatted date), and offers a quick-action drop menu.
 * setFrequentCallerLogItem and setRecentCallerLogItem record the order in mLogType and call
 * setCallerLogItem. That method stores the item and activity, wires the menu-area tap and fills
 * the name, photo, spam label, address and blocked state; the caller then fills the two info
 * slots. Child views are looked up in attach(), so every setter needs attach to have run first.
 * Tapping the menu area builds the menu once, refreshes the block and unblock items and the phone
 * count from the stored entity, and shows it; a picked item goes to handleMenuAction, whose
 * behaviour depends on mLogType and mNoOfPhones.
 */
package com.galvanor.scid.ui.callerlog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galvanor.cid.ui.utils.circularImage.CircularImageView;
import com.galvanor.data.Phone;
import com.galvanor.scid.R;
import com.galvanor.scid.ScidApp;
import com.galvanor.scid.data.BlockedContact;
import com.galvanor.scid.data.ScidDbConstants;
import com.galvanor.scid.data.ScidEntity;
import com.galvanor.scid.data.SlimCidEntity;
import com.galvanor.scid.data.msglog.CallerLogItem;
import com.galvanor.scid.ui.ScidLinearLayout;
import com.galvanor.scid.ui.common.IcsActionBarDropMenu;
import com.galvanor.scid.util.AppUtil;
import com.galvanor.util.WPLog;

import java.util.ArrayList;

public class CallerLogItemView extends ScidLinearLayout implements ScidDbConstants {
    private static final String TAG = "CallerLogItemView";

    private TextView mNameView;
    private TextView mSuspSpam;
    private TextView mAddressView;

    private ImageView mInfoIcon1;
    private TextView mInfoTextView1;
    private ImageView mInfoIcon2;
    private TextView mInfoTextView2;

    private View mSeparator1;
    private View mSeparator2;

    private ImageView mImgFacebook;
    private ImageView mImgLinkedIn;
    private ImageView mImgTwitter;

    private TextView mBlocked;

    private CircularImageView mlivProfilePhoto;
    private IcsActionBarDropMenu mDropMenu;

    private View mMenuArea;
    private ImageView mMenuIcon;

    private LinearLayout mInfoLayout;
    private Activity mActivity;

    private CallerLogItem mCallerLogItem;

    /**
     * Set only by the two order-specific setters. If setCallerLogItem is called directly it stays
     * null, and the row is then tracked as "ui_recent" and treated as a recent row by the chooser
     * and remove paths.
     */
    private CallerLogItem.Factory.CallersOrder mLogType;

    /**
     * Number of non-normalized phones on the stored entity, written by setMenuState each time the
     * menu opens. It keeps its previous value (initially 0) when the entity returns no list. A
     * value above 1 in frequency order makes CALL and SMS open the number chooser.
     */
    private int mNoOfPhones=0;


    public CallerLogItemView(Context context) {
        super(context);
    }

    public CallerLogItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Resolves each child by id once. The setters below use most of these fields without null
     * checks, so this must run before any binding.
     */
    private void gatherSubViews() {
        mNameView = (TextView) findViewById(R.id.caller_log_person_name);
        mSuspSpam = (TextView) findViewById(R.id.susp_spam);
        mAddressView = (TextView) findViewById(R.id.caller_log_address);
        mAddressView.setTypeface(ui().getLightTypeface(getContext()));
        mlivProfilePhoto = (CircularImageView) findViewById(R.id.livProfilePhoto);
        mInfoIcon1 = (ImageView) findViewById(R.id.caller_log_info_icon_1);
        mInfoTextView1 = (TextView) findViewById(R.id.caller_log_info_text_1);
        mInfoIcon2 = (ImageView) findViewById(R.id.caller_log_info_icon_2);
        mInfoTextView2 = (TextView) findViewById(R.id.caller_log_info_text_2);
        mSeparator1 = findViewById(R.id.caller_log_separator1);
        mSeparator2 = findViewById(R.id.caller_log_separator2);
        mImgFacebook = (ImageView) findViewById(R.id.imgFacebook);
        mImgLinkedIn = (ImageView) findViewById(R.id.imgLinkedIn);
        mImgTwitter = (ImageView) findViewById(R.id.imgTwitter);
        mBlocked = (TextView) findViewById(R.id.caller_log_blocked);
        mInfoLayout = (LinearLayout) findViewById(R.id.caller_log_info);

        mMenuArea = findViewById(R.id.caller_log_item_menu);
        mMenuIcon = (ImageView) findViewById(R.id.caller_log_item_menu_icon);
    }

    /**
     * In frequency order, slot 1 shows the call count with the call icon and slot 2 the text count
     * with the text icon. For example, callCount 3 and textCount 0 shows "3" beside the call icon
     * and hides slot 2 entirely. A null item leaves the row untouched.
     */
    public void setFrequentCallerLogItem(Activity activity, CallerLogItem cli) {

        if (cli != null) {
            mLogType = CallerLogItem.Factory.CallersOrder.Frequency;
            setCallerLogItem(activity, cli);
            // This and the lines below run after setCallerLogItem returns, even when it returned
            // early for a missing entity, so the info slots are always set for a non-null item.
            ui().setVis(mSeparator1, false);
            // Text and icon are rewritten only for a positive count. For zero, the old values from
            // a previous binding stay but are hidden by the setVis calls that follow.
            if (cli.callCount > 0) {
                mInfoTextView1.setText(Integer.toString(cli.callCount));
                mInfoTextView1.setTextColor(getResources().getColor(R.color.grey_text));
                mInfoIcon1.setImageResource(R.drawable.micro_ic_call);
            }
            ui().setVis(mInfoTextView1, cli.callCount > 0);
            ui().setVis(mInfoIcon1, cli.callCount > 0);

            if (cli.textCount > 0) {
                mInfoTextView2.setText(Integer.toString(cli.textCount));
                mInfoTextView2.setTextColor(getResources().getColor(R.color.grey_text));
                mInfoIcon2.setImageResource(R.drawable.micro_ic_text);
            }
            ui().setVis(mInfoTextView2, cli.textCount > 0);
            ui().setVis(mInfoIcon2, cli.textCount > 0);
        }
    }

    /**
     * In recency order, slot 1 shows the log's phone type in upper case and the log's icon, and
     * slot 2 shows the formatted log time. A utc of 0 or less hides the icon, the date and the
     * separator, and mInfoIcon2 is always hidden. The visibility of mInfoTextView1 is not changed
     * here.
     */
    public void setRecentCallerLogItem(Activity activity, CallerLogItem cli) {
        if (cli != null) {
            mInfoIcon2.setVisibility(View.GONE);
            mLogType = CallerLogItem.Factory.CallersOrder.Recency;

            setCallerLogItem(activity, cli);

            if (mInfoTextView1 != null) {
                mInfoTextView1.setTextColor(getResources().getColor(R.color.very_dark_grey));
                mInfoTextView1.setText(cli.logItem.getLogPhoneType().toUpperCase());
            }
            ui().setVis(mInfoIcon1, cli.logItem.utc() > 0);
            // The icon resource is set even when the utc check above has just hidden it.
            mInfoIcon1.setImageResource(cli.logItem.getIconResourceId());

            if (mInfoTextView2 != null) {
                mInfoTextView2.setTextColor(getResources().getColor(R.color.very_dark_grey));
                mInfoTextView2.setTypeface(ui().getLightTypeface(getContext()));
                // Clearing the text for a zero time keeps a reused row from showing a previous
                // date.
                if (cli.logItem.utc() > 0) {
                    mInfoTextView2.setText(AppUtil.getSCIDFormattedDate(getContext(), cli.logItem.utc(), false, true));
                } else {
                    mInfoTextView2.setText(null);
                }
            }
            ui().setVis(mInfoTextView2, cli.logItem.utc() > 0);
            ui().setVis(mSeparator1, cli.logItem.utc() > 0);
        }
    }

    /**
     * Stores the item and activity that later menu actions use, then fills the part of the row
     * shared by both orders. With a null item only the stored fields change; the views keep their
     * previous content and listener.
     */
    public void setCallerLogItem(final Activity activity, CallerLogItem cli) {
        mCallerLogItem = cli;
        mActivity = activity;
        if (cli != null) {
            // The handler reads mCallerLogItem when it is tapped, through setMenuState, so it acts
            // on the item bound most recently.
            mMenuArea.setOnClickListener(new  OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mActivity != null) {
                        View focus = mActivity.getCurrentFocus();
                        if (focus != null) {
                            focus.clearFocus();
                        }
                    }

                    // Focus is cleared first. When hideKeyboard returns true, the popup is shown
                    // after a 100 ms delay on the main thread; otherwise it is shown at once. Both
                    // branches switch the icon and background to their active look before showing.
                    final boolean bKeyboardWasShowing = hideKeyboard();
                    WPLog.d(TAG, "Keyboard was showing: " + bKeyboardWasShowing);

                    // Must come before showAsPopup: it creates mDropMenu on the first tap and
                    // refreshes the block items and phone count on every tap.
                    addDropDownMenuItems();
                    ScidApp.scid().im().registerUsage("na_qkact");
                    if (bKeyboardWasShowing) {
                        cm().runInMainThreadWithDelay(new Runnable() {
                            @Override
                            public void run() {
                                mMenuIcon.setImageResource(R.drawable.ic_quickaction_active);
                                mMenuArea.setBackgroundDrawable(getResources().getDrawable(R.drawable.simple_grey_button));

                                mDropMenu.showAsPopup(mMenuIcon);
                            }
                        }, 100);
                    } else {
                        mMenuIcon.setImageResource(R.drawable.ic_quickaction_active);
                        mMenuArea.setBackgroundDrawable(getResources().getDrawable(R.drawable.simple_grey_button));

                        mDropMenu.showAsPopup(mMenuIcon);
                    }
                }
            });
            SlimCidEntity slimCid = cli.getSlimScid();
            // With no entity, the name line is set to the raw number before returning. The
            // photo, spam, address and blocked views are reset to their defaults.
            if(slimCid == null){
                WPLog.d(TAG, "Entity received was null, cant do much");
                mlivProfilePhoto.setUri(Uri.EMPTY, dm().noPhotoResId(), "");
                mSuspSpam.setVisibility(GONE);
                mNameView.setVisibility(VISIBLE);
                mNameView.setText(cli.logItem.phoneNumber);
                mAddressView.setText(null);
                ui().setVis(mBlocked, false);
                ui().setVis(mInfoLayout, true);
                return;
            }
            // The entity's photo URL is loaded, with the no-photo resource and the initials passed
            // as fallbacks.
            mlivProfilePhoto.setUri(Uri.parse(slimCid.photoUrl), dm().noPhotoResId(), slimCid.initials);

            boolean isSpam = false;
            String nameOrCity;

            // For a spam number the name view becomes INVISIBLE, keeping its space, and the spam
            // label shows. The address line then carries the name if the entity is identified by
            // name, else its location. For other numbers the name is rendered as HTML and the
            // address line shows the location.
            isSpam = slimCid.isSpam(cli.logItem.phoneNumber);
            if (isSpam) {
                mSuspSpam.setVisibility(VISIBLE);
                mNameView.setVisibility(INVISIBLE);
                nameOrCity = slimCid.name;
                if (!slimCid.isIdentifiedByName) {
                    nameOrCity = slimCid.location;
                }
            } else {
                mSuspSpam.setVisibility(GONE);
                mNameView.setVisibility(VISIBLE);
                String name = slimCid.name;
                mNameView.setText(Html.fromHtml(name));

                nameOrCity = slimCid.location;
            }
            mAddressView.setText(nameOrCity);

            // A blocked entity shows the blocked label in place of the whole info layout, which
            // hides whatever the order-specific setters put in the info slots.
            boolean isBlocked = slimCid.isBlocked();
            ui().setVis(mBlocked, isBlocked);
            ui().setVis(mInfoLayout, !isBlocked);

        }
    }

    @Override
    protected void attach() throws Exception {
        // Child lookup is tied to attach, so the fields stay null until the base class calls it.
        gatherSubViews();
    }

    @Override
    protected void addListeners() {
    }

    @Override
    protected void removeListeners() {
    }

    /**
     * Item ids are positions in the string array, and the switch maps ids 0 to 5 onto
     * CallerLogMenuAction in declaration order. The array order must therefore match the enum
     * order. Any other id does nothing.
     */
    private void addDropDownMenuItems() {
        if (mDropMenu == null) {
            mDropMenu = new IcsActionBarDropMenu(getContext(),
                    new IcsActionBarDropMenu.OnActionBarMenuItemClickListener() {
                        public void onItemClick(int itemId) {
                            switch (itemId) {
                                case 0:
                                    handleMenuAction(CallerLogMenuAction.CALL);
                                    break;
                                case 1:
                                    handleMenuAction(CallerLogMenuAction.SMS);
                                    break;
                                case 2:
                                    handleMenuAction(CallerLogMenuAction.BLOCK);
                                    break;
                                case 3:
                                    handleMenuAction(CallerLogMenuAction.UNBLOCK);
                                    break;
                                case 4:
                                    handleMenuAction(CallerLogMenuAction.REMOVE);
                                    break;
                                case 5:
                                    handleMenuAction(CallerLogMenuAction.VIEW_DETAILS);
                                    break;
                            }
                        }
                    }, true);

            String[] menuItems = scid().getResources().getStringArray(R.array.caller_log_menu_items);
            // Images are read by the same index as the labels; a missing entry gives -1. The
            // TypedArray is recycled once the loop ends.
            TypedArray images = scid().getResources().obtainTypedArray(R.array.caller_log_menu_images);

            for (int i = 0; i < menuItems.length; i++) {
                mDropMenu.addDropDownItem(menuItems[i], images.getResourceId(i, -1));
            }

            images.recycle();

            // Dismissal restores the default icon and white background that the tap handler
            // replaced.
            mDropMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mMenuIcon.setImageResource(R.drawable.ic_quickaction_default);
                    mMenuArea.setBackgroundDrawable(getResources().getDrawable(R.drawable.simple_white_button));
                }
            });
        }
        // Runs on every tap, not only when the menu is first built, so the block state and phone
        // count reflect the current entity.
        setMenuState();
    }

    /**
     * Reloads the full entity by the log's scidId and shows only whichever of block or unblock
     * applies. Enum ordinals serve as item ids (BLOCK is 2, UNBLOCK is 3), which matches the
     * creation order of the menu items.
     */
    private void setMenuState() {
       ScidEntity internalScid = dm().getScidEntity(mCallerLogItem.logItem.scidId, false);
        boolean blocked = internalScid.isBlocked();
        if (blocked) {
            mDropMenu.hideDropDownItem(CallerLogMenuAction.BLOCK.ordinal());
            mDropMenu.enableDropDownItem(CallerLogMenuAction.UNBLOCK.ordinal());

        } else {
            mDropMenu.enableDropDownItem(CallerLogMenuAction.BLOCK.ordinal());
            mDropMenu.hideDropDownItem(CallerLogMenuAction.UNBLOCK.ordinal());
        }

        ArrayList<Phone> phones = internalScid.getNonNormalizedPhones(false);
        if(phones!= null){
            this.mNoOfPhones = phones.size();
        }
    }

    /**
     * Ordinals double as drop-menu item ids, so reordering these constants changes which menu item
     * each id refers to.
     */
    public enum CallerLogMenuAction {
        CALL,
        SMS,
        BLOCK,
        UNBLOCK,
        REMOVE,
        VIEW_DETAILS
    }

    private String getUIGACategory() {
        // Tracking category: "ui_frequent" only for frequency order, and "ui_recent" for
        // everything else, including an unset order.
        return ( mLogType == CallerLogItem.Factory.CallersOrder.Frequency)?"ui_frequent":"ui_recent";
    }

    /**
     * CALL and SMS open the number chooser when the row is in frequency order and mNoOfPhones,
     * taken from the last setMenuState run, exceeds 1 (for example 2). Otherwise they call or open
     * messaging for the logged number and do nothing for an empty one. The chooser gets 0 for a
     * call and 1 for a text.
     */
    public void handleMenuAction(CallerLogMenuAction action) {
        switch (action) {
            case CALL:
            {
                scid().im().trackEvent(getUIGACategory(), "call", "quickaction");
                boolean shouldLaunchPhoneNumberChooser = false;
                shouldLaunchPhoneNumberChooser = (mLogType == CallerLogItem.Factory.CallersOrder.Frequency && mNoOfPhones > 1);
                if (shouldLaunchPhoneNumberChooser) {
                    Intent intent = PhoneNumberChooser.CreatePhoneNumberChooserIntent(mActivity, mCallerLogItem.logItem.scidId, 0, "frequent.number_chooser", false);
                    // The new-task flag is added before starting the chooser from the stored
                    // activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mActivity.startActivity(intent);
                } else if (!TextUtils.isEmpty(mCallerLogItem.logItem.phoneNumber)) {
                    ui().makeCall(mActivity, mCallerLogItem.logItem.phoneNumber, mCallerLogItem.scidId);
                }
                break;
            }
            case SMS:
            {
                scid().im().trackEvent(getUIGACategory(), "text", "quickaction");
                boolean shouldLaunchPhoneNumberChooser = false;
                shouldLaunchPhoneNumberChooser = (mLogType == CallerLogItem.Factory.CallersOrder.Frequency && mNoOfPhones > 1);
                if (shouldLaunchPhoneNumberChooser) {
                    Intent intent = PhoneNumberChooser.CreatePhoneNumberChooserIntent(mActivity, mCallerLogItem.logItem.scidId, 1, "frequent.number_chooser", false);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mActivity.startActivity(intent);
                } else if (!TextUtils.isEmpty(mCallerLogItem.logItem.phoneNumber)) {
                    ui().showMessagesApp(mCallerLogItem.logItem.phoneNumber);
                }
                break;
            }
            case BLOCK:
                scid().im().trackEvent(getUIGACategory(), "block", "quickaction");
                // Block passes both the slim entity and the logged number; unblock below passes
                // only the entity.
                BlockedContact.Commands.addBlockedContact(mCallerLogItem.getSlimScid(), mCallerLogItem.logItem.phoneNumber);
                break;

            case UNBLOCK:
                scid().im().trackEvent(getUIGACategory(), "unblock", "quickaction");
                BlockedContact.Commands.removeBlockedContact(mCallerLogItem.getSlimScid());
                break;

            case REMOVE: {
                // 1 = recent list, 2 = frequent list
                int flag = 1;
                if (mLogType == CallerLogItem.Factory.CallersOrder.Frequency) {
                    flag = 2;
                }
                // Removal is not done here; it waits for the user's choice in the dialog.
                showDialogToHideOrRemove(flag);
                break;
            }
            default:
                break;

        }
    }

    /**
     * The message is the hide text when flag is 2 and the remove text otherwise. Either button
     * sets the entry invisible: the negative button only in the list given by flag, the positive
     * button in both lists 1 and 2. Each button records the quickaction event for its own list,
     * and the positive button also records the other list with the "pop-up" label.
     */
    private void showDialogToHideOrRemove(final int flag) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(mActivity);
        int messageid = flag == 2 ?
                R.string.hide_logs_confirmation : R.string.remove_logs_confirmation;
        mBuilder.setMessage(messageid);
        mBuilder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                ScidEntity.Commands.updateScidVisibility(mCallerLogItem.logItem.scidId, flag, false);
                if (flag == 2) {
                    scid().im().registerUsage("rm_fr");
                    scid().im().trackEvent(getUIGACategory(),"remove_frm_frequent","quickaction");
                } else {
                    scid().im().registerUsage("rm_re");
                    scid().im().trackEvent(getUIGACategory(),"remove_frm_recent","quickaction");
                }
            }
        });

        mBuilder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Removes the entry from both the recent and the frequent list
                ScidEntity.Commands.updateScidVisibility(mCallerLogItem.logItem.scidId, 1, false);
                scid().im().registerUsage("rm_re");
                ScidEntity.Commands.updateScidVisibility(mCallerLogItem.logItem.scidId, 2, false);
                scid().im().registerUsage("rm_fr");
                if(flag == 2){
                    scid().im().trackEvent(getUIGACategory(),"remove_frm_frequent","quickaction");
                    scid().im().trackEvent(getUIGACategory(),"remove_frm_recent","pop-up");
                }else{
                    scid().im().trackEvent(getUIGACategory(),"remove_frm_recent","quickaction");
                    scid().im().trackEvent(getUIGACategory(),"remove_frm_frequent","pop-up");
                }
            }

        });
        mBuilder.show();
    }

    /** Hears a tap on a row's quick-action area. */
    public interface OnLogItemClickListener {
        void onLogItemClick(View v, CallerLogItem item);
    }

    /**
     * Read only by setItem at bind time. Setting it later does not affect a row until setItem runs
     * again.
     */
    private OnLogItemClickListener mLogItemClickListener;

    public void setOnLogItemClickListener(OnLogItemClickListener listener) {
        mLogItemClickListener = listener;
    }

    /** Shows a caller of the frequent log; a listener set here takes the quick-action taps. */
    public void setItem(CallerLogItem cli) {
        // Casts the view's context to Activity, so the cast fails unless the row was inflated with
        // an Activity context.
        setFrequentCallerLogItem((Activity) getContext(), cli);
        if (mLogItemClickListener != null && cli != null) {
            // Replaces the tap handler installed by setCallerLogItem. With an external listener,
            // this row's taps never build the drop menu, and the listener receives the bound item
            // instead.
            mMenuArea.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLogItemClickListener.onLogItemClick(v, mCallerLogItem);
                }
            });
        }
    }
}
