package com.quavidex.common.phone.parser;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber$PhoneNumber;
import com.google.i18n.phonenumbers.g_2;
import com.quavidex.common.phone.v1.java.Data$CountryCode;
import com.quavidex.common.phone.v1.java.ParsedPhoneNumber;
import com.quavidex.common.phone.v1.java.PhoneParsingHint;
import com.quavidex.common.phone.v1.java.RawPhoneNumber;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Holds all parsing logic; a subclass only chooses the PhoneNumberUtil instance.
 */
abstract class PhoneParserBase implements PhoneParser {

    /**
     * Raised when no strategy in the no-hint path matches. parse turns it into a Failure that says
     * no country hint was available.
     */
    private static class NoMatch extends Exception {}
    private static final Data$CountryCode US = new Data$CountryCode("US");

    private final static Collection<PhoneParsingHint> emptyHints = Collections.emptyList();

    private final HintResolver hintResolver;
    protected final PhoneNumberUtil phoneUtil;

    protected PhoneParserBase(PhoneNumberUtil phoneUtil) {
        // The resolver gets this parser because owner-phone hints are parsed again through parse.
        this.hintResolver = new HintResolver(this);
        this.phoneUtil = phoneUtil;
    }

    private Optional<Data$CountryCode> regionOf(Phonenumber$PhoneNumber ln) {
        String r = phoneUtil.D(ln);
        if (r == null) {
            List<String> ll = phoneUtil.F(ln.c());
            if (ll.size() > 0) { r = ll.get(0); }
        }
        // If the first lookup gives null, the first region listed for the calling code is used
        // instead. The region "001" gives absent, the same as no region.
        return (r != null) && (!r.equals("001"))
                ? Optional.e(new Data$CountryCode(r))
                : Optional.a();
    }

    private Failure parseFailure(NumberParseException error, RawPhoneNumber rpn, Optional<Data$CountryCode> hint) {
        return new Failure("Error (" + error.a()
                + ") parsing phone number (with hint: " + hint + "): " + rpn);
    }

    private boolean isValidForRegion(Phonenumber$PhoneNumber ln) {
        // country code and national number must both be present before validating
        return
                ln.j() &&
                        ln.n() && phoneUtil.J(ln);
    }

    private boolean isPossible(Phonenumber$PhoneNumber ln) {
        return g_2.a().e(ln);
    }

    private Phonenumber$PhoneNumber parseRaw(RawPhoneNumber phone) throws PhoneParser.Failure, NoMatch {

        Optional<Data$CountryCode> hint = hintResolver.resolve(phone.hints);
        String rawPhone = phone.rawPhone.trim();

        // The service prefix is removed before the '+' check, so "*67+1..." still reaches the
        // international branch.
        rawPhone = CallPrefixStripper.stripPrefix(rawPhone, hint);

        // detect international calling code
        if (rawPhone.startsWith("+")) {
            // A leading '+' is parsed with no default region. If this parse throws, the Failure is
            // final and no other strategy runs.
            try {
                return phoneUtil.X(rawPhone, null);
            } catch (NumberParseException e) {
                throw parseFailure(e, phone, hint);
            }
        }

        if (hint.d()) {
            Phonenumber$PhoneNumber ln = null;
            Failure firstError = null;
            try {
                ln = phoneUtil.X(rawPhone, hint.c().regionCode);
            } catch (NumberParseException e) {
                firstError = parseFailure(e, phone, hint);
            }
            // A hinted parse that fails isValidForRegion is tried again as "+" plus the same text.
            // The retry is used only if it passes; otherwise the invalid hinted number is kept.
            if (ln != null && !isValidForRegion(ln)) {
                try {
                    Phonenumber$PhoneNumber altLn = phoneUtil.X("+" + rawPhone, null);
                    if (isValidForRegion(altLn)) {
                        ln = altLn;
                    }
                } catch (NumberParseException e) {
                    // ignore
                }
            }

            // firstError is non-null here, because ln stays null only when the hinted parse threw.
            if (ln == null) {
                throw firstError;
            }
            else {
                return ln;
            }
        }
        else {
            // With no hint, three strategies run in order and the first success wins. Example:
            // "(206) 555-0100" strips to 10 digits, so the US attempt runs first.
            String stripped = rawPhone.replaceAll("[^0-9]+", "");

            if ((stripped.length() == 10) || ((stripped.length() == 11) && stripped.startsWith("1"))) {
                // This attempt gets the original text; the later two get only the digits.
                Optional<Phonenumber$PhoneNumber> result = parseUsValid(rawPhone);
                if (result.d()) {
                    return result.c();
                }
            }

            // Unlike the other two attempts, this one does not check validity. It only requires
            // both parts of the number to be present.
            if (stripped.length() > 7 && stripped.startsWith("011")) {
                Optional<Phonenumber$PhoneNumber> result = parseWithCountryParts(stripped);
                if (result.d()) {
                    return result.c();
                }
            }

            Optional<Phonenumber$PhoneNumber> result = parseWithPlus(stripped);
            if (result.d()) {
                return result.c();
            } else {
                throw new NoMatch();
            }

        }
    }

    private Result buildResult(Phonenumber$PhoneNumber ln, String rawPhoneNumber) throws PhoneParser.Failure {
        // Every Result carries both a country code and a national number; anything else becomes a
        // Failure.
        if (!(ln.j() && ln.n())) {
            throw new Failure(
                    String.format("libphonenumber could not determine cc and/or national part for '%s'", ln.i()));
        }

        boolean isValid = isValidForRegion(ln);
        // The type is filled in only for numbers that pass isValidForRegion.
        Optional<PhoneNumberUtil.PhoneNumberType> phoneType = isValid
                ? Optional.e(phoneUtil.A(ln))
                : Optional.a();

        // The narrowing to short holds because country calling codes have at most three digits.
        return new Result(new ParsedPhoneNumber((short) ln.c(), phoneUtil.y(ln)),
                isValid,
                isPossible(ln),
                regionOf(ln),
                phoneType,
                Optional.e(rawPhoneNumber),
                ln
        );
    }

    private Optional<Phonenumber$PhoneNumber> parseWithPlus(String rawPhone) {
        try {
            Phonenumber$PhoneNumber ln = phoneUtil.X("+" + rawPhone, null);
            if (isValidForRegion(ln)) {
                return Optional.e(ln);
            }
        }
        catch (NumberParseException e) {
            // ignore
        }
        return Optional.a();
    }

    private Optional<Phonenumber$PhoneNumber> parseWithCountryParts(String rawPhone) {
        try {
            Phonenumber$PhoneNumber ln = phoneUtil.X(rawPhone, "US");
            return (ln.j() && ln.n())
                    ? Optional.e(ln)
                    : Optional.a();
        }
        catch (NumberParseException e) {
            // ignore
        }
        return Optional.a();
    }

    private Optional<Phonenumber$PhoneNumber> parseUsValid(String rawPhone) {
        try {
            Phonenumber$PhoneNumber ln = phoneUtil.X(rawPhone, "US");
            return isValidForRegion(ln)
                    ? Optional.e(ln)
                    : Optional.a();
        }
        catch (NumberParseException e) {
            // ignore
        }
        return Optional.a();
    }


    // -------------
    //  interface
    // -------------

    @Override
    public final com.google.i18n.phonenumbers.b_2 getMetadata(Data$CountryCode cc) {
        return phoneUtil.q(cc.regionCode);
    }

    @Override
    public final Optional<Short> getCountryCodeNumber(Data$CountryCode cc) {
        // 0 is mapped to absent, so callers never see 0 as a calling code.
        final int r = phoneUtil.r(cc.regionCode);
        if (r == 0) {
            return Optional.a();
        } else {
            return Optional.e((short) r);
        }
    }

    @Override
    public final String formatNational(Result result) {
        Phonenumber$PhoneNumber ln = result.libPhoneNumber;
        if (ln == null) {
            throw new IllegalArgumentException("Can not call formatters on Result created by test constructors.");
        } else {
            return phoneUtil.k(ln, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
        }
    }

    @Override
    public final String getVersion() {
        // Null when the jar manifest carries no implementation version.
        return PhoneParserBase.class.getPackage().getImplementationVersion();
    }

    @Override
    public final String formatInternational(Result result) {
        Phonenumber$PhoneNumber ln = result.libPhoneNumber;
        if (ln == null) {
            throw new IllegalArgumentException("Can not call formatters on Result created by test constructors.");
        } else {
            return phoneUtil.k(ln, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
        }
    }

    @Override
    public final Optional<Data$CountryCode> countryFromHints(ImmutableList<PhoneParsingHint> hints) {
        return hintResolver.resolve(hints);
    }

    @Override
    public final Result parse(RawPhoneNumber phone) throws Failure {
        Phonenumber$PhoneNumber ln;
        try {
            ln = parseRaw(phone);
        } catch (NoMatch e) {
            throw new Failure("Could not parse phone number without country hint: " + phone);
        }

        // The Result records the untrimmed input, not the prefix-stripped text.
        return buildResult(ln, phone.rawPhone);
    }
}
