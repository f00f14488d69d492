/*
 * Drives the contact-detail header: it sets the title and subtitle text, picks either a loaded
 * photo or a fallback avatar and background colour, and fades the header in and out. bind takes
 * the labels from the inherited text provider, then chooses between Picasso image loading and
 * resource fallbacks based on the VIP flag, display type, entity type and photo URI. animateOut
 * and animateIn share the animatedOut flag, so each one acts only when the other has run last.
 */
package com.quavidex.stingray.ui.contactdetails;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.quavidex.stingray.model.CallLogItem;
import com.quavidex.stingray.model.EntityType;
import com.quavidex.stingray.util.PhotoUris;
import com.quavidex.stingray.util.UiUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.webascender.callerid.R;

public class ContactDetailHeaderView extends ContactDetailTextProvider {
    private final Picasso picasso;
    private final View rootView;
    /**
     * When false, a PERSON entity's photo URI is ignored and an avatar is shown instead.
     */
    private final boolean showAvatar;
    /**
     * Starts false, so animateIn does nothing until animateOut has run once.
     */
    private boolean animatedOut = false;

    @BindView(R.id.contact_detail_image)
    ImageView backgroundProfileImage;
    @BindView(R.id.contact_title)
    TextView titleTv;
    @BindView(R.id.contact_subtitle)
    TextView subtitleTv;
    @BindView(R.id.profile_image)
    ImageView profileImage;

    public ContactDetailHeaderView(View view, Boolean showAvatar, Picasso picasso) {
        this.rootView = Preconditions.checkNotNull(view);
        this.showAvatar = showAvatar;
        this.picasso = picasso;
        ButterKnife.bind(this, view);
    }

    /**
     * VIP wins over the display type: a VIP with type FRAUD gets stone_grey, not red. Otherwise
     * SPAM gives orange, FRAUD gives red, and every other type keeps colorPrimary.
     */
    private int getBackgroundColor(boolean isVip, DetailDisplayType type) {
        int color = R.color.colorPrimary;
        if (isVip) {
            color = R.color.stone_grey;
        } else {
            switch (type) {
                case SPAM:
                    color = R.color.orange;
                    break;
                case FRAUD:
                    color = R.color.red;
                    break;
                default:
                    break;
            }
        }
        return color;
    }

    /**
     * VIP always gives the blocked avatar. Otherwise the avatar follows the type. IDENTIFIED with
     * a BUSINESS entity gets the business avatar, and IDENTIFIED with any other entity keeps the
     * contact avatar. SAVED_CONTACT and NAME_AVAILABLE both end on the contact avatar. Types with
     * no case, such as UNIDENTIFIED, fall to the unknown avatar.
     */
    private int getAvatarResource(boolean isVip, DetailDisplayType type, EntityType entityType) {
        int locResource = R.drawable.avatar_contact_60;
        if (isVip) {
            locResource = R.drawable.avatar_blocked_60;
        } else {
            switch (type) {
                case IDENTIFIED:
                    if (entityType == EntityType.BUSINESS) {
                        locResource = R.drawable.avatar_business_60;
                    }
                    break;
                case SPAM:
                    locResource = R.drawable.avatar_spam_60;
                    break;
                case FRAUD:
                    locResource = R.drawable.avatar_fraud_60;
                    break;
                case PRIVATE:
                    locResource = R.drawable.avatar_private_60;
                    break;
                case VOICEMAIL:
                    locResource = R.drawable.avatar_voicemail_60;
                    break;
                case SCREENED:
                    locResource = R.drawable.avatar_screened_60;
                    break;
                case NAME_AVAILABLE:
                    locResource = R.drawable.avatar_contact_60;
                    break;
                case SAVED_CONTACT:
                    break;
                case MULTI_CONTACT:
                    locResource = R.drawable.avatar_multiple_60;
                    break;
                default:
                    locResource = R.drawable.avatar_unknown_60;
                    break;
            }
        }
        return locResource;
    }

    /**
     * The background photo view is hidden so that the root view's solid colour shows through in
     * its place.
     */
    private void setBackgroundColorRes(int resource) {
        backgroundProfileImage.setVisibility(View.GONE);
        rootView.setBackgroundColor(ResourcesCompat.getColor(rootView.getResources(), resource, null));
    }

    /**
     * Title, subtitle and profile image all animate for 300 ms with deceleration; the subtitle and
     * image are started by the title's start action, so all three begin together.
     */
    public void animateOut() {
        if (!animatedOut) {
            animatedOut = true;
            titleTv.animate()
                    .alpha(0f)
                    .setDuration(300L)
                    .setInterpolator(new DecelerateInterpolator())
                    .withStartAction(new Runnable() {
                        @Override
                        public void run() {
                            subtitleTv.animate()
                                    .alpha(0f)
                                    .setInterpolator(new DecelerateInterpolator())
                                    .setDuration(300L)
                                    .start();
                            profileImage.animate()
                                    .scaleX(0f)
                                    .scaleY(0f)
                                    .setInterpolator(new DecelerateInterpolator())
                                    .setDuration(300L)
                                    .start();
                        }
                    })
                    .start();
        }
    }

    /**
     * Reverses animateOut with the same 300 ms timing, restoring full alpha and scale 1.
     */
    public void animateIn() {
        if (animatedOut) {
            animatedOut = false;
            titleTv.animate()
                    .alpha(1f)
                    .setDuration(300L)
                    .setInterpolator(new DecelerateInterpolator())
                    .withStartAction(new Runnable() {
                        @Override
                        public void run() {
                            subtitleTv.animate()
                                    .alpha(1f)
                                    .setInterpolator(new DecelerateInterpolator())
                                    .setDuration(300L)
                                    .start();
                            profileImage.animate()
                                    .setInterpolator(new DecelerateInterpolator())
                                    .scaleX(1f)
                                    .scaleY(1f)
                                    .setDuration(300L)
                                    .start();
                        }
                    })
                    .start();
        }
    }

    /**
     * A null callLogItem throws IllegalArgumentException before any view is touched.
     */
    public void bind(boolean isVip, final DetailDisplayType type, final CallLogItem callLogItem) {
        Preconditions.checkArgument(callLogItem != null);
        // update TextViews
        String title = getTypeLabel(titleTv.getResources(), type, callLogItem.getPhone(), callLogItem.getIdentityData());
        // The computed title is also passed to getDescription below, so the subtitle can take the
        // title into account.
        titleTv.setText(title);
        subtitleTv.setText(
                getDescription(
                        subtitleTv.getResources(),
                        type,
                        callLogItem.getPhone(),
                        callLogItem.getIdentityData(),
                        callLogItem.getReputationDataItem(),
                        title
                )
        );

        // should we show the profile image
        boolean hasContactPhoto = callLogItem.getIdentityData().getEntityType() != EntityType.PERSON || showAvatar;
        // A PERSON entity's photo is used only when showAvatar is set; any other entity type
        // always offers its photo URI.
        String photoUrl = hasContactPhoto ? callLogItem.getIdentityData().getPhotoUri() : null;
        // The avatar path is taken for VIPs, for missing or invalid URIs, and for MULTI_CONTACT,
        // SPAM and FRAUD types even when a valid photo exists. For example, a SPAM caller with a
        // good URI still gets the spam avatar and an orange background.
        if (isVip || Strings.isNullOrEmpty(photoUrl) || !PhotoUris.isValid(photoUrl)
                || type == DetailDisplayType.MULTI_CONTACT
                || type == DetailDisplayType.SPAM || type == DetailDisplayType.FRAUD) {
            profileImage.setImageResource(getAvatarResource(isVip, type, callLogItem.getIdentityData().getEntityType()));
            setBackgroundColorRes(getBackgroundColor(isVip, type));
        } else {
            // show the photo; if it fails to load, fall back to the avatar and background color
            backgroundProfileImage.setVisibility(View.VISIBLE);
            // The error fallback passes isVip as false, since this branch is reached only when
            // isVip is false.
            UiUtils.loadImage(photoUrl, profileImage, R.dimen.contact_image_dp, picasso,
                    new Callback.EmptyCallback() {
                        @Override
                        public void onError(Exception exception) {
                            profileImage.setImageResource(getAvatarResource(false, type, callLogItem.getIdentityData().getEntityType()));
                            setBackgroundColorRes(getBackgroundColor(false, type));
                        }
                    }
            );

            // The same URL is loaded a second time into the background image, which was made
            // visible above; only the profile image load has an error fallback.
            picasso.load(photoUrl).into(backgroundProfileImage);
        }
    }

}
