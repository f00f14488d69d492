/*
 * Wraps a RealmProvider, and both getters delegate to its getRealm, returning a possibly null
 * Realm.
 */
package com.quavidex.stingray.data.db

import io.realm.Realm

open class RealmDbProvider(private val dbInitializer: RealmProvider) {
    fun getRealmConfiguration(): Realm? = dbInitializer.getRealm()

    fun getRealm(): Realm? = dbInitializer.getRealm()
}
