package dao;

import app.calllog.dao.EntityInserter;
import db.CallEventRecord;

public interface PostEventDataDao extends EntityInserter<CallEventRecord> {
    CallEventRecord getPostEventData(String phone);
}
