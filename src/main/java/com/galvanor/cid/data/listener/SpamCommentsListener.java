/*
 * Callback contract for receiving reputation comments in batches, or learning that loading them
 * failed.
 */
package com.galvanor.cid.data.listener;

import com.galvanor.service.data.ReputationComment;

import java.util.ArrayList;

public interface SpamCommentsListener {
   public void onSpamCommentItemsAdded(ArrayList<ReputationComment> addedItems, int index, int count) throws Exception;

   public void onFailure();

}
