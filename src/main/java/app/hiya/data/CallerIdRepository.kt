/*
 * Converts between CallerId models and stored CallerIdEntity rows on the database's callerIdDao.
 * It saves in batches, looks rows up by phone number filtered by source type, and prunes rows by
 * reputation level, source type, age or count. Source types and reputation levels reach the DAO
 * only as their enum names, so each set is first turned into a set of strings. A single save goes
 * through the batch save, and clearStaleEventProfiles goes through trimSourceType.
 */
package app.hiya.data

import app.model.mapper.toCallerId
import app.model.mapper.toCallerIdEntity
import com.quavidex.client.database.db.HiyaRoomDb
import com.quavidex.client.model.CallerId
import com.quavidex.client.model.ReputationLevel
import com.quavidex.client.model.SourceType
import db.CallerIdEntity

open class CallerIdRepository(private val hiyaDb: HiyaRoomDb) {
     open fun saveCallerId(callerId: CallerId) {
        saveCallerIds(mutableListOf(callerId))
    }

     open fun saveCallerIds(callerIds: List<CallerId>) {
        // All entities are built first so the DAO receives one insertAll call for the whole batch.
        // An empty input still makes that call, with an empty list.
        val list: MutableList<CallerIdEntity?> = ArrayList<CallerIdEntity?>()
        for (callerId in callerIds) {
            list.add(callerId.toCallerIdEntity())
        }
        hiyaDb.callerIdDao.insertAll(list)
    }

     open fun getCallerId(phone: String, types: Set<SourceType>): CallerId? {
        val set: MutableSet<String?> = HashSet<String?>()
        for (sourceType in types) {
            set.add(sourceType.name)
        }
        // An empty types set still runs the query, with an empty set of tag names.
        val callerRecord: CallerIdEntity? = hiyaDb.callerIdDao.findByNumberAndTags(phone, set)
        if (callerRecord != null) {
            return callerRecord.toCallerId()
        }
        return null
    }

     open fun getCallerIds(
        phoneNumbers: Set<String>,
        types: Set<SourceType>
    ): MutableMap<String, CallerId> {
        val set: MutableSet<String?> = HashSet<String?>()
        for (sourceType in types) {
            set.add(sourceType.name)
        }
        // The LinkedHashMap keeps the order of the DAO's results. If two rows share a phone
        // number, the later one replaces the earlier value. Numbers with no row are absent from
        // the map.
        val map: MutableMap<String, CallerId> = LinkedHashMap<String, CallerId>()
        for (callerRecord in hiyaDb.callerIdDao.findMatching(phoneNumbers, set)) {
            map.put(
                callerRecord.phoneNumber,
                callerRecord.toCallerId()
            )
        }
        return map
    }

     open fun deleteByReputationLevels(level: Set<ReputationLevel>) {
        // Makes one DAO call per level, passing the enum name; an empty set makes no call.
        for (reputationLevel in level) {
            hiyaDb.callerIdDao.deleteByNumber(reputationLevel.name)
        }
    }

     open fun deleteBySourceTypes(type: Set<SourceType>) {
        for (sourceType in type) {
            hiyaDb.callerIdDao.invalidateNumber(sourceType.name)
        }
    }

     open fun clearStaleEventProfiles() {
        trimSourceType(SourceType.EVENT_PROFILE, 2000)
    }

     open fun deleteOlderThan(timestamp: Long) {
        hiyaDb.callerIdDao.deleteOlderThan(timestamp)
    }

     fun trimSourceType(sourceType: SourceType, trimCount: Long) {
        // Example: with trimCount 2000, a DAO value of 2500 leads to updateTimestamp with 500. A
        // value of 2000 or less changes nothing.
        val idByNumber: Long = hiyaDb.callerIdDao.getUpdatedAt(sourceType.name)
        if (idByNumber > trimCount) {
            hiyaDb.callerIdDao.updateTimestamp(sourceType.name, idByNumber - trimCount)
        }
    }

     open fun deleteCallerId(callerId: CallerId) {
        hiyaDb.callerIdDao.insertAndReturnId(callerId.toCallerIdEntity())
    }
}
