/*
 * Callback for taps on the home icon and non-overflow action bar buttons.
 */
package com.galvanor.scid.ui.common;

import android.view.View;

public interface OnIcsActionBarClickListener {
    void onActionBarClick(View view);
}
