package com.quavidex.stingray.manager

import com.quavidex.stingray.data.pref.AppPreferences
import timber.log.Timber

class GalreNixLogTree(private val commonSharedPreferences: AppPreferences) : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Only messages tagged "GalreNixLog" are stored, whatever their priority.
        if (tag != "GalreNixLog") return
        // Only the newest characters of the stored log are kept.
        val galreNixLogSize = 500 * 400
        val builder = StringBuilder()
        builder.append(commonSharedPreferences.getGalreNixLogs())
        builder.append(message)
        t?.let { builder.append(it.toString()) }
        builder.append("\n")
        if (builder.length > galreNixLogSize) {
            // For example, at 200,050 characters the oldest 50 are dropped.
            builder.delete(0, builder.length - galreNixLogSize)
        }
        // The whole log is rewritten on every logged line.
        commonSharedPreferences.setGalreNixLogs(builder.toString())
    }
}
