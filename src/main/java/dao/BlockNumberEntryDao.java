package dao;

import app.calllog.dao.EntityInserter;
import db.ValuePairRecord;

/**
 * translated_strings: the translations of profile texts.
 */
public interface BlockNumberEntryDao extends EntityInserter<ValuePairRecord> {
    String getTranslation(String key);

    void clearAll();
}
