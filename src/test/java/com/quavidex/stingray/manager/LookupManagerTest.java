package com.quavidex.stingray.manager;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import app.di.AppGraph;
import app.viewmodel.Injector;
import com.quavidex.stingray.HiyaApplication;
import com.quavidex.stingray.model.CallLogItem;
import com.quavidex.stingray.model.LookupHistoryEntry;
import com.quavidex.stingray.model.ReputationType;
import io.reactivex.rxjava3.schedulers.Schedulers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Issue 8 job 2: a number looked up shows its caller ID and goes into the lookup history, newest
 * first (the local override that names a number is shown in HiyaCallerIdTest).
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
}
