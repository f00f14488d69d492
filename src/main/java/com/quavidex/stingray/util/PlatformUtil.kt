package com.quavidex.stingray.util

import android.os.Build

object PlatformUtil {
    @JvmStatic
    fun isAtLeastOreo(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    /** A withheld, private or unknown caller's "number". */
    @JvmStatic
    fun isRestrictedNumber(number: String?): Boolean = JsonUtils.isPrivateNumber(number)
}
