package com.galvanor.scid.data.listeners;

/** Hears licence changes; type -1000 means the licence was declined. */
public interface LicenseChangeListener {
    void onLicenseChanged(LicenseChangedEvent event);

    class LicenseChangedEvent extends DataEvent {
        public final int licenseType;

        public LicenseChangedEvent(int licenseType) {
            super("LicenseChangedEvent");
            this.licenseType = licenseType;
        }
    }
}
