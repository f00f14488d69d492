package com.quavidex.client.callerid.ui;

/**
 * Label colours and avatars of the caller-ID overlay presenter. The layer reads these resources
 * through this class, not through R.
 */
public final class CallerIdOverlayResources {

    public static final int DEFAULT_LABEL_COLOR = R.color.DEFAULT;
    public static final int FRAUD_LABEL_COLOR = R.color.FRAUD;
    public static final int SPAM_LABEL_COLOR = R.color.orange;

    public static final int BUSINESS_AVATAR = R.drawable.avatar_business_60;
    public static final int PRIVATE_AVATAR = R.drawable.avatar_private_60;
    public static final int UNKNOWN_AVATAR = R.drawable.avatar_unknown_60;
    public static final int FRAUD_AVATAR = R.drawable.avatar_fraud_60;
    public static final int SPAM_AVATAR = R.drawable.avatar_spam_60;

    private CallerIdOverlayResources() {
    }
}
