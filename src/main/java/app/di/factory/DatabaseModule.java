/*
 * Constructs the storage-side objects. The Realm-backed DAO and repository both take a
 * RealmDbProvider, which is itself built from a RealmProvider. The call log, SMS and contact
 * sources receive the given Context, and several sources take a Lazy String so the value is only
 * resolved on first use.
 */
package app.di.factory;

import android.content.Context;

import app.calllog.CallLogCursorMapper;
import app.calllog.CallLogRowMapper;
import com.quavidex.stingray.data.db.BlockListDao;
import com.quavidex.stingray.data.db.CallLogDataSource;
import com.quavidex.stingray.data.db.CallerIdRepository;
import com.quavidex.stingray.data.db.ContactDataSource;
import com.quavidex.stingray.data.db.RealmDbProvider;
import com.quavidex.stingray.data.db.RealmProvider;
import com.quavidex.stingray.data.db.SmsReader;
import com.quavidex.stingray.ui.onboarding.PermissionHelper;
import com.quavidex.stingray.util.RxEventBus;

import dagger.Lazy;

public class DatabaseModule {
    BlockListDao provideBlockListDao(RealmDbProvider realmDbProvider) {
        return new BlockListDao(realmDbProvider);
    }

    CallLogDataSource provideCallLogDataSource(Context context, CallLogRowMapper callLogRowMapper, RxEventBus rxEventBus, Lazy<String> lazy) {
        return new CallLogDataSource(context, callLogRowMapper, rxEventBus, lazy);
    }

    CallerIdRepository provideCallerIdRepository(Lazy<String> lazy, RealmDbProvider realmDbProvider) {
        return new CallerIdRepository(lazy, realmDbProvider);
    }

    /**
     * Wraps the RealmProvider. BlockListDao and CallerIdRepository each take a RealmDbProvider as
     * input.
     */
    RealmDbProvider provideRealmDbProvider(RealmProvider realmProvider) {
        return new RealmDbProvider(realmProvider);
    }

    SmsReader provideSmsReader(Context context, RxEventBus rxEventBus, CallLogCursorMapper callLogCursorMapper) {
        return new SmsReader(context, callLogCursorMapper);
    }

    ContactDataSource provideContactDataSource(Context context, RxEventBus rxEventBus, Lazy<String> lazy, PermissionHelper permissionHelper) {
        return new ContactDataSource(context, rxEventBus, lazy, permissionHelper);
    }
}
