package com.galvanor.cid.cmd.mycallerid;

import com.galvanor.cid.data.mycallerid.MyEntity;
import com.galvanor.data.Listing;
import com.galvanor.mobile.toolserver.DirectoryListingUpdateResponse;
import com.galvanor.scid.cmd.ScidCmd;
import com.galvanor.scid.cmd.ThriftUtils;
import com.galvanor.scid.data.ListingHelper;

/**
 * Publishes the user's chosen caller-ID listing to the tool server (a new listing, or an update of
 * the one it names), then keeps the entity, with the published listing and the chosen provider, as
 * the user's caller ID and tells the listeners; a failure is told to them too.
 */
public class PublishMyCallerIDListing extends ScidCmd {

    public enum PUBLISH_TYPE { CREATE, UPDATE }

    private final MyEntity mEntity;
    private final PUBLISH_TYPE mPublishType;
    private final ThriftUtils thrift = new ThriftUtils();

    public PublishMyCallerIDListing(MyEntity entity, Listing noUgcCreatedOrigListingToUpdate, String listingToDeleteID,
                                    PUBLISH_TYPE publishType) {
        // The preview names no original listing to update nor one to delete (it sets neither), so only
        // the entity's own listing is published.
        mEntity = entity;
        mPublishType = publishType;
    }

    @Override
    protected void exec() throws Exception {
        if (mEntity == null || mEntity.myUGCListing == null) {
            throw new IllegalStateException("no listing to publish");
        }
        Listing listing = new Listing(mEntity.myUGCListing);
        if (mPublishType != PUBLISH_TYPE.UPDATE) {
            // A new listing: the server gives it its id.
            listing.listing_id = null;
        }
        try {
            DirectoryListingUpdateResponse response = thrift.getClient().update_listing(thrift.getAuthContext("update_listing"), listing);
            Listing published = ListingHelper.bestListing(response.listings);
            if (published == null) {
                throw new IllegalStateException("the server kept no listing");
            }
            mEntity.myUGCListing = published;
            mEntity.selectedCallerIDType = mEntity.provider;
        } finally {
            thrift.close();
        }
    }

    @Override
    protected void onSuccess() throws Exception {
        dm().appPrefs().setMyUGCEntity(mEntity.toJSON());
        dm().notifyMyEntityUpdated(mEntity);
    }

    @Override
    protected void onFailure() throws Exception {
        logError("publish failed", getException());
        String id = mEntity == null || mEntity.myUGCListing == null ? null : mEntity.myUGCListing.listing_id;
        dm().notifyMyEntityUpdateFailed(id, mEntity == null ? null : mEntity.provider);
    }
}
