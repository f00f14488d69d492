/*
 * Persists a StoredRequest by returning the DAO's insert Completable unchanged, so timing and
 * errors come from the DAO.
 */
package app.repost2

import app.di.sources.StoredRequest
import com.quavidex.client.repost.dao.StoredRequestDao
import io.reactivex.rxjava3.core.Completable

class StoredRequestManager(private val requestDao: StoredRequestDao) {

    fun storeRequest(storedRequest: StoredRequest): Completable {
        return requestDao.insertStoredRequest(storedRequest)
    }
}
