package com.quavidex.stingray.model;

/**
 * What is known of a blocked number's caller: name, picture, whether it is identified and how it
 * is rated.
 */
public final class CallerInfo {
    private final String name;
    private final String imageUrl;
    private final boolean identified;
    private final SpamCategory spamCategory;

    public CallerInfo(String name, String imageUrl, boolean identified, SpamCategory spamCategory) {
        this.name = name;
        this.imageUrl = imageUrl;
        this.identified = identified;
        this.spamCategory = spamCategory;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isIdentified() {
        return identified;
    }

    public SpamCategory getSpamCategory() {
        return spamCategory;
    }
}
