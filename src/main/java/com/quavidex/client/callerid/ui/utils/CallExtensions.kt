/*
 * Call-handling helpers that end the current call on any API level and read a Call's direction,
 * number, caller verification and number-hiding state. endCall uses TelecomManager from API 28
 * and, on older levels, reaches the ITelephony binder through reflection. In both branches
 * failures are logged and reported as false rather than thrown.
 */
package com.quavidex.client.callerid.ui.utils

import android.content.Context
import android.os.Build
import android.os.RemoteException
import android.telecom.Call
import android.telecom.Connection
import android.telecom.TelecomManager
import android.telephony.TelephonyManager
import app.logging.Logger2
import com.android.internal.telephony.ITelephony
import com.quavidex.client.model.EventDirection
import com.quavidex.client.model.VerificationStatus

/**
 * A method to disconnect the phone call
 */
internal fun Context.endCall(): Boolean {
    // Holds the result for both API branches; it stays false whenever a call fails with a caught
    // exception.
    var successOnPostApi28 = false
    var telephony: Any? = null

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        // A SecurityException from TelecomManager.endCall, raised when the needed permission is
        // missing, is logged and yields false.
        telephony = getSystemService(Context.TELECOM_SERVICE) as? TelecomManager
        if (telephony == null) {
            return false
        }
        try {
            successOnPostApi28 = telephony.endCall()
        } catch (e: SecurityException) {
            Logger2.errorWithThrowableFor(this, e, "Failed to end call.")
        }
    } else {
        telephony = getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        if (telephony == null) {
            return false
        }
        try {
            // Below API 28 there is no public end-call method, so the private getITelephony is
            // made accessible and endCall is invoked on its result by reflection.
            val c = Class.forName(telephony.javaClass.name)
            val m = c.getDeclaredMethod("getITelephony")
            m.isAccessible = true
            val telephonyService = m.invoke(telephony) as ITelephony
            successOnPostApi28 = telephonyService.javaClass.getMethod("endCall").invoke(telephonyService) as Boolean
        } catch (e: ReflectiveOperationException) {
            Logger2.errorWithThrowableFor(this, e, "failed to disconnect the phone call")
        } catch (e: RemoteException) {
            Logger2.errorWithThrowableFor(this, e, "failed to disconnect the phone call")
        } catch (e: SecurityException) {
            Logger2.errorWithThrowableFor(this, e, "Failed to disconnect the phone call due to invalid system permission")
        } catch (e: Exception) {
            // This catch also takes cast failures and a null result from the reflective calls, so
            // no exception escapes this branch.
            Logger2.errorWithThrowableFor(this, e, "failed to disconnect the phone call")
        }
    }

    return successOnPostApi28
}

/**
 * An extension method on [Call] for mapping it to [EventDirection]
 */
internal fun Call.eventDirection(): EventDirection {
    // Any state other than STATE_RINGING, including active or on hold, maps to OUTGOING.
    return if (state == Call.STATE_RINGING) {
        EventDirection.INCOMING
    } else {
        EventDirection.OUTGOING
    }
}

/**
 * An extension method on [Call] returning the phone number of its handle, or an empty string if there is none
 */
internal fun Call.rawPhoneNumber(): String {
    // For a tel: handle the scheme-specific part is the number itself, so tel:123 gives "123"; a
    // call with no handle gives "".
    return details.handle?.schemeSpecificPart ?: ""
}

/**
 * An extensions method on [Call] for mapping it to [VerificationStatus]
 */
internal fun Call.verificationStatus(): VerificationStatus {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // callerNumberVerificationStatus exists only from API 30, so older devices always report
        // NOT_VERIFIED, as do other status values.
        when (details.callerNumberVerificationStatus) {
            Connection.VERIFICATION_STATUS_PASSED -> VerificationStatus.PASSED
            Connection.VERIFICATION_STATUS_FAILED -> VerificationStatus.FAILED
            else -> VerificationStatus.NOT_VERIFIED
        }
    } else {
        VerificationStatus.NOT_VERIFIED
    }
}

/**
 * An extension method on [Call] for calculating if the call has the hidden phone number
 */
internal fun Call.hasRestrictedHandle(): Boolean {
    // Both restricted (withheld) and unknown presentations count as hidden.
    return details.handlePresentation == TelecomManager.PRESENTATION_RESTRICTED ||
        details.handlePresentation == TelecomManager.PRESENTATION_UNKNOWN
}
