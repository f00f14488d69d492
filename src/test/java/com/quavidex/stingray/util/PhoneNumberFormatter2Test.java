package com.quavidex.stingray.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PhoneNumberFormatter2Test {

    private Locale saved;

    @Before
    public void setUp() {
        saved = Locale.getDefault();
        Locale.setDefault(Locale.US);
    }

    @After
    public void tearDown() {
        Locale.setDefault(saved);
    }

    @Test
    public void numbersAreReadInTheGivenCountry() {
        assertEquals("+14155550123", PhoneNumberFormatter2.formatPhoneNumberToE164("(415) 555-0123", "us"));
        assertEquals("+442079460958", PhoneNumberFormatter2.formatPhoneNumberToE164("020 7946 0958", "GB"));
        assertEquals("+493012345678", PhoneNumberFormatter2.formatPhoneNumberToE164("030 12345678", "DE"));
        // A number with its own country code keeps it, whatever country is given.
        assertEquals("+493012345678", PhoneNumberFormatter2.formatPhoneNumberToE164("+49 30 12345678", "US"));
        // Without a country the device's is used.
        assertEquals("+14155550123", PhoneNumberFormatter2.formatPhoneNumberToE164("4155550123", null));
    }

    @Test
    public void unreadableNumbersGiveEmptyE164ButStayAsGivenElsewhere() {
        assertEquals("", PhoneNumberFormatter2.formatPhoneNumberToE164("call me", "US"));
        assertEquals("", PhoneNumberFormatter2.formatPhoneNumberToE164(null, "US"));
        assertEquals("call me", PhoneNumberFormatter2.format("call me"));
        assertEquals(Arrays.asList("+14155550123"),
                PhoneNumberFormatter2.formatPhoneNumbersToE164(Arrays.asList("415-555-0123", "xyz"), "US"));
    }

    @Test
    public void displayFormatIsNationalAtHomeAndInternationalAbroad() {
        assertEquals("(415) 555-0123", PhoneNumberFormatter2.format("+14155550123"));
        assertEquals("+44 20 7946 0958", PhoneNumberFormatter2.format("+442079460958"));
    }

    @Test
    public void validityAndLength() {
        assertTrue(PhoneNumberFormatter2.isValidNumber("020 7946 0958", "GB"));
        assertFalse(PhoneNumberFormatter2.isValidNumber("12", "GB"));
        assertTrue(PhoneNumberFormatter2.hasValidLength("+14155550123"));
        assertFalse(PhoneNumberFormatter2.hasValidLength("+1415"));
        assertFalse(PhoneNumberFormatter2.hasValidLength("+1415555012345678"));
    }
}
