/*
 * Saves post event data by converting it to a CallEventRecord and inserting it. It reads the data
 * back by phone number, converting the stored record to PostEventData or returning null when there
 * is none.
 */
package app.hiya.data

import app.model.mapper.toCallEvent
import app.model.mapper.toCallEventRecord
import app.translation.PostEventData
import com.quavidex.client.database.db.HiyaRoomDb

class PostEventRepository(private val hiyaDb: HiyaRoomDb) {
     fun savePostEventData(postEventData: PostEventData) {
        hiyaDb.postEventDataDao.insertAndReturnId(postEventData.toCallEventRecord())
    }

     fun getPostEventData(phone: String): PostEventData? {
        val callEventRecord: db.CallEventRecord? = hiyaDb.postEventDataDao.getPostEventData(phone)
        if (callEventRecord != null) {
            return callEventRecord.toCallEvent()
        }
        return null
    }
}
