package app.hiya.data;

import com.quavidex.client.database.db.HiyaRoomDb;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds CallIdentityRepository from its providers; each get() builds a new one.
 */
public final class CallIdentityRepositoryFactory implements Factory<CallIdentityRepository> {
    private final Provider<HiyaRoomDb> hiyaRoomDbProvider;

    public CallIdentityRepositoryFactory(Provider<HiyaRoomDb> hiyaRoomDbProvider) {
        this.hiyaRoomDbProvider = hiyaRoomDbProvider;
    }

    public static CallIdentityRepositoryFactory create(Provider<HiyaRoomDb> hiyaRoomDbProvider) {
        return new CallIdentityRepositoryFactory(hiyaRoomDbProvider);
    }

    public static CallIdentityRepository newInstance(HiyaRoomDb hiyaRoomDb) {
        return new CallIdentityRepository(hiyaRoomDb);
    }

    @Override
    public CallIdentityRepository get() {
        return newInstance(hiyaRoomDbProvider.get());
    }
}
