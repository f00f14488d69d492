package com.quavidex.stingray.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.test.core.app.ApplicationProvider;

import app.di.AppGraph;
import app.viewmodel.Injector;
import com.quavidex.stingray.HiyaApplication;
import com.quavidex.stingray.model.CallLogItem;
import com.quavidex.stingray.model.EntityType;
import com.quavidex.stingray.model.LookupHistoryEntry;
import com.quavidex.stingray.model.ReputationType;
import io.reactivex.rxjava3.schedulers.Schedulers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A number looked up shows its caller ID and goes into the lookup history, newest
 * first, the twenty newest kept (the local override that names a number is shown in
 * HiyaCallerIdTest).
 */
@RunWith(RobolectricTestRunner.class)
public class LookupManagerTest {

    @Test
    public void aLookupShowsTheCallerAndIsKeptInTheHistory() {
        HiyaApplication app = ApplicationProvider.getApplicationContext();
        AppGraph graph = (AppGraph) Injector.from(app);
        LookupManager lookups = graph.getLookupManager();

        // As the lookup screen's presenter does with each result.
        CallLogItem dentist = lookups.lookupObservable("2065550100").subscribeOn(Schedulers.io()).blockingGet();
        assertEquals("Harbor Dental Clinic", dentist.getIdentityData().getName());
        lookups.addLookupHistoryEntry(new LookupHistoryEntry(dentist));
        CallLogItem spam = lookups.lookupObservable("2065550101").subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(ReputationType.SPAM, spam.getReputationDataItem().getReputationType());
        lookups.addLookupHistoryEntry(new LookupHistoryEntry(spam));
        lookups.addLookupHistoryEntry(new LookupHistoryEntry(dentist));
        assertEquals(2, lookups.getLookupHistoryEntries().size());
        assertEquals("Harbor Dental Clinic", lookups.getLookupHistoryEntries().get(0).getName());
    }

    @Test
    public void theHistoryKeepsTheTwentyNewestLookups() throws InterruptedException {
        HiyaApplication app = ApplicationProvider.getApplicationContext();
        LookupManager lookups = ((AppGraph) Injector.from(app)).getLookupManager();
        for (int i = 1; i <= 21; i++) {
            lookups.addLookupHistoryEntry(new LookupHistoryEntry("+120655502" + (10 + i), "Caller " + i,
                    EntityType.PERSON, ReputationType.OK));
            // Each lookup at its own time.
            Thread.sleep(3);
        }
        assertEquals(20, lookups.getLookupHistoryEntries().size());
        assertEquals("Caller 21", lookups.getLookupHistoryEntries().get(0).getName());
        assertEquals("Caller 20", lookups.getLookupHistoryEntries().get(1).getName());
        assertFalse(lookups.getLookupHistoryEntries().stream().anyMatch(e -> e.getName().equals("Caller 1")));
    }
}
