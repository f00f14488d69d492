/*
 * Renders a contact header: the parent fills the text fields from the provider's slim entity, and
 * this class then decides whether to show a circular photo. The photo view is looked up in attach
 * after the parent binds its text views, so attach must run before setInfo.
 */
package com.galvanor.scid.ui.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;

import com.galvanor.cid.ui.utils.circularImage.CircularImageView;
import com.galvanor.scid.R;
import com.galvanor.scid.data.BestInfoProvider;
import com.galvanor.scid.data.device.DeviceContact;

/**
 * A View representing contact slimAlertInfo data to be displayed.
 */
public class ContactHeaderView extends SlimAlertInfoView
{
    private CircularImageView mPhoto;

    public ContactHeaderView(Context context)
    {
        super(context);
    }

    public ContactHeaderView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * A null provider leaves every view as it was; nothing is cleared or hidden.
     */
    public void setInfo(BestInfoProvider bip, boolean isCallerId)
    {
        boolean showPhoto = false;
        if (bip != null)
        {
            super.setInfo(bip.toSlimEntity(), isCallerId);
            if (mIsCallerId)
            {

            }

            // Photo data counts as available when the URI is not a device contact photo URI, or
            // when loading that contact photo returns a bitmap.
            Uri photoUri = Uri.parse(mSlimCidEntity.photoUrl);
            boolean isImgDataAvailable = false;
            if (photoUri != null) {
                if (DeviceContact.isContactPhotoUri(photoUri.toString())) {
                    Bitmap mContactBmp = DeviceContact.getContactPhoto(photoUri);
                    isImgDataAvailable = ((mContactBmp!=null) ? true: false);
                    if (mContactBmp!=null) {
                        // The bitmap only tests whether a photo exists, so it is recycled at once
                        // and the view loads the image again from the URI.
                        mContactBmp.recycle();
                    }
                } else {
                    isImgDataAvailable = true;
                }
            }
            // Outside caller ID the photo is always shown; in caller ID it is shown only when the
            // URI parsed and the photo data was found.
            if ((!mIsCallerId) || ((mIsCallerId) && (photoUri != null) && isImgDataAvailable)) {
                showPhoto = true;
            }

            if(showPhoto)
            {
                // The no-photo resource and the entity's initials are handed to the view for the
                // case where the URI yields no image.
                mPhoto.setUri(photoUri, dm().noPhotoResId(), mSlimCidEntity.initials);
            }
            // Visibility is set in both cases, so a photo shown by an earlier call is hidden when
            // this call decides against it.
            ui().setVis(mPhoto, showPhoto);
        }
    }

    protected void attach() throws Exception
    {
        super.attach();
        // Must run after super.attach so the parent's text views are bound as well.
        mPhoto = (CircularImageView) findViewById(R.id.livProfilePhoto);
    }

    @Override
    protected void addListeners() {

    }

    @Override
    protected void removeListeners() {

    }

}
