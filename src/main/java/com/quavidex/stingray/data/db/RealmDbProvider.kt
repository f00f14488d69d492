package com.quavidex.stingray.data.db

import io.realm.Realm

open class RealmDbProvider(private val dbInitializer: RealmProvider) {
    /**
     * Reads dbInitializer.realm on every access, and nothing is cached here.
     */
    val realmConfiguration: Realm?
        get() = dbInitializer.realm

    fun getRealm(): Realm? = dbInitializer.realm
}
