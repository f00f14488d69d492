/*
 * Holds two spam flags for a caller, suspected and high risk, which cannot change after
 * construction, plus a combined check that is true when either flag is set.
 */
package com.galvanor.cid.data;

@SuppressWarnings("UnusedDeclaration")
public class SpamInfo {

    private boolean mIsSuspSpam = false;
    private boolean mIsHighRiskSpam = false;

    public SpamInfo(final boolean isSuspSpam, final boolean isHighRiskSpam) {
        mIsSuspSpam = isSuspSpam;
        mIsHighRiskSpam = isHighRiskSpam;
    }

    public boolean getIsSuspSpam() {
        return mIsSuspSpam;
    }

    public boolean getIsHighRiskSpam() {
        return mIsHighRiskSpam;
    }

    public boolean getIsSuspSpamOrHighRiskSpam() {
        return mIsSuspSpam || mIsHighRiskSpam;
    }
}
