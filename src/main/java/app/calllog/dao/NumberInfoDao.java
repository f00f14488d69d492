/*
 * Extends the generic inserter with caller-id operations: matching against sets of raw and
 * normalized numbers, deletion by age or number, invalidation, and reading or updating a
 * per-number timestamp.
 */
package app.calllog.dao;

import db.CallerIdEntity;

import java.util.List;
import java.util.Set;

/**
 * DAO for caller id entries.
 */
public interface NumberInfoDao extends EntityInserter<CallerIdEntity> {
  List<CallerIdEntity> findMatching(Set<String> number, Set<String> normalizedNumber);

  void deleteOlderThan(long timestamp);

  void deleteByNumber(String number);

  void invalidateNumber(String number);

  long getUpdatedAt(String number);

  CallerIdEntity findByNumberAndTags(String number, Set<String> normalizedNumber);

  void updateTimestamp(String number, long timeStamp);
}
