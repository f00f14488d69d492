/*
 * Declares reactive operations over CallerId records: bulk insert, lookups by country key and
 * number, by number alone or by EventData, and several clearing, purging, refresh and expiry calls
 * that return Completable.
 */
package com.quavidex.client.callerid.dao;

import com.quavidex.client.model.CallerId;

import app.translation.EventData;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface CallerIdDao {
  Completable clearCallerIds();

  Completable deleteAll();

  Single<CallerId> getCallerId(String countryKey, String callerId);

  Single<CallerId> getCallerIdByNumber(String callerId);

  Single<CallerId> getCallerIdByType(EventData eventData, boolean refresh);

  Completable insertAll(List<CallerId> callerId);

  Completable purge();

  Completable refresh();

  Completable removeExpired();

  /**
   * Returns a Maybe, unlike the Single lookups above, so callers must handle completion with no
   * value.
   */
  Maybe<CallerId> observeCallerId(String countryKey, String callerId);
}
