/*
 * Declares insertion, full-row update and two lookups of call identity rows: unlinked rows by
 * number and date, or a row by call-log id.
 */
package app.calllog.dao;

import db.CallIdentityEntity;

import java.util.List;

public interface CallIdentityDao {
    long insertAndReturnId(CallIdentityEntity call);

    void update(CallIdentityEntity call);

    List<CallIdentityEntity> findUnlogged(String number, long earliestDate, int maxResult);

    CallIdentityEntity getByCallLogId(long callLogId);
}
