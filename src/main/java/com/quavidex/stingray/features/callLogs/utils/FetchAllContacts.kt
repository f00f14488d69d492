/*
 * Returns every saved contact from the saved contacts provider.
 */
package com.quavidex.stingray.features.callLogs.utils

suspend fun CallLogUtils.fetchAllContacts() = savedContactsProvider.getAllContacts()
