/*
 * Opens the app's Realm with schema version 15 and RealmMigrations, set as the default
 * configuration on every call. When opening or migrating throws, it logs the error and, if no
 * instance of that configuration is still open, deletes the Realm file so the next call starts
 * empty; it then returns null.
 */
package com.quavidex.stingray.data.db

import android.content.Context
import io.realm.Realm
import io.realm.RealmConfiguration
import app.logging.Logger2

open class RealmProvider(private val context: Context) {

    open fun getRealm(): Realm? {
        Realm.init(context)
        val configuration =
            RealmConfiguration.Builder().schemaVersion(15).migration(RealmMigrations()).allowQueriesOnUiThread(true).allowWritesOnUiThread(true).build()
        Realm.setDefaultConfiguration(configuration)
        try {
            val instance = Realm.getDefaultInstance()
            instance?.refresh()
            return instance
        } catch (e: RuntimeException) {
            Logger2.logError(e, "Can't migrate to Realm schema version 15")
        }
        val config = Realm.getDefaultConfiguration()
        if (config != null) {
            if (Realm.getGlobalInstanceCount(config) < 1) {
                Realm.deleteRealm(config)
            }
        }
        return null
    }


    companion object Companion


}
