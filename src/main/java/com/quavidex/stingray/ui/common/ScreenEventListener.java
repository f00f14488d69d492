package com.quavidex.stingray.ui.common;

/** What a hosted screen does when its activity is tapped outside its card or left with back. */
public interface ScreenEventListener {
    void onOutsideTouch();

    void onBackPressed();
}
