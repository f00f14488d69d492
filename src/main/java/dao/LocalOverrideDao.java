package dao;

import java.util.List;

import app.calllog.dao.EntityInserter;
import db.CacheRecord;

public interface LocalOverrideDao extends EntityInserter<CacheRecord> {
    void deleteLocalOverrides(String phone);

    List<CacheRecord> getLocalOverridesSince(long modifiedTimestamp);

    CacheRecord getLocalOverride(String phone);

    List<CacheRecord> getAllLocalOverrides();
}
