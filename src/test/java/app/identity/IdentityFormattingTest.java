package app.identity;

import static org.junit.Assert.assertEquals;

import com.google.common.collect.ImmutableSet;
import com.quavidex.stingray.model.AddressComponent;
import com.quavidex.stingray.model.IdentityData;

import java.util.Collections;

import org.junit.Test;

/** What a caller's card shows for an address and for a name known under several identities. */
public class IdentityFormattingTest {

    @Test
    public void addressFallsBackFromStreetToCityStateZipToNothing() {
        assertEquals("1 Main St, Springfield, IL 62701", AddressFormattingKt.getFormatAddress(
                AddressComponent.create("1 Main St", "Springfield", "IL", "62701", "US", "1 Main St, Springfield, IL 62701", null)));
        assertEquals("Springfield, IL 62701", AddressFormattingKt.getFormatAddress(
                AddressComponent.create(null, "Springfield", "IL", "62701", "US", null, null)));
        assertEquals("IL", AddressFormattingKt.getFormatAddress(
                AddressComponent.create(null, null, "IL", null, "US", null, null)));
        assertEquals("", AddressFormattingKt.getFormatAddress(null));
    }

    @Test
    public void primaryAddressIsTheFirstOne() {
        IdentityData identity = IdentityData.empty()
                .setAddressComponents(Collections.singletonList(
                        AddressComponent.create(null, "Springfield", "IL", null, "US", null, null)))
                .build();

        assertEquals("Springfield, IL", IdentityUtilsKt.formatPrimaryAddress(identity));
        assertEquals("", IdentityUtilsKt.formatPrimaryAddress(null));
    }

    @Test
    public void sharedIdentitiesAreListedWithTheName() {
        IdentityData identity = IdentityData.empty()
                .setName("Bob")
                .setSharedIdentities(ImmutableSet.of("Ann", "Cy"))
                .build();

        assertEquals("Ann, Bob & Cy", IdentityUtilsKt.getDisplayName(identity));
        assertEquals("", IdentityUtilsKt.getDisplayName(IdentityData.empty().build()));
    }
}
