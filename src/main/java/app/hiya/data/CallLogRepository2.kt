package app.hiya.data

import app.calllog3.CompositeCallLog
import com.quavidex.client.database.db.HiyaRoomDb
import db.CallLogEntity

class CallLogRepository2(private val hiyaRoomDb: HiyaRoomDb) {
     fun getCallLog(id: Int): CompositeCallLog? {
        return hiyaRoomDb.callLogDao().get(id)
    }

     fun getCallLogEntity(id: Int): CallLogEntity? {
        return hiyaRoomDb.callLogDao().getCallLogEntity(id)
    }

     /**
      * A media URI of 0 means no media filter; any other value restricts results to that URI.
      * Limit and offset page the results.
      */
     fun getCallLogs(
        lMediaUri: Long,
        date: Long,
        limit: Int,
        offset: Int
    ): MutableList<CompositeCallLog?>? {
        return if (lMediaUri == 0L) hiyaRoomDb.callLogDao().getCallLogs(
            date,
            limit,
            offset
        ) else hiyaRoomDb.callLogDao().getCallLogsByMediaUri(date, lMediaUri, limit, offset)
    }

     fun getCallLogEntities(
        phoneNumber: String,
        screenedCallType: String
    ): MutableList<CallLogEntity?>? {
        return hiyaRoomDb.callLogDao().getCallLogEntities(phoneNumber, screenedCallType)
    }

     fun getCallLogsByNumbers(
        phoneNumbers: List<String>,
        limit: Int,
        offset: Int
    ): MutableList<CompositeCallLog?>? {
        return hiyaRoomDb.callLogDao().getCallLogsByNumbers(phoneNumbers, limit, offset)
    }

     fun insertCallLog(callLogEntity: CallLogEntity): Long {
        return hiyaRoomDb.callLogDao().insertCallLog(callLogEntity)
    }

     /**
      * Inserts the whole list in one DAO call. The returned ids come straight from the DAO.
      */
     fun insertCallLogs(listCallLogEntity: List<CallLogEntity>): MutableList<Long?>? {
        return hiyaRoomDb.callLogDao().insertCallLogs(listCallLogEntity)
    }

     fun deleteCallLog(id: Int) {
        hiyaRoomDb.callLogDao().deleteCallLog(id)
    }

     fun updateVoicemailTranscription(screenedCallId: String, voicemailTranscription: String) {
        hiyaRoomDb.callLogDao().updateVoicemailTranscription(screenedCallId, voicemailTranscription)
    }
}
