package com.quavidex.stingray.util

object ListUtils {
    @JvmStatic
    fun isNotEmpty(list: List<*>?): Boolean = !list.isNullOrEmpty()
}
