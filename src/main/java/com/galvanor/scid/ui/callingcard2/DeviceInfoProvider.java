/*
 * Adapts a native address book contact to the BestInfoProvider interface by passing each getter
 * through to the contact. It adds two fallbacks of its own: null when the contact has no location,
 * and the app's default photo resource when it has no photo.
 */
package com.galvanor.scid.ui.callingcard2;

import android.net.Uri;

import com.galvanor.data.Location;
import com.galvanor.scid.ScidApp;
import com.galvanor.scid.data.BestInfoProvider;
import com.galvanor.scid.data.ContactHelper;
import com.galvanor.scid.data.SourcedWorkInfo;
import com.galvanor.scid.data.device.DeviceContact;
import com.galvanor.scid.data.loadable.LoadableImage;

class DeviceInfoProvider implements BestInfoProvider
{
    private DeviceContact contact;

    DeviceInfoProvider(DeviceContact contact)
    {
        this.contact = contact;
    }

    @Override
    public final String getDisplayName()
    {
        // getStructuredName must return non-null for this to work; its display name is returned
        // unchanged.
        return contact.getStructuredName().displayName;

    }

    @Override
    public final String getAddress()
    {
        Location address = contact.getLocation(true);
        // The address is formatted only when getLocation(true) finds one; otherwise null is
        // returned.
        return address != null ? ContactHelper.getFormattedAddress(address) : null;

    }

    @Override
    public final SourcedWorkInfo getWorkInfo()
    {
        return contact.getWorkInfo();
    }

    @Override
    public final Uri getPhotoUri(boolean squareCorners)
    {
        Uri photoUri = contact.getPhotoUri();
        // A contact without a photo gets a resource URI for the data manager's default photo id
        // instead of null from the contact.
        return photoUri == null ? LoadableImage.resourceUri(ScidApp.getInstance().getDataManager().getDefaultPhotoId()) : photoUri;
    }

    @Override
    public final String getOrganization()
    {
        return contact.getOrganization();

    }
}
