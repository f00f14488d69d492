package com.quavidex.client.callerid.ui;

/**
 * Label colours and avatars of the caller-ID overlay presenter. The layer reads these resources
 * through this class, not through R.
 */
public final class o_2 {

    public static final int D = R.color.DEFAULT;
    public static final int E = R.color.FRAUD;
    public static final int F = R.color.orange;

    public static final int f = R.drawable.avatar_business_60;
    public static final int g = R.drawable.avatar_private_60;
    public static final int h = R.drawable.avatar_unknown_60;
    public static final int i = R.drawable.avatar_fraud_60;
    public static final int j = R.drawable.avatar_spam_60;

    private o_2() {
    }
}
