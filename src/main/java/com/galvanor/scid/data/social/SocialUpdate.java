/*
 * Holds one entry of a social feed: either a status post, built from a SocialStatus with its
 * status info and any links found in its content, or a single link entry, built from its parts
 * with mLinkInfo set and mStatusInfo left null.
 */
package com.galvanor.scid.data.social;

import com.galvanor.contact.graph.SocialStatus;
import com.galvanor.scid.data.DataManager;

import java.util.List;

public class SocialUpdate {

    public DataManager.SocialAccountProvider mProvider;
    public String mFromId;
    public SocialStatusInfo mStatusInfo;
    public long mUtc;
    public String mScidId;
    public SocialStatusInfo.SocialLinkInfo mLinkInfo;

    /**
     * Link entries taken from this post's content; SocialUpdates reads them and adds each one to
     * its list right after this entry.
     */
    List<SocialUpdate> mLinks;

    public SocialUpdate(DataManager.SocialAccountProvider provider, SocialStatus status, String profileUrl, String scidId) {
        mProvider= provider;
        mUtc = status.getCreated_time();
        mFromId = status.from_id;
        mStatusInfo = SocialStatusInfo.getSocialStatusInfo(provider, status, profileUrl, scidId);
        // When no status info is built, mLinks stays null and the post yields no link entries.
        if (mStatusInfo!=null) {
            mLinks = mStatusInfo.getLinksToAdd(status.getContent(), status.getCreated_time());
        }
        mScidId=scidId;
    }

    public SocialUpdate(DataManager.SocialAccountProvider provider, long utc, String fromId, SocialStatusInfo.SocialLinkInfo linkInfo, String scidId ) {
        mProvider = provider;
        mUtc = utc;
        mFromId = fromId;
        mLinkInfo = linkInfo;
        mScidId=scidId;
    }

}
