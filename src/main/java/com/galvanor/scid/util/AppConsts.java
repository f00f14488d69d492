package com.galvanor.scid.util;

/** Constants of the older screens. */
public final class AppConsts {
    private AppConsts() {
    }

    /** Why the first run is shown: a new install, or an upgrade of an existing one. */
    public enum UpgradeTypes { NORMAL, NORMAL_UPGRADE, EXISTING, EXISTING_UPGRADE, OLD_CALLER_ID }
}
