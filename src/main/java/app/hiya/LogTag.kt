/*
 * Publishes the provider's simple class name as the shared log tag, visible to Java as
 * LogTag.getLogTag().
 */
@file:JvmName("LogTag")

package app.hiya

val logTag: String = JwsTokenProvider::class.simpleName!!
