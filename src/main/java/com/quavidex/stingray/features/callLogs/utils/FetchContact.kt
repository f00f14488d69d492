/*
 * Looks up the saved contacts that match a single number.
 */
package com.quavidex.stingray.features.callLogs.utils

import app.model.calllog.ContactDto

suspend fun CallLogUtils.fetchContact(number: String) : List<ContactDto>{
    return savedContactsProvider.getContact(number)
}
