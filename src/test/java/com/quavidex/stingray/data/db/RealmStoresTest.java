package com.quavidex.stingray.data.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import app.callerid4.CallerIdEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The caller-ID cache and the Realm it lives in, built as the program's factories build them.
 */
@RunWith(RobolectricTestRunner.class)
public class RealmStoresTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    private CallerIdRepository cache(RealmProvider realmProvider) {
        return CallerIdRepositoryFactory.newInstance(() -> "US", RealmDbProviderFactory.newInstance(realmProvider));
    }

    private static CallerIdEntity entity(int sourceId, String phone, String name) {
        CallerIdEntity entity = new CallerIdEntity();
        entity.setSource_id(sourceId);
        entity.setPhone(phone);
        entity.setDisplay_name(name);
        return entity;
    }

    @Test
    public void callerIdsAreStoredInE164AndTrimmedToTheNewest1000() {
        CallerIdRepository cache = cache(new RealmProvider(app));
        cache.saveCallerIds(Collections.singletonList(entity(7, "(650) 555-0101", "Dentist")));

        Map<Integer, CallerIdEntity> found = cache.fetchCallerIdsByNumbers(Collections.singleton("650-555-0101")).blockingFirst();
        assertEquals("Dentist", found.get(7).getDisplay_name());
        assertEquals("+16505550101", found.get(7).getPhone());

        List<CallerIdEntity> many = new ArrayList<>();
        for (int i = 100; i < 1104; i++) {
            many.add(entity(i, "", "caller " + i));
        }
        cache.saveCallerIds(many);

        assertEquals(1000, cache.getRecentCallerIds(2000).blockingGet().size());
        assertTrue(cache.getCallerIds(7).isEmpty());
        assertTrue(cache.getCallerIds(103).isEmpty());
        assertEquals(1, cache.getCallerIds(104).size());
    }

    @Test
    public void aRealmThatCannotBeMigratedIsDeletedAndStartedAgain() {
        Realm.init(app);
        RealmConfiguration old = new RealmConfiguration.Builder().schemaVersion(2).build();
        Realm.getInstance(old).close();
        RealmProvider realmProvider = new RealmProvider(app);

        assertNull(realmProvider.getRealm());

        Realm fresh = realmProvider.getRealm();
        assertNotNull(fresh);
        assertEquals(15, fresh.getConfiguration().getSchemaVersion());
        fresh.close();
    }
}
