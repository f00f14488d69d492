package app.hiya.data;

import com.quavidex.client.database.db.HiyaRoomDb;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds CallLogRepository2 from its providers; each get() builds a new one.
 */
public final class CallLogRepository2Factory implements Factory<CallLogRepository2> {
    private final Provider<HiyaRoomDb> hiyaRoomDbProvider;

    public CallLogRepository2Factory(Provider<HiyaRoomDb> hiyaRoomDbProvider) {
        this.hiyaRoomDbProvider = hiyaRoomDbProvider;
    }

    public static CallLogRepository2Factory create(Provider<HiyaRoomDb> hiyaRoomDbProvider) {
        return new CallLogRepository2Factory(hiyaRoomDbProvider);
    }

    public static CallLogRepository2 newInstance(HiyaRoomDb hiyaRoomDb) {
        return new CallLogRepository2(hiyaRoomDb);
    }

    @Override
    public CallLogRepository2 get() {
        return newInstance(hiyaRoomDbProvider.get());
    }
}
