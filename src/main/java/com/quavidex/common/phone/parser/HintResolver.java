/*
 * Picks one likely country from an unordered list of parsing hints. The hints are first sorted by
 * a fixed class priority and then tried one at a time. The first hint that yields a country wins,
 * and a hint that yields nothing falls through to the next one. Owner-phone hints are resolved by
 * calling back into the parser given to the constructor.
 */
package com.quavidex.common.phone.parser;

import com.google.common.base.Function;
import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Ordering;
import com.quavidex.common.phone.v1.java.Data;
import com.quavidex.common.phone.v1.java.PhoneParsingHint;
import com.quavidex.common.phone.v1.java.RawPhoneNumber;

/**
 * This class captures the logic for inferring a likely country
 * from a list of hints. The list is not supplied in an
 * order.
 *
 * Currently, the country selection policy is purely static and
 * is described via the {@code hintClassOrder} variable.
 */
class HintResolver {

    private final PhoneParser parser;

    public HintResolver(PhoneParser parser) {
        this.parser = parser;
    }

    /**
     * The sort key is the hint's position in hintClassOrder. The function reads that list only
     * when it is applied, so the list can be declared below this field.
     */
    private final static Ordering<PhoneParsingHint> hintOrder =
            Ordering
                .<Integer>natural()
                .onResultOf(new Function<PhoneParsingHint, Integer>() {
                    @Override
                    public Integer apply(PhoneParsingHint input) {
                        // indexOf matches exact classes, so a subclass of a listed class is not
                        // found and gets the fallback rank.
                        int pos = hintClassOrder.indexOf(input.getClass());
                        if (pos < 0) {
                            // Unlisted classes rank after every listed one: CurrentCarrierId ranks
                            // 0, DeviceIpAddress ranks 6, and anything else ranks 1000.
                            return 1000;
                        } else {
                            return pos;
                        }
                    }
                });

    private final static ImmutableList<Class<? extends PhoneParsingHint>> hintClassOrder =
            ImmutableList.of(
                    PhoneParsingHint.CurrentCarrierId.class,
                    PhoneParsingHint.SimCarrierId.class,
                    PhoneParsingHint.OwnerPhoneNumber.class,
                    PhoneParsingHint.InferredCountry.class,
                    PhoneParsingHint.ContactAddress.class,
                    PhoneParsingHint.DeviceLocale.class,
                    PhoneParsingHint.DeviceIpAddress.class
            );

    Optional<Data.CountryCode> resolve(ImmutableList<PhoneParsingHint> hints) {
        for (PhoneParsingHint hint :  hintOrder.sortedCopy(hints)) {

            if (hint instanceof Data.CarrierId) {
                // A carrier with no known country does not end the search, so the next hint is
                // tried.
                Optional<Data.CountryCode> result = CarrierCountryLookup.lookup((Data.CarrierId) hint);
                if (result.isPresent()) {
                    return result;
                }
            } else if (hint instanceof Data.CountryCode) {
                // An explicit country code is returned as it is, without any check.
                return Optional.of(((Data.CountryCode) hint));
            } else if (hint instanceof Data.Locale) {
                String ctry = ((Data.Locale) hint).locale.getCountry();
                // Only a two-letter country is used. Any other locale country falls through to the
                // next hint.
                if (ctry.length() == 2) {
                    return Optional.of(new Data.CountryCode(ctry));
                }
            } else if (hint instanceof Data.IpAddress) {
                // NOTE: right now this is not implemented yet.
            } else if (hint instanceof Data.OwnerPhone) {
                try {
                    // The owner's own number is parsed and its country taken. A Failure is
                    // swallowed so the next hint still gets a chance.
                    PhoneParser.Result parsed = parser.parse(new RawPhoneNumber(((Data.OwnerPhone) hint).number));
                    if (parsed.country.isPresent()) {
                        return parsed.country;
                    }
                } catch (PhoneParser.Failure e) {
                    // continue on
                }
            } else if (hint instanceof Data.Address) {
                // address hints are ignored
            }
        }

        // An empty hint list, or hints that yield no country, give absent.
        return Optional.absent();
    }
}
