package com.galvanor.service.data;

import com.galvanor.mobile.toolserver.PhoneMetadata;
import com.galvanor.mobile.toolserver.PhoneUserCommentOutput;

import java.util.ArrayList;

/** What users say of a phone number: how many comments and spam comments it has, and one page of the comments. */
public class Reputation {
    public int comment_count;
    public int is_spam_comment_count;
    public ArrayList<ReputationComment> comments;

    /** The reputation that the tool server's phone data carries, or null when it carries none. */
    public Reputation convertReputation(PhoneMetadata data) {
        if (data == null || data.reputationData == null) {
            return null;
        }
        Reputation rep = new Reputation();
        rep.comment_count = data.reputationData.commentCount;
        rep.is_spam_comment_count = data.reputationData.spamCommentCount;
        if (data.reputationData.comments != null) {
            rep.comments = new ArrayList<ReputationComment>();
            for (PhoneUserCommentOutput c : data.reputationData.comments) {
                ReputationComment comment = new ReputationComment();
                comment.content = c.comment;
                rep.comments.add(comment);
            }
        }
        return rep;
    }
}
