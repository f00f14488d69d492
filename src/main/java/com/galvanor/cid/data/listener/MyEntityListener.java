package com.galvanor.cid.data.listener;

import com.galvanor.cid.data.mycallerid.MyEntity;
import com.galvanor.scid.data.DataManager;

/** Hears about the user's own caller-ID entity: a publish that succeeded or failed, a preview that could not load. */
public interface MyEntityListener {
    void onMyEntityUpdated(MyEntity myUGCEntity);

    void onMyEntityUpdateFailed(String listingId, DataManager.SocialAccountProvider provider);

    void onMyEntityPreviewLoadFailed(String listingId, DataManager.SocialAccountProvider provider);
}
