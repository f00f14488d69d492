/*
 * Builds a caller-ID listing preview for the user's own number and a chosen account provider, and
 * stores it on the loaded item. exec picks a target listing id from the account listing, a stored
 * or derived vanity id, and the best non-UGC reverse-phone listing. It fetches that listing when
 * allowed, then fills the preview entity as a WP-only or a social preview and sets UPDATE or
 * CREATE as the publish type. Failures are tracked as events and thrown. onFailure clears the
 * preview's listing and reports the error, while onSuccess may save the selected caller-ID type
 * before the parent's success handling.
 */
package com.galvanor.cid.cmd.mycallerid;

import android.text.TextUtils;

import com.galvanor.cid.cmd.model.LoadLoadableItemThriftCmd;
import com.galvanor.cid.data.mycallerid.MyEntity;
import com.galvanor.cid.data.mycallerid.PreviewMyEntity;
import com.galvanor.data.Listing;
import com.galvanor.data.ListingType;
import com.galvanor.mobile.toolserver.DirectoryListingUpdateResponse;
import com.galvanor.scid.data.DataManager;
import com.galvanor.scid.data.ListingHelper;
import com.galvanor.scid.data.SlimCidEntity;
import com.galvanor.scid.util.AppUtil;
import com.galvanor.scid.util.MyCallerIDUtils;
import com.galvanor.util.WPLog;

public class LoadMyListingPreview extends LoadLoadableItemThriftCmd<PreviewMyEntity> {

    private static final String TAG = "LoadMyListingPreview";

    private DataManager.SocialAccountProvider mProvider;
    /**
     * Set in exec and read again in setWPOnlyListingPreview, so exec must run before the preview
     * setup.
     */
    Listing nonUgcListing = null;
    /**
     * Decides in setupWPSocialListingPreview whether the social data is merged onto the listing or
     * shown as a mismatch.
     */
    boolean mCanMergeSocial;
    boolean mCanCallGetListing;

    public LoadMyListingPreview(PreviewMyEntity previewMyEntity, DataManager.SocialAccountProvider provider) {
        super(previewMyEntity);
        mProvider = provider;
        mItem.provider = mProvider;
        // With no stored entity JSON, previewEntity keeps whatever the caller passed in, and exec
        // throws if that is null.
        if (!TextUtils.isEmpty(dm().appPrefs().getMyUGCEntity())) {
            mItem.previewEntity = MyEntity.fromJson(dm().appPrefs().getMyUGCEntity());
        }
    }

    @Override
    protected void exec() throws Exception {
        // Preconditions: a preview entity, the user's own number and, for any provider other than
        // Galvanor, a linked account. If any is missing, this throws before any lookup.
        if (mItem.previewEntity == null || TextUtils.isEmpty(AppUtil.getMyNumber())
                || (mProvider != DataManager.SocialAccountProvider.Galvanor && !dm().userPrefs().hasAccount(mProvider))) {
            trackAndRaiseCannotLoadPreview();
        }
        Listing bestWPUGCListing = MyCallerIDUtils.getAccountListing();
        nonUgcListing = MyCallerIDUtils.getBestReversePhoneNonUgcListing(AppUtil.getMyNumber());
        String vanityId = dm().appPrefs().getMyVanityListingId();
        // The vanity id is derived and saved only when none is stored, the non-UGC listing is not
        // durable, and the preview's own UGC listing is durable. Later runs then reuse the saved
        // id.
        if (TextUtils.isEmpty(vanityId) && !MyCallerIDUtils.isDurableListing(nonUgcListing) && (MyCallerIDUtils.isDurableListing(mItem.previewEntity.myUGCListing))) {
            vanityId = mItem.previewEntity.myUGCListing.listing_id;
            dm().appPrefs().setMyVanityListingId(vanityId);
        }

        //check if social data can be merged onto the non-ugc listing
        mCanMergeSocial = false;
        if (nonUgcListing != null && MyCallerIDUtils.canLinkSocial(mProvider) && MyCallerIDUtils.canDataMerge(nonUgcListing, mProvider)) {
            mCanMergeSocial = true;
        }

        // Equivalent to: provider is Galvanor, or social data can be merged.
        boolean isDefultOrCanMergeSocial = !(mProvider != DataManager.SocialAccountProvider.Galvanor && !mCanMergeSocial);

        //given all of the above, which is the listing we want to address...
        String listingId = null;
        // Example: with provider Galvanor and an account listing, its id is used. With Facebook
        // and no merge allowed, only the vanity id is tried, because the non-UGC fallback also
        // needs isDefultOrCanMergeSocial.
        if (bestWPUGCListing != null && isDefultOrCanMergeSocial) {
            listingId = bestWPUGCListing.listing_id;
        } else {
            listingId = vanityId;
            if (TextUtils.isEmpty(listingId) && isDefultOrCanMergeSocial && nonUgcListing != null) {
                listingId = nonUgcListing.listing_id;
            }
        }


        // Example: if the listingId and the non-UGC id are both "A" and that listing is not
        // durable, this is false. There is then no fetch, and a Galvanor or mergeable case builds
        // a new listing from the non-UGC one. A durable non-UGC listing makes it true whatever the
        // id.
        mCanCallGetListing = (!TextUtils.isEmpty(listingId) && (nonUgcListing == null || !listingId.equals(nonUgcListing.listing_id)))
                || MyCallerIDUtils.isDurableListing(nonUgcListing);
        //load listing if we have a better ugc listing
        try {
            // Even when mCanCallGetListing is true only because the non-UGC listing is durable, an
            // empty listingId skips the fetch.
            if (mCanCallGetListing && !TextUtils.isEmpty(listingId)) {
                DirectoryListingUpdateResponse ugcResponse = thrift().getClient().get_listing(thrift().getAuthContext("get_listing"), MyCallerIDUtils.getDefaultControls(), listingId);

                // If the response has no usable listing, this throws, and the catch below turns
                // that into a tracked failure.
                bestWPUGCListing = ListingHelper.bestListing(ugcResponse.listings);
                if (bestWPUGCListing == null) {
                    throw new Exception("no usable listing");
                } else {
                    MyCallerIDUtils.fixSourceAndListing(bestWPUGCListing, null, "directory");
                }
            } else if (isDefultOrCanMergeSocial) {
                bestWPUGCListing = MyCallerIDUtils.createNewListing(nonUgcListing);
            } else {
                // A provider that is neither Galvanor nor mergeable gets an empty listing to build
                // on.
                bestWPUGCListing = new Listing();
            }
        } catch (Exception ex) {
            WPLog.e(TAG, "Exception" + ex.getMessage());
            // Every exception in the block, including "no usable listing", is tracked with the
            // listing id and rethrown as a RuntimeException, which ends exec.
            trackAndRaiseUgcGetListingFailed(listingId);
        }

        // Galvanor with a stored WP listing id gets a WP-only preview. A linked social provider
        // gets a social preview. Anything else throws.
        if (mProvider == DataManager.SocialAccountProvider.Galvanor && !TextUtils.isEmpty(mItem.previewEntity.WPListingId)) {
            setWPOnlyListingPreview(bestWPUGCListing);
        //this Social provider is already logged in
        } else if (MyCallerIDUtils.canLinkSocial(mProvider)) {
            setupWPSocialListingPreview(bestWPUGCListing);
        } else {
            throw new RuntimeException("No preview available");
        }
    }

    /**
     * Each trackAndRaise method always throws, so its callers never continue past the call.
     */
    private void trackAndRaiseCannotLoadPreview(){
        String failedKey = "odd data error";
        scid().im().trackEvent("MyCallerID", "error-bad-data", failedKey);
        throw new RuntimeException("preview cannot be attempted ");
    }




    private void setupWPSocialListingPreview(Listing toMergeOnListing) {
        // A null listing or a disallowed merge takes the mismatch path.
        if (toMergeOnListing == null || !mCanMergeSocial) {
            setupNoWPLinkedSocialListingPreview(toMergeOnListing);
        } else {
            setupWPSocialMergedListingPreview(toMergeOnListing);
        }
    }

    private void setupNoWPLinkedSocialListingPreview(Listing toMergeIn) {
        mItem.previewEntity.matchType = MyEntity.MatchType.WPMismatch;

        Listing toMerge = new Listing();
        // A fresh listing gets only the provider's social data. Without social links there is
        // nothing to preview, so this throws.
        MyCallerIDUtils.linkListingWithSocial(toMerge, mProvider);
        if (toMerge.social_links != null && !toMerge.social_links.isEmpty()) {
            MyCallerIDUtils.setListingToMyEntity(mItem.previewEntity, toMerge, mProvider);
        } else {
            throw new RuntimeException("No preview available");
        }
        // The publish type depends on the durability of the target listing. A null target still
        // records a CREATE with the social-only listing.
        if (toMergeIn != null && MyCallerIDUtils.isDurableListing(toMergeIn)) {
            setPreviewMergedListing(toMergeIn, toMerge, PublishMyCallerIDListing.PUBLISH_TYPE.UPDATE);
        } else {
            setPreviewMergedListing(toMergeIn, toMerge, PublishMyCallerIDListing.PUBLISH_TYPE.CREATE);
        }
    }

    private void setupWPSocialMergedListingPreview(Listing toMergeIn) {
        mItem.previewEntity.matchType = MyEntity.MatchType.WPMatch;

        Listing toMerge = new Listing();
        MyCallerIDUtils.linkListingWithSocial(toMerge, mProvider);
        if (toMerge.social_links != null && !toMerge.social_links.isEmpty()) {
            MyCallerIDUtils.setListingToMyEntity(mItem.previewEntity, toMerge, mProvider);
        } else {
            throw new RuntimeException("No preview available");
        }
        if (toMergeIn != null && MyCallerIDUtils.isDurableListing(toMergeIn)) {
            // A non-durable Business listing matches neither branch, so no merged listing or
            // publish type is set here.
            setPreviewMergedListing(toMergeIn, toMerge, PublishMyCallerIDListing.PUBLISH_TYPE.UPDATE);
        } else if (toMergeIn != null && !MyCallerIDUtils.isDurableListing(toMergeIn) && toMergeIn.type != ListingType.Business) {
            setPreviewMergedListing(toMergeIn, toMerge, PublishMyCallerIDListing.PUBLISH_TYPE.CREATE);
        }
    }

    /**
     * An existing myUGCListing is kept; bestWPUGCListing fills it only when it is empty. A durable
     * non-UGC listing is refetched with no-UGC controls and its first entry is used. Otherwise a
     * copy is taken when a non-UGC listing exists.
     */
    private void setWPOnlyListingPreview(Listing bestWPUGCListing) {
        mItem.previewEntity.matchType = MyEntity.MatchType.WPOnly;
        // An existing myUGCListing wins, so bestWPUGCListing is used only when the preview has
        // none.
        if (bestWPUGCListing != null && mItem.previewEntity.myUGCListing == null) {
            mItem.previewEntity.myUGCListing = bestWPUGCListing;
        }

        if (mItem.previewEntity.myUGCListing != null) {
            Listing nougcEditablelisting = null;
            if (MyCallerIDUtils.isDurableListing(nonUgcListing)) {
                try {
                    DirectoryListingUpdateResponse nougcResponse = thrift().getClient().get_listing(thrift().getAuthContext("get_listing"), MyCallerIDUtils.getNoUgcControls(), nonUgcListing.listing_id);
                    // An empty listings list throws inside the try. The catch then tracks it as a
                    // failed no-UGC fetch and rethrows.
                    if (nougcResponse != null && !nougcResponse.listings.isEmpty()) {
                        nougcEditablelisting = nougcResponse.listings.get(0);
                        MyCallerIDUtils.fixSourceAndListing(nougcEditablelisting, null, nonUgcListing.source);
                        MyCallerIDUtils.setListingToMyEntity(mItem.previewEntity, nougcEditablelisting, DataManager.SocialAccountProvider.Galvanor);
                    } else {
                        throw new RuntimeException("nougc get_listing returned no listings");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    trackAndRaiseNoUgcGetListingFailed(nonUgcListing.listing_id);
                }
            } else if (nonUgcListing != null) {
                // A non-durable non-UGC listing is used through new Listing(nonUgcListing) with no
                // server call.
                nougcEditablelisting = new Listing(nonUgcListing);
                MyCallerIDUtils.setListingToMyEntity(mItem.previewEntity, nougcEditablelisting, DataManager.SocialAccountProvider.Galvanor);
            }
            // A null bestWPUGCListing sets neither a merged listing nor a publish type, and leaves
            // myUGCListing as chosen above.
            if (bestWPUGCListing != null && MyCallerIDUtils.isDurableListing(bestWPUGCListing)) {
                setPreviewMergedListing(bestWPUGCListing, nougcEditablelisting, PublishMyCallerIDListing.PUBLISH_TYPE.UPDATE);
            } else if (bestWPUGCListing != null && !MyCallerIDUtils.isDurableListing(bestWPUGCListing)) {
                setPreviewMergedListing(bestWPUGCListing, nougcEditablelisting, PublishMyCallerIDListing.PUBLISH_TYPE.CREATE);
            }
        }
    }

     private void trackAndRaiseNoUgcGetListingFailed(String listingId){
         String failedKey = "nougc get_listing failed " + listingId;
         scid().im().trackEvent("MyCallerID", "error-get-nougc-listing", failedKey);
         throw new RuntimeException("nougc get_listing failed " + listingId);
    }

    private void trackAndRaiseUgcGetListingFailed(String listingId){
        String failedKey = "ugc get_listing failed " + listingId;
        scid().im().trackEvent("MyCallerID", "error-get-listing", failedKey);
        throw new RuntimeException("ugc get_listing failed " + listingId);
    }

    private void setPreviewMergedListing(Listing bestWPUGCListing, Listing nougcEditablelisting, PublishMyCallerIDListing.PUBLISH_TYPE publishType) {
        Listing myUgcListing = bestWPUGCListing;
        // With no editable listing, the given listing is stored unmerged.
        if (nougcEditablelisting != null) {
            myUgcListing = MyCallerIDUtils.mergeListings(bestWPUGCListing, nougcEditablelisting);
        }
        mItem.previewEntity.myUGCListing = myUgcListing;
        mItem.previewPublishType = publishType;
    }


    @Override
    protected void onStart() throws Exception {
        super.onStart();
    }

    @Override
    protected void onSuccess() throws Exception {
        // When the preview's caller-ID data equals the stored entity and no type is selected yet,
        // a type is picked. The vanity string's provider is used if it matches the current
        // provider; otherwise Galvanor is used only for a Galvanor preview.
        MyEntity ugcMyEntity = MyEntity.fromJson(dm().appPrefs().getMyUGCEntity());
        SlimCidEntity myCurrentEntity = ugcMyEntity.toSlimEntity();
        SlimCidEntity myPreviewEntity = mItem.previewEntity.toSlimEntity();
        boolean doesMyCallerIDMatch = myCurrentEntity.isCallerIdDataEqual(myPreviewEntity);
        if (doesMyCallerIDMatch && ugcMyEntity.selectedCallerIDType == DataManager.SocialAccountProvider.None) {
            VanityString vanityString = VanityString.fromJson(MyCallerIDUtils.getVanityString(ugcMyEntity.myUGCListing));
            // Example: a stored vanity provider "facebook" with a Facebook preview selects
            // Facebook. A LinkedIn vanity with a Galvanor preview falls through and selects
            // Galvanor.
            if (vanityString != null && vanityString.provider!=null && vanityString.provider.equalsIgnoreCase(DataManager.SocialAccountProvider.Facebook.name())
                    && mProvider == DataManager.SocialAccountProvider.Facebook) {
                ugcMyEntity.selectedCallerIDType = DataManager.SocialAccountProvider.Facebook;
            } else if (vanityString != null && vanityString.provider !=null && vanityString.provider.equalsIgnoreCase(DataManager.SocialAccountProvider.LinkedIn.name())
                    && mProvider == DataManager.SocialAccountProvider.LinkedIn) {
                ugcMyEntity.selectedCallerIDType = DataManager.SocialAccountProvider.LinkedIn;
            } else {
                if (mProvider == DataManager.SocialAccountProvider.Galvanor) {
                    ugcMyEntity.selectedCallerIDType = DataManager.SocialAccountProvider.Galvanor;
                }
            }
            // Example: a Facebook preview with a LinkedIn vanity leaves the type None, so nothing
            // is saved or notified.
            if (ugcMyEntity.selectedCallerIDType !=  DataManager.SocialAccountProvider.None) {
                dm().appPrefs().setMyUGCEntity(ugcMyEntity.toJSON());
                dm().notifyMyEntityUpdated(ugcMyEntity);
            }
        }
        // The parent's success handling runs after any type selection has been saved.
        super.onSuccess();
    }

    @Override
    protected void onFailure() throws Exception {
        Exception received = getErrorException();
        String failedKey = "Preview failed";
        if (received != null) {
            // The exception message becomes the event label. "Preview failed" is used only when
            // there is no exception.
            failedKey = received.getMessage();
        }
        WPLog.d(TAG, "Load Preview Failed " + failedKey);
        scid().im().trackEvent("MyCallerID", "error-preview-mycallerid", failedKey);

        String id = null;
        if (mItem.previewEntity != null && mItem.previewEntity.myUGCListing != null) {
            // The listing id is captured before the listing is cleared, so the error notification
            // can still name it.
            id = mItem.previewEntity.myUGCListing.listing_id;
            mItem.previewEntity.myUGCListing = null;
        }
        dm().notifyMyCallerIDPreviewLoadError(id, mProvider);
        super.onFailure();
    }
}
