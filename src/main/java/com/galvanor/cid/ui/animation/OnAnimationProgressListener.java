package com.galvanor.cid.ui.animation;

/**
 * Listener interface for the animation progress
 */
public interface OnAnimationProgressListener {

    /**
     * Receives the morph's current width, between its start and end widths.
     */
    void onAnimationProgress(int progress);

}
