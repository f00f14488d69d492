package com.quavidex.client.callerid.dao;

import com.quavidex.client.model.CallerId;

import app.translation.EventData;

import io.reactivex.rxjava3.core.l_2;

import java.util.List;

public interface CallerIdDao {
  io.reactivex.rxjava3.core.a_2 clearCallerIds();

  io.reactivex.rxjava3.core.a_2 deleteAll();

  /**
   * Looks up by country key plus number, while getCallerIdByNumber takes the number alone.
   */
  io.reactivex.rxjava3.core.d0_2<CallerId> getCallerId(String countryKey, String callerId);

  io.reactivex.rxjava3.core.d0_2<CallerId> getCallerIdByNumber(String callerId);

  io.reactivex.rxjava3.core.d0_2<CallerId> getCallerIdByType(EventData eventData, boolean refresh);

  io.reactivex.rxjava3.core.a_2 insertAll(List<CallerId> callerId);

  io.reactivex.rxjava3.core.a_2 purge();

  io.reactivex.rxjava3.core.a_2 refresh();

  io.reactivex.rxjava3.core.a_2 removeExpired();

  /**
   * Uses the same key pair as getCallerId.
   */
  l_2<CallerId> observeCallerId(String countryKey, String callerId);
}
