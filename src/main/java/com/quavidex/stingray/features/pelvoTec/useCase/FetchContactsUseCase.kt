/*
 * Loads contacts, drops any without labels, sorts the rest by name and wraps each in a ContactInfo
 * list section.
 */
package com.quavidex.stingray.features.pelvoTec.useCase

import ac.CallLogRepository
import com.quavidex.stingray.model.ContactInfo
import app.model.calllog.ContactDto
import app.pelvotec.model.ListSection

class FetchContactsUseCase(private val repository: CallLogRepository) {
    private fun compareContacts(c1: ContactDto, c2: ContactDto): Int {
        // The comparison ignores case, so "alice" sorts before "Bob".
        return c1.name.ifEmpty { "" }.compareTo(c2.name.ifEmpty { "" }, true)
    }

    suspend operator fun invoke(): List<ListSection.ContactList> {
        // Contacts with an empty labels list are excluded. sortedWith is stable, so contacts with
        // equal names keep repository order.
        return repository.getContacts().filter { it.labels.isNotEmpty() }
            .sortedWith(Comparator { c1, c2 ->
                compareContacts(c1, c2)
            }).map { ListSection.ContactList(ContactInfo(it)) }
    }
}
