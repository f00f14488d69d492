package com.galvanor.mobile.toolserver;

/** A user's comment on a phone number, as the tool server lists it: the text and when it was written. */
public class PhoneUserCommentOutput {
    public String comment;
    public long createdTime;

    public PhoneUserCommentOutput(String comment, long createdTime) {
        this.comment = comment;
        this.createdTime = createdTime;
    }
}
