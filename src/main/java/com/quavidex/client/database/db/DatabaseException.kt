package com.quavidex.client.database.db

/**
 * A read or write of the engine's database failed; the cause, when there is one, is the SQLite
 * error.
 */
class DatabaseException @JvmOverloads constructor(message: String, cause: Throwable? = null) : Exception(message, cause)
