/*
 * Models each row of a mixed list as either a call log entry with its display type or a contact,
 * so a when over it is exhaustive.
 */
package app.pelvotec.model

import com.quavidex.stingray.model.CallLogItem
import com.quavidex.stingray.model.ContactInfo
import com.quavidex.stingray.ui.CallLogDisplayType

sealed class ListSection {
    data class CallLogList(
        var callLogItem: CallLogItem,
        var displayType: CallLogDisplayType
    ) : ListSection()

    data class ContactList(
        val contactRawItem: ContactInfo
    ) : ListSection()
}
