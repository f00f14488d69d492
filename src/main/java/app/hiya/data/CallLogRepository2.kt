/*
 * Passes call log reads and writes to the database's translatedStringDao, returning composite call
 * logs or raw entities without mapping them. Deleting a row by id goes through a raw SQL statement
 * on the writable database instead of through the DAO.
 */
package app.hiya.data

import app.calllog3.CompositeCallLog
import com.quavidex.client.database.db.HiyaRoomDb
import db.CallLogEntity

class CallLogRepository2(private val hiyaRoomDb: HiyaRoomDb) {
     fun getCallLog(id: Int): CompositeCallLog? {
        return hiyaRoomDb.translatedStringDao.get(id)
    }

     fun getCallLogEntity(id: Int): CallLogEntity? {
        return hiyaRoomDb.translatedStringDao.findById(id)
    }

     fun getCallLogs(
        lMediaUri: Long,
        date: Long,
        limit: Int,
        offset: Int
    ): MutableList<CompositeCallLog?>? {
        // A zero lMediaUri selects findByCallLogId with date alone. Any other value goes to
        // findInDateRange as a second bound. In both cases limit and offset are passed through
        // unchanged.
        return if (lMediaUri == 0L) hiyaRoomDb.translatedStringDao.findByCallLogId(
            date,
            limit,
            offset
        ) else hiyaRoomDb.translatedStringDao.findInDateRange(date, lMediaUri, limit, offset)
    }

     fun getCallLogEntities(
        phoneNumber: String,
        screenedCallType: String
    ): MutableList<CallLogEntity?>? {
        return hiyaRoomDb.translatedStringDao.findByNumberAndName(phoneNumber, screenedCallType)
    }

     fun getCallLogsByNumbers(
        phoneNumbers: List<String>,
        limit: Int,
        offset: Int
    ): MutableList<CompositeCallLog?>? {
        return hiyaRoomDb.translatedStringDao.findByNumbers(phoneNumbers, limit, offset)
    }

     fun insertCallLog(callLogEntity: CallLogEntity): Long {
        return hiyaRoomDb.translatedStringDao.insertAndReturnId(callLogEntity)
    }

     fun insertCallLogs(listCallLogEntity: List<CallLogEntity>): MutableList<Long?>? {
        // The whole list is inserted in one DAO call, and the DAO's list of ids is returned
        // unchanged.
        return hiyaRoomDb.translatedStringDao.insertAll(listCallLogEntity)
    }

     fun deleteCallLog(id: Int) {
        // The id is bound as a statement argument rather than written into the SQL text. The table
        // name call_logs is fixed here, so it has to match the table the entity is stored in.
        hiyaRoomDb.openHelper.writableDatabase.execSQL("DELETE FROM call_logs WHERE id = ?", arrayOf<Any>(id))
    }

     fun updateVoicemailTranscription(screenedCallId: String, voicemailTranscription: String) {
        hiyaRoomDb.translatedStringDao.deleteByNumberAndName(screenedCallId, voicemailTranscription)
    }

     /** Marks the call's voicemail as played (the DAO's statement for it is named deleteById). */
     fun setVoicemailPlayed(id: Int) {
        hiyaRoomDb.translatedStringDao.deleteById(id)
    }
}
