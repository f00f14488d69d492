package com.galvanor.service.data;

/** A message the service sends the user: a title, a text and an optional link with its campaign. */
public class UserMessage {
    public String id;
    public String title;
    public String text;
    public String linkText;
    public String linkUrl;
    public String campaignId;
}
