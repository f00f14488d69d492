/*
 * Declares lookups of deny-number rows by partial flag or by normalized number, plus inherited
 * insertion.
 */
package app.calllog.dao;

import db.DenyNumberEntity;

import java.util.List;

public interface BlockNumberDao extends EntityInserter<DenyNumberEntity> {
    List<DenyNumberEntity> getPartialNumbers(boolean isPartialNumber);

    DenyNumberEntity getByNormalizedNumber(String normalizedNumber);
}
