package app.notification

import android.content.res.Resources
import com.quavidex.stingray.model.IdentityData
import com.quavidex.stingray.model.ReputationDataItem
import com.quavidex.stingray.ui.CallLogDisplayType
import com.quavidex.stingray.util.PhoneNumberFormatter2
import com.webascender.callerid.R

/**
 * The texts a caller gets by display type, shared by the call-log rows, the notifications, the
 * lookup history and the contact details.
 */
open class CallerIdProcessor {

    protected fun getPrivateCallerText(resources: Resources): String =
        resources.getString(R.string.private_caller)

    /**
     * The label under the caller's name: the company for an identified business, else the kind of
     * caller. An unidentified caller has none.
     */
    protected fun getCallLogTypeLabel(
        resources: Resources,
        displayType: CallLogDisplayType,
        companyName: String?,
        identityData: IdentityData?
    ): String = when (displayType) {
        CallLogDisplayType.PRIVATE -> getPrivateCallerText(resources)
        CallLogDisplayType.VOICEMAIL -> resources.getString(R.string.voicemail)
        CallLogDisplayType.MULTI_CONTACT -> resources.getString(R.string.multiple_contacts)
        CallLogDisplayType.SAVED_CONTACT -> resources.getString(R.string.saved_contact)
        CallLogDisplayType.FRAUD -> resources.getString(R.string.flagged_as_fraud)
        CallLogDisplayType.SPAM -> resources.getString(R.string.suspected_spam)
        CallLogDisplayType.IDENTIFIED, CallLogDisplayType.NAME_AVAILABLE ->
            if (!companyName.isNullOrEmpty()) companyName else identityData?.name.orEmpty()
        CallLogDisplayType.SCREENED -> resources.getString(R.string.call_screener)
        CallLogDisplayType.UNIDENTIFIED -> ""
    }

    /**
     * An unidentified caller is described by its address when one is known, else by its number.
     */
    protected fun getUnidentifiedDescription(
        displayNumber: String?,
        identityData: IdentityData?,
        reputationData: ReputationDataItem?,
        finalAddress: String?
    ): String = if (!finalAddress.isNullOrEmpty()) finalAddress else PhoneNumberFormatter2.format(displayNumber)

    /**
     * The line under a caller's name: the number for a caller whose name is shown, the kind of
     * caller otherwise.
     */
    protected fun buildDescription(
        resources: Resources,
        displayType: CallLogDisplayType,
        phoneNumber: String?,
        identityData: IdentityData?
    ): String = when (displayType) {
        CallLogDisplayType.SAVED_CONTACT, CallLogDisplayType.IDENTIFIED, CallLogDisplayType.MULTI_CONTACT ->
            PhoneNumberFormatter2.format(phoneNumber)
        CallLogDisplayType.UNIDENTIFIED -> getUnidentifiedDescription(phoneNumber, identityData, null, null)
        else -> getCallLogTypeLabel(resources, displayType, null, identityData)
    }
}
