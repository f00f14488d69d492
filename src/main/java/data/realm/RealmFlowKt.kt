package data.realm

import io.realm.RealmModel
import io.realm.RealmResults

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * The results as a flow. The in-memory Realm here sends no change notifications, so the flow
 * emits the results once; a caller that changes the data queries again.
 */
fun <T : RealmModel> RealmResults<T>.toFlow(): Flow<RealmResults<T>> {
    return flowOf(this)
}
