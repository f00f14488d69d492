package com.quavidex.common.phone.v1.java;

/**
 * Context that tells the parser which country a number without a calling code belongs to.
 * HintResolver ranks the kinds below in the order they are declared.
 */
public interface PhoneParsingHint {

    final class CurrentCarrierId extends Data.CarrierId implements PhoneParsingHint {
        public CurrentCarrierId(String mccMnc) {
            super(mccMnc);
        }
    }

    final class SimCarrierId extends Data.CarrierId implements PhoneParsingHint {
        public SimCarrierId(String mccMnc) {
            super(mccMnc);
        }
    }

    final class OwnerPhoneNumber extends Data.OwnerPhone implements PhoneParsingHint {
        public OwnerPhoneNumber(String number) {
            super(number);
        }
    }

    /** A country known from elsewhere, e.g. the SIM's country. */
    final class InferredCountry extends Data.CountryCode implements PhoneParsingHint {
        public InferredCountry(String regionCode) {
            super(regionCode);
        }
    }

    final class ContactAddress extends Data.Address implements PhoneParsingHint {
        public ContactAddress(String address) {
            super(address);
        }
    }

    final class DeviceLocale extends Data.Locale implements PhoneParsingHint {
        public DeviceLocale(java.util.Locale locale) {
            super(locale);
        }
    }

    final class DeviceIpAddress extends Data.IpAddress implements PhoneParsingHint {
        public DeviceIpAddress(String address) {
            super(address);
        }
    }
}
