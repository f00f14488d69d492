/*
 * Supplies a list of strings as a single RxJava Single result.
 */
package com.quavidex.client.callerid.dao;

import java.util.List;

public interface CallerIdListSource {
  io.reactivex.rxjava3.core.Single<List<String>> getNumberList();
}
