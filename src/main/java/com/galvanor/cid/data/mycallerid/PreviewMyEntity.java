/*
 * Loadable holder for the data needed to preview a caller ID listing before publishing: the
 * entity, publish type, listing ID to delete, social provider and original listing. All of its
 * fields are public.
 */
package com.galvanor.cid.data.mycallerid;

import com.galvanor.cid.cmd.mycallerid.PublishMyCallerIDListing;
import com.galvanor.data.Listing;
import com.galvanor.scid.data.DataManager;
import com.galvanor.scid.data.loadable.LoadableItem;

public class PreviewMyEntity extends LoadableItem {

   public MyEntity previewEntity = null;

   public PublishMyCallerIDListing.PUBLISH_TYPE previewPublishType;

   public String listingToDeleteID;

   public DataManager.SocialAccountProvider provider;

   public Listing mNoUgcCreatedOrigListingToUpdate;


}
