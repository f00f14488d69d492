/*
 * Subclasses UserPrefs and adds no behavior, forwarding the preference helper and the hashing flag
 * unchanged to the parent constructor.
 */
package com.galvanor.cid.data.settings;

import com.galvanor.scid.data.settings.UserPrefs;
import com.galvanor.util.PreferenceUtil;

public class FlavoredUserPrefs extends UserPrefs {
    public FlavoredUserPrefs(PreferenceUtil preferenceUtil, boolean isEnabledHashing) {
        super(preferenceUtil, isEnabledHashing);
    }
}
