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
        assertEquals("1 Main St, Springfield, IL 62701", AddressFormattingKtKt.getFormatAddress(
                AddressComponent.create("1 Main St", "Springfield", "IL", "62701", "US", "1 Main St, Springfield, IL 62701", null)));
        assertEquals("Springfield, IL 62701", AddressFormattingKtKt.getFormatAddress(
                AddressComponent.create(null, "Springfield", "IL", "62701", "US", null, null)));
        assertEquals("IL", AddressFormattingKtKt.getFormatAddress(
                AddressComponent.create(null, null, "IL", null, "US", null, null)));
        assertEquals("", AddressFormattingKtKt.getFormatAddress(null));
    }

    @Test
    public void primaryAddressIsTheFirstOne() {
        IdentityData identity = IdentityData.empty()
                .setAddressComponents(Collections.singletonList(
                        AddressComponent.create(null, "Springfield", "IL", null, "US", null, null)))
                .build();

        assertEquals("Springfield, IL", IdentityUtilsKtKt.formatPrimaryAddress(identity));
        assertEquals("", IdentityUtilsKtKt.formatPrimaryAddress(null));
    }

    @Test
    public void sharedIdentitiesAreListedWithTheName() {
        IdentityData identity = IdentityData.empty()
                .setName("Bob")
                .setSharedIdentities(ImmutableSet.of("Ann", "Cy"))
                .build();

        assertEquals("Ann, Bob & Cy", IdentityUtilsKtKt.getDisplayName(identity));
        assertEquals("", IdentityUtilsKtKt.getDisplayName(IdentityData.empty().build()));
    }
}
