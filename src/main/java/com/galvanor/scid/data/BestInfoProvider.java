package com.galvanor.scid.data;

import android.net.Uri;

/** The best-known facts about a caller, whatever their source (a device contact, a listing, the scid entity). */
public interface BestInfoProvider {
    String getDisplayName();

    String getAddress();

    SourcedWorkInfo getWorkInfo();

    Uri getPhotoUri(boolean squareCorners);

    String getOrganization();

    /** What a caller header shows of these facts. */
    default SlimCidEntity toSlimEntity() {
        SlimCidEntity e = new SlimCidEntity();
        e.name = getDisplayName();
        e.isIdentifiedByName = e.name != null && e.name.length() > 0;
        e.initials = SlimCidEntity.initialsOf(e.name);
        e.location = getAddress();
        Uri photo = getPhotoUri(false);
        e.photoUrl = photo == null ? "" : photo.toString();
        e.work = getOrganization();
        return e;
    }
}
