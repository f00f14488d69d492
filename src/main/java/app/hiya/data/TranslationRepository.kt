/*
 * Keeps translated strings in the database's blockNumberDao. A key lookup returns the stored
 * string or null, saving converts each Translation to a ValuePairRecord, and clearing removes
 * every stored row.
 */
package app.hiya.data

import app.model.mapper.toValuePairRecord
import app.translation.Translation
import com.quavidex.client.database.db.HiyaRoomDb
import db.ValuePairRecord

open class TranslationRepository(private val hiyaDb: HiyaRoomDb) {
     open fun getTranslation(key: String): String? {
        return hiyaDb.blockNumberDao.getTranslation(key)
    }

     open fun saveTranslations(translated: List<Translation>) {
        val arrayList: MutableList<ValuePairRecord?> = ArrayList<ValuePairRecord?>()
        // The records are built first and written in a single insertAll call, so an empty input
        // still reaches the DAO as an empty batch.
        for (translation in translated) {
            arrayList.add(translation.toValuePairRecord())
        }
        hiyaDb.blockNumberDao.insertAll(arrayList)
    }

     open fun clearTranslations() {
        hiyaDb.blockNumberDao.clearAll()
    }
}
