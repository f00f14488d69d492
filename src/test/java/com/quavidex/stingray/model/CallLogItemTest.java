package com.quavidex.stingray.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Parcel;

import com.google.common.collect.ImmutableSet;
import com.quavidex.client.model.VerificationStatus;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A call-log item is handed between screens in intents, so it must come back from a Parcel whole,
 * with its identity, addresses and reputation.
 */
@RunWith(RobolectricTestRunner.class)
public class CallLogItemTest {

    @Test
    public void callLogItemSurvivesAParcel() {
        IdentityData identity = IdentityData.empty()
                .setName("Ada Lovelace")
                .setIdentitySource(IdentitySource.CONTACT)
                .setKind(EntityType.PERSON)
                .setPhoneTypeMap(Collections.singletonMap("+14155550123", PhoneType.MOBILE))
                .setAddressComponents(Collections.singletonList(
                        AddressComponent.create("1 Main St", "Springfield", "IL", "62701", "US", null, "home")))
                .setSharedIdentities(ImmutableSet.of("Ada", "A. Lovelace"))
                .build();
        CallLogItem item = CallLogItem.newBuilder()
                .setPhone("+14155550123")
                .setDurationInSeconds(42)
                .setUtcTimeMillis(1_700_000_000_000L)
                .setCallState(CallState.MISSED)
                .setBlockStatus(BlockStatus.NOT_BLOCKED)
                .setSms(false)
                .setReputationDataItem(ReputationDataItem.emptyBuilder().setReputationType(ReputationType.SPAM).build())
                .setIdentityData(identity)
                .setId(7)
                .setVerificationStatus(VerificationStatus.PASSED)
                .build();

        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(item, 0);
        parcel.setDataPosition(0);
        CallLogItem read = parcel.readParcelable(CallLogItem.class.getClassLoader());
        parcel.recycle();

        assertEquals(item.toString(), read.toString());
        assertEquals(identity, read.getIdentityData());
        assertEquals(ReputationType.SPAM, read.getReputationDataItem().getReputationType());
        assertEquals(Integer.valueOf(7), read.getId());
        assertEquals(null, read.getNativeCallId());
    }

    @Test
    public void buildingWithoutRequiredPropertiesNamesThemAll() {
        try {
            CallLogItem.newBuilder().setPhone("+14155550123").setSms(true).build();
            fail();
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage(), e.getMessage().endsWith(
                    "durationInSeconds utcTimeMillis callState blockStatus reputationDataItem identityData"));
        }
    }
}
