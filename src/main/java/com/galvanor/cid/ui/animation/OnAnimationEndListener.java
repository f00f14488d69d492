package com.galvanor.cid.ui.animation;

/**
 * Listener interface for the end of animation, which is either at 0% progress or at 100% progress.
 */
public interface OnAnimationEndListener {

    /**
     * Called after CircularProgressView has set its new state at the end of a morph.
     */
    void onAnimationEnd();
}
