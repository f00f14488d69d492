/*
 * Turns a parsed phone number into a place name in a given locale, using libphonenumber prefix
 * data that PrefixFileReader reads from a classpath directory. getDescriptionForNumber first
 * queries the prefix data, stripping the country's mobile token when the national number starts
 * with it. When that yields nothing, describeFromRegions supplies a country name.
 * getDescriptionForRegion returns that detail only when the number belongs to the given region.
 * The synchronized getInstance provides a single shared instance.
 */
package geocoding;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.google.i18n.phonenumbers.prefixmapper.PrefixFileReader;

import java.util.List;
import java.util.Locale;

public class GeocodingService {
    private static GeocodingService instance;
    private final PhoneNumberUtil phoneUtil;
    private PrefixFileReader prefixMapper = null;

    GeocodingService(String phonePrefixDataDirectory) {
        phoneUtil = PhoneNumberUtil.getInstance();
        prefixMapper = new PrefixFileReader(phonePrefixDataDirectory);
    }

    /**
     * Creates the instance on the first call, pointing at the libphonenumber geocoding resource
     * directory. The method is synchronized, so concurrent first calls cannot create two
     * instances.
     */
    public static synchronized GeocodingService getInstance() {
        if (instance == null) {
            instance = new GeocodingService("/com/google/i18n/phonenumbers/geocoding/data/");
        }
        return instance;
    }

    /**
     * Returns empty for null, the unknown region "ZZ" and the non-geographic "001". Otherwise it
     * returns the country name in the requested locale; for example, "DE" with an English locale
     * gives "Germany".
     */
    private String countryName(String regionCode, Locale locale) {
        return (regionCode == null || regionCode.equals("ZZ") || regionCode.equals(String.valueOf("001"))) ? "" : new Locale("", regionCode).getDisplayCountry(locale);
    }

    /**
     * A single region for the country code names the number directly. Otherwise the loop keeps the
     * one region the number is valid for. If none matches, mainCountry stays "ZZ" and the result
     * is empty.
     */
    private String describeFromRegions(PhoneNumber phoneNumber, Locale locale) {
        List<String> regionCodes = this.phoneUtil.getRegionCodesForCountryCode(phoneNumber.getCountryCode());
        if (regionCodes.size() != 1) {
            String mainCountry = "ZZ";
            for (String regionCode : regionCodes) {
                if (this.phoneUtil.isValidNumberForRegion(phoneNumber, regionCode)) {
                    if (mainCountry.equals("ZZ")) {
                        mainCountry = regionCode;
                    } else {
                        // The number is valid for more than one region of this country code
                        return "";
                    }
                }
            }
            return countryName(mainCountry, locale);
        } else {
            return countryName(regionCodes.get(0), locale);
        }
    }

    public String getDescriptionForNumber(PhoneNumber number, Locale locale) {
        String langCode = locale.getLanguage();
        String countryCode = locale.getCountry();
        // The mobile token is the digit string dialled before the area code of mobile numbers; it
        // is empty when the country has none.
        String mobileToken = PhoneNumberUtil.getCountryMobileToken(number.getCountryCode());
        String nationalString = this.phoneUtil.getNationalSignificantNumber(number);
        String regionDisplayName = "";
        // With token "9" and national number "91123456789", the lookup uses "1123456789" parsed in
        // the number's main region. If that parse fails, the original number is used instead.
        if (!mobileToken.equals("") && nationalString.startsWith(mobileToken)) {
            String areaCodeString = nationalString.substring(mobileToken.length());
            String regionCodeOfNumber = this.phoneUtil.getRegionCodeForCountryCode(number.getCountryCode());
            PhoneNumber areaCodeNumber = null;
            try {
                areaCodeNumber = this.phoneUtil.parse(areaCodeString, regionCodeOfNumber);
            } catch (NumberParseException e) {
                areaCodeNumber = number;
            }
            // The empty argument is the script, and the locale's country is passed as the region.
            regionDisplayName = this.prefixMapper.getDescriptionForNumber(areaCodeNumber, langCode, "", countryCode);
        } else {
            regionDisplayName = this.prefixMapper.getDescriptionForNumber(number, langCode, "", countryCode);
        }
        if (regionDisplayName.length() > 0) {
            return regionDisplayName;
        }
        return describeFromRegions(number, locale);
    }

    /**
     * For example, a number from "FR" described for regionCode "DE" in an English locale yields
     * only "France". regionCode must be non-null because equals is called on it.
     */
    public String getDescriptionForRegion(PhoneNumber number, Locale locale, String regionCode) {
        String regionCodeOfNumber = this.phoneUtil.getRegionCodeForNumber(number);
        if (regionCode.equals(regionCodeOfNumber)) {
            return getDescriptionForNumber(number, locale);
        }
        return countryName(regionCodeOfNumber, locale);
    }
}
