package com.galvanor.service.data;

/** One user's comment on a phone number. */
public class ReputationComment {
    public String content;
}
