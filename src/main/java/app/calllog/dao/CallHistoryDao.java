/*
 * Declares call-log lookups by a list of numbers, by call-log id or by date range, each paged with
 * limit and offset, plus single-row reads, deletes by id or by number and name, and inserts.
 */
package app.calllog.dao;

import app.calllog3.CompositeCallLog;

import db.CallLogEntity;

import java.util.List;

public interface CallHistoryDao {

  List<CompositeCallLog> findByNumbers(List<String> phoneNumbers, int limit, int offset);

  List<CompositeCallLog> findByCallLogId(long callLogId, int limit, int offset);

  List<CompositeCallLog> findInDateRange(long beginDate, long endDate, int limit, int offset);

  CompositeCallLog get(int id);

  CallLogEntity findById(int id);

  List<CallLogEntity> findByNumberAndName(String number, String name);

  void deleteByNumberAndName(String number, String name);

  void deleteById(int id);

  long insertAndReturnId(CallLogEntity callLogs);

  List<Long> insertAll(List<CallLogEntity> callLogs);

}
