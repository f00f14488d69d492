/*
 * Looks up caller ID for a phone number in three tiers. First comes a static override shared by
 * every instance, then CallerIdCache keyed by the formatted number, then the caller ID client.
 * Only the client path can emit more than once. cacheCallerId fills the cache that the second tier
 * reads.
 */
package com.quavidex.stingray.manager;

import com.quavidex.client.callerid.HiyaCallerId;
import com.quavidex.client.model.CallerId;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;

import com.quavidex.stingray.data.db.ContactDataSource;
import com.quavidex.stingray.model.PhoneNumber2;
import app.calllog.CallerIdMapper;
import app.calllog.DataIngestCoordinator;

public class CallerIdRepository {
    private final CallerIdCache callerIdCache;
    private final HiyaCallerId callerIdApi;
    private final LocalOverrideManager session;

    // When set, this is returned for every lookup instead of the cache or the API.
    public static CallerId cachedCallerId = null;

    public CallerIdRepository(ContactDataSource db,
                              DataIngestCoordinator config,
                              CallerIdMapper clock,
                              HiyaCallerId callerIdApi,
                              CallerIdCache callerIdCache,
                              LocalOverrideManager session) {
        this.callerIdApi = callerIdApi;
        this.callerIdCache = callerIdCache;
        this.session = session;
    }

    public Observable<CallerId> lookup(PhoneNumber2 number) {

        if (cachedCallerId != null) {
            return Observable.just(cachedCallerId);
        }

        CallerId callerId = callerIdCache.getCallerId(number.getFormatted());

        if (callerId != null) {
            return Observable.just(callerId);
        }

        // distinctUntilChanged drops consecutive equal results, so subscribers only see changes.
        // The local override flag is read once, when lookup is called.
        return callerIdApi.observeCallerId(number.getFormatted(), number.getCountryIso(), session.isLocalOverridesEnabled()).distinctUntilChanged();
    }

    public Completable cacheCallerId(String phoneNumber, CallerId callerId) {
        // The write happens when this method is called, not on subscription. The returned
        // Completable is already complete and carries no work.
        callerIdCache.putCallerId(phoneNumber, callerId);
        return Completable.complete();
    }
}
