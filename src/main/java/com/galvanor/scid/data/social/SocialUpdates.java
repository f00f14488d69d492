/*
 * Builds a flat list of social feed entries: each status is added, and the link entries that
 * SocialUpdate drew from it follow straight after. sort then reorders the list in place by time,
 * keeping a status ahead of its own links when their times tie.
 */
package com.galvanor.scid.data.social;

import com.galvanor.contact.graph.SocialStatus;
import com.galvanor.scid.data.DataManager;
import com.galvanor.scid.util.AppUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SocialUpdates extends ArrayList<SocialUpdate> {

    private static final long serialVersionUID = -4956508910550823006L;

    /**
     * Counts only the link entries added by addStatus, not the status entries, so size() minus
     * this gives the number of statuses added here.
     */
    public int mLinkCount = 0;

    public void addStatus(DataManager.SocialAccountProvider provider, SocialStatus item, String sUrlProfile, String scidId){
        SocialUpdate update = new SocialUpdate(provider, item, sUrlProfile, scidId);
        add(update);
        if (update.mLinks != null && update.mLinks.size() >0){
        	// Links go in after their status, so before sorting each status is followed by its own
        	// links.
        	for (SocialUpdate updateLink : update.mLinks) {
				add(updateLink);
				mLinkCount++;
			}
        }

    }
    public void addStatuses(DataManager.SocialAccountProvider provider, List<SocialStatus> list, String sUrlProfile, String scidId){
        for (SocialStatus item : list){
            addStatus(provider, item, sUrlProfile, scidId);
        }
    }

    public SocialUpdates sort() {
        Collections.sort(this, new Comparator<SocialUpdate>(){
            @Override
            public int compare(SocialUpdate lhs, SocialUpdate rhs) {
                // rhs is passed first, which reverses the order compareUtc gives for lhs and rhs.
                int comparedValue = AppUtil.compareUtc(rhs.mUtc, lhs.mUtc);
                if (comparedValue == 0) {
                    // On equal times from the same sender, the entry with status info sorts before
                    // the link entry without it; mFromId is compared by reference.
                    if (rhs.mFromId == lhs.mFromId && lhs.mStatusInfo != null && rhs.mStatusInfo == null) {
                        comparedValue = -1;
                    } else if (rhs.mFromId == lhs.mFromId && lhs.mStatusInfo == null && rhs.mStatusInfo != null) {
                        comparedValue = 1;
                    }
                }
                return comparedValue;

            }
        } );
        // Returns the same list, now sorted, so calls can be chained.
        return this;
    }

}
