/*
 * Subclasses AppPrefs and adds no behavior, passing the preference helper and context straight to
 * the parent constructor; TAG holds the simple class name.
 */
package com.galvanor.cid.data.settings;

import android.content.Context;

import com.galvanor.scid.data.settings.AppPrefs;
import com.galvanor.util.PreferenceUtil;

public class FlavoredAppPrefs extends AppPrefs {
    public static final String TAG = FlavoredAppPrefs.class.getSimpleName();

    public FlavoredAppPrefs(PreferenceUtil preferenceUtil, Context context) {
        super(preferenceUtil, context);
    }
}
