/*
 * Turns a raw phone string plus optional context hints into a libphonenumber number and wraps it
 * in a PhoneParser.Result. parse calls parseRaw, which resolves a country from the hints, trims
 * the text and strips one service prefix, then picks a strategy. A leading plus is parsed as
 * international, a hint drives a region-based parse, and with no hint a chain of US and
 * international guesses runs. buildResult then adds validity, possibility, number type and region.
 */
package com.quavidex.common.phone.parser;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.google.i18n.phonenumbers.ShortNumberInfo;
import com.google.i18n.phonenumbers.metadata.DefaultMetadataDependenciesProvider;
import com.quavidex.common.phone.v1.java.Data;
import com.quavidex.common.phone.v1.java.ParsedPhoneNumber;
import com.quavidex.common.phone.v1.java.PhoneParsingHint;
import com.quavidex.common.phone.v1.java.RawPhoneNumber;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

abstract class PhoneParserBase implements PhoneParser {

    /**
     * Signals that the hint-less path found no reading; parse turns it into a Failure.
     */
    private static class NoMatch extends Exception {}
    private static final Data.CountryCode US = new Data.CountryCode("US");

    private final static Collection<PhoneParsingHint> emptyHints = Collections.emptyList();

    private final HintResolver hintResolver;
    protected final PhoneNumberUtil phoneUtil;

    protected PhoneParserBase(PhoneNumberUtil phoneUtil) {
        // The resolver only keeps this reference here. It calls back into parse later, when it
        // resolves an owner-phone hint.
        this.hintResolver = new HintResolver(this);
        this.phoneUtil = phoneUtil;
    }

    private Optional<Data.CountryCode> regionOf(Phonenumber.PhoneNumber ln) {
        // When no single region fits the number, the result is null, and the first region listed
        // for the number's calling code is used instead.
        String r = phoneUtil.getRegionCodeForNumber(ln);
        if (r == null) {
            List<String> ll = phoneUtil.getRegionCodesForCountryCode(ln.getCountryCode());
            if (ll.size() > 0) { r = ll.get(0); }
        }
        // libphonenumber's non-geographic region 001 is reported as no country.
        return (r != null) && (!r.equals("001"))
                ? Optional.of(new Data.CountryCode(r))
                : Optional.absent();
    }

    private Failure parseFailure(NumberParseException error, RawPhoneNumber rpn, Optional<Data.CountryCode> hint) {
        return new Failure("Error (" + error.getErrorType()
                + ") parsing phone number (with hint: " + hint + "): " + rpn);
    }

    private boolean isValidForRegion(Phonenumber.PhoneNumber ln) {
        // country code and national number must both be present before validating
        return
                ln.hasCountryCode() &&
                        ln.hasNationalNumber() && phoneUtil.isValidNumber(ln);
    }

    private boolean isPossible(Phonenumber.PhoneNumber ln) {
        return phoneUtil.isPossibleNumber(ln);
    }

    private Phonenumber.PhoneNumber parseRaw(RawPhoneNumber phone) throws PhoneParser.Failure, NoMatch {

        Optional<Data.CountryCode> hint = hintResolver.resolve(phone.hints);
        String rawPhone = phone.rawPhone.trim();

        // One leading service code is removed before the plus check, so "*67+44..." still parses
        // as international.
        rawPhone = CallPrefixStripper.stripPrefix(rawPhone, hint);

        // detect international calling code
        if (rawPhone.startsWith("+")) {
            try {
                // With a null region, libphonenumber relies on the plus and the calling code
                // alone. A parse error becomes a Failure.
                return phoneUtil.parse(rawPhone, null);
            } catch (NumberParseException e) {
                throw parseFailure(e, phone, hint);
            }
        }

        if (hint.isPresent()) {
            Phonenumber.PhoneNumber ln = null;
            Failure firstError = null;
            try {
                // The hinted country drives this parse. An error is kept for later rather than
                // thrown here.
                ln = phoneUtil.parse(rawPhone, hint.get().regionCode);
            } catch (NumberParseException e) {
                firstError = parseFailure(e, phone, hint);
            }
            // A number that parses but is invalid is retried as if it began with a plus. The retry
            // replaces it only when the retry is valid; otherwise the invalid first reading is
            // returned.
            if (ln != null && !isValidForRegion(ln)) {
                try {
                    Phonenumber.PhoneNumber altLn = phoneUtil.parse("+" + rawPhone, null);
                    if (isValidForRegion(altLn)) {
                        ln = altLn;
                    }
                } catch (NumberParseException e) {
                    // ignore
                }
            }

            // Only a failed first parse throws here, and in that case the plus retry is never
            // attempted.
            if (ln == null) {
                throw firstError;
            }
            else {
                return ln;
            }
        }
        else {
            // Only digits are kept for the length checks and the later fallbacks, so "(201)
            // 555-0123" becomes 2015550123.
            String stripped = rawPhone.replaceAll("[^0-9]+", "");

            // Ten digits, or eleven digits with a leading 1, are first tried as a US number. The
            // untouched text is passed, and the attempt counts only if the number is valid.
            if ((stripped.length() == 10) || ((stripped.length() == 11) && stripped.startsWith("1"))) {
                Optional<Phonenumber.PhoneNumber> result = parseUsValid(rawPhone);
                if (result.isPresent()) {
                    return result.get();
                }
            }

            // More than seven digits starting with 011 are parsed under the US region, where 011
            // is the international dialling prefix. This path accepts any result that has both
            // parts, valid or not.
            if (stripped.length() > 7 && stripped.startsWith("011")) {
                Optional<Phonenumber.PhoneNumber> result = parseWithCountryParts(stripped);
                if (result.isPresent()) {
                    return result.get();
                }
            }

            // As a last resort, the digits are read as if prefixed by a plus, and the result must
            // be valid.
            Optional<Phonenumber.PhoneNumber> result = parseWithPlus(stripped);
            if (result.isPresent()) {
                return result.get();
            } else {
                throw new NoMatch();
            }

        }
    }

    private Result buildResult(Phonenumber.PhoneNumber ln, String rawPhoneNumber) throws PhoneParser.Failure {
        if (!(ln.hasCountryCode() && ln.hasNationalNumber())) {
            // Guards the reads of the calling code and national number made below.
            throw new Failure(
                    String.format("libphonenumber could not determine cc and/or national part for '%s'", ln));
        }

        boolean isValid = isValidForRegion(ln);
        // The number type is looked up only for valid numbers.
        Optional<PhoneNumberUtil.PhoneNumberType> phoneType = isValid
                ? Optional.of(phoneUtil.getNumberType(ln))
                : Optional.absent();

        // The calling code fits in a short. rawPhoneNumber is the text as given to parse, before
        // trimming and prefix stripping.
        return new Result(new ParsedPhoneNumber((short) ln.getCountryCode(), phoneUtil.getNationalSignificantNumber(ln)),
                isValid,
                isPossible(ln),
                regionOf(ln),
                phoneType,
                Optional.of(rawPhoneNumber),
                ln
        );
    }

    private Optional<Phonenumber.PhoneNumber> parseWithPlus(String rawPhone) {
        try {
            Phonenumber.PhoneNumber ln = phoneUtil.parse("+" + rawPhone, null);
            if (isValidForRegion(ln)) {
                return Optional.of(ln);
            }
        }
        catch (NumberParseException e) {
            // ignore
        }
        return Optional.absent();
    }

    private Optional<Phonenumber.PhoneNumber> parseWithCountryParts(String rawPhone) {
        try {
            Phonenumber.PhoneNumber ln = phoneUtil.parse(rawPhone, "US");
            return (ln.hasCountryCode() && ln.hasNationalNumber())
                    ? Optional.of(ln)
                    : Optional.absent();
        }
        catch (NumberParseException e) {
            // ignore
        }
        return Optional.absent();
    }

    private Optional<Phonenumber.PhoneNumber> parseUsValid(String rawPhone) {
        try {
            Phonenumber.PhoneNumber ln = phoneUtil.parse(rawPhone, "US");
            return isValidForRegion(ln)
                    ? Optional.of(ln)
                    : Optional.absent();
        }
        catch (NumberParseException e) {
            // ignore
        }
        return Optional.absent();
    }


    // -------------
    //  interface
    // -------------

    @Override
    public final com.google.i18n.phonenumbers.Phonemetadata.PhoneMetadata getMetadata(Data.CountryCode cc) {
        return DefaultMetadataDependenciesProvider.getInstance().getPhoneNumberMetadataSource().getMetadataForRegion(cc.regionCode);
    }

    @Override
    public final Optional<Short> getCountryCodeNumber(Data.CountryCode cc) {
        final int r = phoneUtil.getCountryCodeForRegion(cc.regionCode);
        // libphonenumber returns 0 for an unknown region, which is mapped here to absent.
        if (r == 0) {
            return Optional.absent();
        } else {
            return Optional.of((short) r);
        }
    }

    @Override
    public final String formatNational(Result result) {
        Phonenumber.PhoneNumber ln = result.libPhoneNumber;
        // Results built by buildResult always carry the number.
        if (ln == null) {
            throw new IllegalArgumentException("Can not call formatters on Result created by test constructors.");
        } else {
            return phoneUtil.format(ln, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
        }
    }

    @Override
    public final String getVersion() {
        // This can be null when the package has no Implementation-Version attribute.
        return PhoneParserBase.class.getPackage().getImplementationVersion();
    }

    @Override
    public final String formatInternational(Result result) {
        Phonenumber.PhoneNumber ln = result.libPhoneNumber;
        if (ln == null) {
            throw new IllegalArgumentException("Can not call formatters on Result created by test constructors.");
        } else {
            return phoneUtil.format(ln, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
        }
    }

    @Override
    public final Optional<Data.CountryCode> countryFromHints(ImmutableList<PhoneParsingHint> hints) {
        // Uses the same resolver and priority order that parse applies to hints.
        return hintResolver.resolve(hints);
    }

    @Override
    public final Result parse(RawPhoneNumber phone) throws Failure {
        Phonenumber.PhoneNumber ln;
        try {
            ln = parseRaw(phone);
        } catch (NoMatch e) {
            throw new Failure("Could not parse phone number without country hint: " + phone);
        }

        return buildResult(ln, phone.rawPhone);
    }
}
