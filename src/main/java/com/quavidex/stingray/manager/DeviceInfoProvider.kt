/*
 * Hands out three identity values: a device id from ClipboardUtil that may be null, the user id
 * from AuthSession, and the current locale language tag from JsonUtils.
 */
package com.quavidex.stingray.manager

import android.content.Context
import app.account.data.AuthSession
import com.quavidex.stingray.util.ClipboardUtil
import com.quavidex.stingray.util.JsonUtils

class DeviceInfoProvider(
        private val context: Context,
        private val firebaseDao: AuthSession
) {

    fun getDeviceId(): String? {
        return ClipboardUtil.getDeviceId(context)
    }

    fun getUserId(): String {
        return firebaseDao.userId
    }

    fun getLocaleLanguageTag(): String {
        return JsonUtils.getCurrentLocaleLanguageTag()
    }

}
