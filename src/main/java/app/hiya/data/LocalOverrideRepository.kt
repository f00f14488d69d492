/*
 * Maps local override rows from the database's localOverrideDao to LocalOverrideId values through
 * toDtoCacheEntry, and writes them through toCacheRecord. A lookup by phone returns null when no
 * row exists. The list methods always build and return a new list, possibly empty, even though
 * their return type is nullable.
 */
package app.hiya.data

import app.model.mapper.toCacheRecord
import app.model.mapper.toDtoCacheEntry
import app.translation.LocalOverrideId
import com.quavidex.client.database.db.HiyaRoomDb

open class LocalOverrideRepository(private val hiyaDb: HiyaRoomDb) {
     open fun removeLocalOverride(localOverrideId: LocalOverrideId) {
        hiyaDb.localOverrideDao.insertAndReturnId(localOverrideId.toCacheRecord())
    }

     open fun deleteLocalOverrides(phone: String) {
        hiyaDb.localOverrideDao.deleteLocalOverrides(phone)
    }

     open fun getLocalOverridesSince(modifiedTimestamp: Long): MutableList<LocalOverrideId?>? {
        val arrayList: MutableList<LocalOverrideId?> = ArrayList<LocalOverrideId?>()
        // Rows are converted one at a time in the DAO's order. The timestamp is passed unchanged,
        // so the DAO query decides whether the bound is inclusive.
        for (cacheRecord in hiyaDb.localOverrideDao.getLocalOverridesSince(modifiedTimestamp)) {
            arrayList.add(cacheRecord.toDtoCacheEntry())
        }
        return arrayList
    }

     open fun getLocalOverride(phone: String): LocalOverrideId? {
        val cacheRecord: db.CacheRecord? = hiyaDb.localOverrideDao.getLocalOverride(phone)
        if (cacheRecord != null) {
            return cacheRecord.toDtoCacheEntry()
        }
        return null
    }

     open fun getAllLocalOverrides(): MutableList<LocalOverrideId?>? {
        val arrayList: MutableList<LocalOverrideId?> = ArrayList<LocalOverrideId?>()
        for (cacheRecord in hiyaDb.localOverrideDao.getAllLocalOverrides()) {
            arrayList.add(cacheRecord.toDtoCacheEntry())
        }
        return arrayList
    }
}
