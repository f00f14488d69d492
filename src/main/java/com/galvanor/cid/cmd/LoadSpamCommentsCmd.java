/*
 * Fetches reputation data for one phone number and one comment page over the Thrift client, keeps
 * the comment and spam-report counts and the non-empty comments, and passes them to a listener.
 * exec fills the count fields and the result list, and onSuccess reads them afterward. The
 * listener therefore gets the counts even when no comment survives the filter. A failure reaches
 * the listener only on one retry value.
 */
package com.galvanor.cid.cmd;

import android.text.TextUtils;

import com.galvanor.cid.data.listener.SpamCommentsListener;
import com.galvanor.data.ServerException;
import com.galvanor.mobile.toolserver.PhoneMetadata;
import com.galvanor.scid.R;
import com.galvanor.scid.cmd.ThriftCmd;
import com.galvanor.service.data.Reputation;
import com.galvanor.service.data.ReputationComment;
import com.galvanor.util.WPLog;

import java.util.ArrayList;
import java.util.Hashtable;

public class LoadSpamCommentsCmd extends ThriftCmd{
    private SpamCommentsListener mSpamCommentsListener;
    private ArrayList<ReputationComment> mResult;
    private int mSpamReports = 0;
    private int mSpamComments = 0;
    private String mPhone;
    private int mPage;
    private static final String TAG = "LoadSpamCommentsCmd";

    public LoadSpamCommentsCmd(String phone, int page, SpamCommentsListener spamCommentsListener ) {
        mPhone = phone;
        mPage = page;
        mSpamCommentsListener = spamCommentsListener;
    }

    @Override
    protected void exec() throws Exception {
        // A ServerException is logged and rethrown, so the command fails instead of reporting
        // zero counts and no comments.
        try {
            // The security params name the call and the phone. The options table adds the page
            // number and page size.
            PhoneMetadata thriftData = thrift().getClient().getPhoneData(thrift().getAuthContext(thrift().makeSecurityParams("get_phone_data", "phone", mPhone)), mPhone, getThriftCommentPageAndOptions());
            Reputation rep = new Reputation();
            // If the conversion returns null, both counts stay 0 and mResult stays null.
            rep = rep.convertReputation(thriftData);

            if (rep != null){
                mSpamComments = rep.comment_count;
                mSpamReports = rep.is_spam_comment_count;
                if (rep.comments != null) {
                    mResult = new ArrayList<ReputationComment>(); ;
                    for (ReputationComment spamComment : rep.comments) {
                        // Comments with null or empty content are dropped, so mResult can be empty
                        // while comment_count is nonzero.
                        if (!TextUtils.isEmpty(spamComment.content)){
                            mResult.add(spamComment);
                        }
                    }
                }
            }
        }
        catch (ServerException se) {
            WPLog.e(TAG, "Caught exception with get_phone_data");
            throw se;
        }
    }

    @Override
    protected void onStart() throws Exception {

    }

    @Override
    protected void onSuccess() throws Exception {
        // A null list and an empty list both reach the listener as null.
        if (mResult == null || mResult.isEmpty()){
            mSpamCommentsListener.onSpamCommentItemsAdded(null, mSpamComments, mSpamReports);
        }
        else {
            mSpamCommentsListener.onSpamCommentItemsAdded(mResult, mSpamComments, mSpamReports);
        }
    }

    @Override
    protected void onFailure() throws Exception {
        super.onFailure();
        // The listener's onFailure runs only when the inherited currentRetry equals 1, so other
        // retry values report nothing to it.
        if (currentRetry == 1) mSpamCommentsListener.onFailure();
    }

    private Hashtable<String, String> getThriftCommentPageAndOptions() {
        Hashtable<String, String> options = new Hashtable<String, String>();
        options.put("cm_page", String.valueOf(mPage));
        // The page size comes from a string resource, not from the caller. Only the page number
        // varies per command.
        options.put("cm_page_size", scid().getResources().getString(R.string.comment_default_page_size));

        return options;
    }
}
