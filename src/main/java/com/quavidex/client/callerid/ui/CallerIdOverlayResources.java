package com.quavidex.client.callerid.ui;

/**
 * The spam label colour and the avatars of the caller-ID overlay presenter (its other label
 * colours are in CallerIdColors). The layer reads these resources through this class, not through R.
 */
public final class CallerIdOverlayResources {

    public static final int SPAM_LABEL_COLOR = R.color.orange;

    public static final int BUSINESS_AVATAR = R.drawable.avatar_business_60;
    public static final int PRIVATE_AVATAR = R.drawable.avatar_private_60;
    public static final int UNKNOWN_AVATAR = R.drawable.avatar_unknown_60;
    public static final int FRAUD_AVATAR = R.drawable.avatar_fraud_60;
    public static final int SPAM_AVATAR = R.drawable.avatar_spam_60;

    private CallerIdOverlayResources() {
    }
}
