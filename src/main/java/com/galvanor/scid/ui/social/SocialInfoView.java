/*
 * Renders one social-network status update as a list row: the message as title, a footer with
 * relative time, provider name and provider icon, an optional place subtitle, an optional photo
 * and an action icon. attach() looks up the child views and wires the action icon to a new
 * SocialActionAddOnClickListener, so it must run before setUpdate(SocialUpdate) touches those
 * fields. The public setUpdate picks the provider's icon and name resources and hands them to the
 * private setUpdate(int, int), then sets the action icon. A tap on the icon forwards to the status
 * info's onClick and redraws the icon from its new state.
 */
package com.galvanor.scid.ui.social;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvanor.scid.R;
import com.galvanor.scid.data.DataManager;
import com.galvanor.scid.data.loadable.ImageData;
import com.galvanor.scid.data.social.SocialStatusInfo;
import com.galvanor.scid.data.social.SocialUpdate;
import com.galvanor.scid.ui.LoadableImageView;
import com.galvanor.scid.ui.common.BaseInfoView;

public class SocialInfoView extends BaseInfoView
{
    protected static final String TAG = SocialInfoView.class.getSimpleName();

    private ImageView mSocialAction;
    private SocialUpdate mUpdate;
    private LoadableImageView mSocialPhoto;
    private TextView mSubtitle;

    public SocialInfoView(Context context) {
        super(context);
    }

    public SocialInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void attach() throws Exception {
        super.attach();
        mSubtitle = (TextView)findViewById(R.id.socialItemSubtitle);
        mSocialPhoto = (LoadableImageView)findViewById(R.id.itemImg);
        mSocialAction = (ImageView)findViewById(R.id.imgSocialAction);
        mSocialAction.setOnClickListener(getOnClickListener());
    }

    /**
     * Sets the icon only when it is shown; when hidden, the previous image is left in place.
     */
    private void setSocialAction(int resId, boolean visibilty) {
        ui().setVis(mSocialAction, visibilty);
        if (visibilty) setImageResource(mSocialAction, resId);
    }

    /**
     * Fills every text and image part of the row from mUpdate, which the public setUpdate assigns
     * just before calling this; mTitle and mFooterText are inherited fields.
     */
    private void setUpdate(int resIdImg, int resIdProvider) {
        // A resIdImg of 0, which the default provider case passes, means no left drawable.
        mFooterText.setCompoundDrawablesWithIntrinsicBounds(resIdImg, 0, 0, 0);

        // Only Twitter messages are parsed as HTML; other providers' messages are set as plain
        // text.
        if (mUpdate.mProvider == DataManager.SocialAccountProvider.Twitter) {
            setHtmlText(mTitle, mUpdate.mStatusInfo.mMessage);
        }
        else {
            setText(mTitle, mUpdate.mStatusInfo.mMessage);
        }

        String footer = dm().gs(R.string.status_when_format, ui().agoString(mUpdate.mUtc),
                dm().gs(resIdProvider));
        // Uppercasing runs after formatting, so the relative time and the provider name come out
        // uppercased too.
        setHtmlText(mFooterText, footer.toUpperCase());

        // Builds the subtitle from place and tagged place; for example place "Park" and tagged "T"
        // give the status_at text for "Park" followed by " T", while a tagged value alone is used
        // as is.
        String subTitle = null;
        if (!TextUtils.isEmpty(mUpdate.mStatusInfo.mPlace))
            subTitle = dm().gs(R.string.status_at, mUpdate.mStatusInfo.mPlace);
        if (!TextUtils.isEmpty(mUpdate.mStatusInfo.mPlaceTagged)) {
            if (!TextUtils.isEmpty(subTitle))
                subTitle += (" " + mUpdate.mStatusInfo.mPlaceTagged);
            else
                subTitle = mUpdate.mStatusInfo.mPlaceTagged;
        }

        // The subtitle view is hidden when neither place field has text.
        if (!TextUtils.isEmpty(subTitle)) {
            setText(mSubtitle, dm().gs(R.string.status_subtitle_format, subTitle));
            ui().setVis(mSubtitle, true);
        } else {
            ui().setVis(mSubtitle, false);
        }

        // The placeholder drawable and the provider's disk cache type travel with the URL to the
        // loadable image view.
        ImageData dataAssoc = new ImageData(mUpdate.mProvider.getDiskCacheType(), false, R.drawable.social_photo_placeholder);
        setItemImageUrl(mUpdate.mStatusInfo.mImgUrl, dataAssoc);
    }

    /**
     * Shows the photo only for a non-empty URL; otherwise it is set to GONE so it takes no row
     * space, and nothing happens if the photo view was not found.
     */
    private void setItemImageUrl(String uri, ImageData dataAssoc) {
        if (mSocialPhoto != null) {
            if (!TextUtils.isEmpty(uri)) {
                mSocialPhoto.setVisibility(View.VISIBLE);
                mSocialPhoto.setImageURI(Uri.parse(uri), dataAssoc);
            }
            else {
                mSocialPhoto.setVisibility(View.GONE);
            }
        }
    }

    public OnClickListener getOnClickListener() {
        return new SocialActionAddOnClickListener();
    }

    public SocialUpdate getUpdate() {
        return mUpdate;
    }

    /**
     * Stores the update, then maps its provider to icon and name resources; any provider other
     * than the three listed leaves both ids at 0.
     */
    public void setUpdate(SocialUpdate update) {
        mUpdate = update;

        int resIdImg = 0;
        int resIdProvider = 0;
        switch (update.mProvider) {
            case Facebook:
                resIdImg = R.drawable.micro_ic_facebook;
                resIdProvider = R.string.source_facebook;
                break;

            case Twitter:
                resIdImg = R.drawable.micro_ic_twitter;
                resIdProvider = R.string.source_twitter;
                break;

            case LinkedIn:
                resIdImg = R.drawable.micro_ic_linkedin;
                resIdProvider = R.string.source_linkedin;
                break;

            default:
                break;
        }

        setUpdate(resIdImg, resIdProvider);
        // The action icon is shown only when the status info reports an action state.
        setSocialAction(update.mStatusInfo.getSocialActionResource(), update.mStatusInfo.hasSocialActionState());
    }

    public void refresh(SocialStatusInfo updatedInfo) {
        setSocialAction(mUpdate.mStatusInfo.getSocialActionResource(), true);
    }

    /**
     * Handles taps on the action icon and needs the row to be a direct child of a ListView, since
     * the parent is cast to ListView to get the context.
     */
    class SocialActionAddOnClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            // Only Facebook taps are tracked as a like or unlike event.
            if (mUpdate.mProvider == DataManager.SocialAccountProvider.Facebook) {
                scid().im().trackEvent("ui_contact_card.current", "like_unlike", "tap");
            }
            mUpdate.mStatusInfo.onClick(((ListView)getParent()).getContext());
            // Redraws the icon after the status info has handled the tap, so it reflects the
            // changed state.
            setSocialAction(mUpdate.mStatusInfo.getSocialActionResource(), true);
        }
    }
}
