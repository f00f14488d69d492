/*
 * Migrates legacy app data into a HiyaServiceInternal and returns the same instance. A legacy TOS
 * acceptance, the user's phone number and a legacy user id are each copied in only when present.
 * The legacy TOS pref and user id are removed from UserPrefs during migration, so a later run does
 * not apply them again.
 */
package com.galvanor.scid.initializer;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.quavidex.service.HiyaServiceInternal;
import com.quavidex.service.data.ParsedPhoneNumber;
import com.quavidex.service.utils.HiyaLog;
import com.galvanor.scid.data.settings.UserPrefs;
import com.galvanor.scid.util.AppUtil;

/**
 * Used to bring existing app data into HiyaService.
 */
public class BackwardCompatibleHiyaServiceInitializer implements BackwardCompatible<HiyaServiceInternal> {

    private UserPrefs userPrefs;

    public BackwardCompatibleHiyaServiceInitializer(UserPrefs userPrefs) {
        // Throws IllegalArgumentException on null, so initialize can use userPrefs without its own
        // null checks.
        Preconditions.checkArgument(userPrefs != null);

        this.userPrefs = userPrefs;
    }

    @Override
    public HiyaServiceInternal initialize(HiyaServiceInternal hiyaServiceInternal) {
        Preconditions.checkArgument(hiyaServiceInternal != null);

        // Migrate the TOS enabled pref to the HiyaService library
        if (userPrefs.hasLegacyTosAccepted()) {
            HiyaLog.debug(getClass().getCanonicalName(), "Removing old TOS pref and enabling the HiyaService library.");
            // Removing the legacy pref makes this block a one-time step, since
            // hasLegacyTosAccepted is checked first on every run.
            userPrefs.removeLegacyTosPref();
            hiyaServiceInternal.setAppEnabled(true);
            hiyaServiceInternal.setTermsOfServiceAccepted(true);
        }

        // Set the user phone number.
        String userNationalNumber = AppUtil.getUserNationalNumber(true);
        String userCountryCode = AppUtil.getUserCountryCode();
        // Both parts must be non-null and non-empty; if either is missing, no phone number is set.
        if (!Strings.isNullOrEmpty(userNationalNumber) && !Strings.isNullOrEmpty(userCountryCode)) {
            ParsedPhoneNumber parsedPhoneNumber = new ParsedPhoneNumber();
            parsedPhoneNumber.nationalNumber = userNationalNumber;
            // Integer.parseInt turns a country code such as "44" into 44, and throws
            // NumberFormatException if the string is not a valid integer.
            parsedPhoneNumber.countryCode = Integer.parseInt(userCountryCode);
            hiyaServiceInternal.setPhoneNumber(parsedPhoneNumber);
        }

        String userId = userPrefs.getLegacyUserId();
        if (!Strings.isNullOrEmpty(userId)) {
            hiyaServiceInternal.setUserId(userId);
            // The legacy id is removed only after setUserId returns, so if that call throws, the
            // id remains for the next run.
            userPrefs.removeLegacyUserId();
        }

        return hiyaServiceInternal;
    }
}
