package com.quavidex.client.callerid.ui;

/**
 * Animations of the caller-ID layer. The layer reads its resources through this class, not through R.
 */
public final class AnimIds {

    public static final int rippleAlphaAnim = R.anim.ripple_alpha_anim;

    private AnimIds() {
    }
}
