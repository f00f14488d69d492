package com.quavidex.stingray.util

object MapUtils {
    @JvmStatic
    fun isNullOrEmpty(map: Map<*, *>?): Boolean = map == null || map.isEmpty()
}
