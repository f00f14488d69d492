/*
 * Stores and reads deny number entries through the database's callLogDao. Models are converted to
 * entities on insert and back through the private toDenyNumber on read. The list read pairs each
 * model with the entity's normalizedNumber, which toDenyNumber does not pass into the model.
 */
package app.hiya.data

import app.model.mapper.toRecord
import app.translation.DenyNumber
import com.quavidex.client.database.db.HiyaRoomDb
import db.DenyNumberEntity

open class DenyNumberRepository(private val hiyaDb: HiyaRoomDb) {
     open fun insertDenyNumber(denyNumber: DenyNumber, normalizedNumber: String): Long {
        return hiyaDb.callLogDao.insertAndReturnId(denyNumber.toRecord(normalizedNumber))
    }

     open fun getAllDenyNumbers(): List<Pair<DenyNumber?, String?>?> {
        val list: MutableList<Pair<DenyNumber?, String?>?> = ArrayList<Pair<DenyNumber?, String?>?>()
        // Each entity returned for the argument true becomes one pair of converted model and
        // normalizedNumber, in DAO order. An empty result yields an empty list.
        for (entity in hiyaDb.callLogDao.getPartialNumbers(true)) {
            list.add(
                Pair<DenyNumber?, String?>(
                    toDenyNumber(entity),
                    entity.normalizedNumber
                )
            )
        }
        return list
    }

     open fun getDenyNumber(normalized: String): DenyNumber? {
        val entity: DenyNumberEntity? = hiyaDb.callLogDao.getByNormalizedNumber(normalized)
        if (entity != null) {
            return toDenyNumber(entity)
        }
        return null
    }

    private fun toDenyNumber(entity: DenyNumberEntity): DenyNumber {
        // The arguments are positional, so their order must stay aligned with DenyNumber's
        // constructor.
        return DenyNumber(
            entity.phoneNumber,
            entity.createdTimeMillis,
            entity.isPartial,
            entity.countryCallingCode,
            entity.id
        )
    }
}
