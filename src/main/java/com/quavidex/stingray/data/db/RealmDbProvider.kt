package com.quavidex.stingray.data.db

import io.realm.h0_2

open class RealmDbProvider(private val dbInitializer: RealmProvider) {
    /**
     * Reads dbInitializer.realm on every access, and nothing is cached here.
     */
    val realmConfiguration: h0_2
        get() = dbInitializer.realm
}
