package com.quavidex.stingray.exception

/** The permission whose absence made a read fail. */
enum class PermissionErrorType {
    READ_CALL_LOG,
    READ_CONTACTS
}
