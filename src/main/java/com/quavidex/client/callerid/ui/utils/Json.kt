package com.quavidex.client.callerid.ui.utils

import com.google.gson.Gson

private val gson = Gson()

fun Any.toJson(): String = gson.toJson(this)

fun <T> String.fromJson(type: Class<T>): T = gson.fromJson(this, type)
