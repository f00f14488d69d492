/*
 * Wraps the database's callIdentityDao to insert, look up by id or by phone number, and update
 * call identity rows. The conditional insert is the lookup by id followed by the plain insert, and
 * every method passes straight through to the DAO.
 */
package app.hiya.data

import com.quavidex.client.database.db.HiyaRoomDb
import db.CallIdentityEntity

class CallIdentityRepository(private val hiyaRoomDb: HiyaRoomDb) {
     fun insertCallIdentity(callIdentityEntity: CallIdentityEntity) {
        hiyaRoomDb.callIdentityDao.insertAndReturnId(callIdentityEntity)
    }

     fun insertCallIdentityIfAbsent(callIdentityEntity: CallIdentityEntity) {
        // The entity's id must already be set, because a null id throws NullPointerException
        // before any query runs.
        val existing = getCallIdentityById(callIdentityEntity.id!!)
        if (existing == null) {
            insertCallIdentity(callIdentityEntity)
        }
    }

     fun getCallIdentityById(id: Long): CallIdentityEntity? {
        return hiyaRoomDb.callIdentityDao.getByCallLogId(id)
    }

     fun getCallIdentityByPhone(
        phoneNumber: String,
        sIMCompanionStartTimestamp: Long,
        fetchLimit: Int = 1
    ): CallIdentityEntity? {
        // Only the first row of findUnlogged's result is returned, and an empty result gives null.
        return hiyaRoomDb.callIdentityDao
            .findUnlogged(phoneNumber, sIMCompanionStartTimestamp, fetchLimit)
            .firstOrNull()
    }

     fun updateCallIdentity(callIdentityEntity: CallIdentityEntity) {
        hiyaRoomDb.callIdentityDao.update(callIdentityEntity)
    }
}
