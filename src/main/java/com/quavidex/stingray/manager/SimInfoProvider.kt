/*
 * Reads the user's phone number and SIM details from Android telephony, all gated by the
 * feature-access check. userPhoneNumber prefers a valid stored number when number verification is
 * on, else the device number. The device number flows line1Number → e164NumberWithCode, parsed
 * with the SIM country or the locale region, → devicePhoneNumber, and savePhoneNumber stores it.
 * simInfoList maps active subscriptions to SIMInfo. Missing permission, denied access and errors
 * give null or an empty list instead of throwing.
 */
package com.quavidex.stingray.manager

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import androidx.annotation.RequiresPermission
import androidx.core.content.ContextCompat
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.quavidex.stingray.ui.onboarding.PermissionHelper
import com.quavidex.stingray.util.JsonUtils
import com.quavidex.stingray.util.PhoneNumberFormatter2
import java.util.Locale
import app.logging.Logger2

class SimInfoProvider(
    private val context: Context,
    private val userPrivacyManager: FeatureAccessChecker,
    private val deviceUserInfoManager: UserSettingsManager,
    private val appFeaturesManager: NumberVerificationManager
) {

    /**
     * countryISO is upper-cased, and carrierName falls back to the subscription display name when
     * the carrier name is null.
     */
    data class SIMInfo(
        val number: String?,
        val mcc: String?,
        val mnc: String?,
        val countryISO: String,
        val carrierName: String
    )

    val userPhoneNumber: String?
        get() {
            /**
             * With access denied this is null even when a verified number is stored.
             */
            return if (userPrivacyManager.isFeatureAccessible()) {
                // The stored number is used only when verification is enabled and the number is
                // valid. Otherwise the parsed device line number is used, which can itself be
                // null.
                if (appFeaturesManager.isNumberVerificationEnabled() && deviceUserInfoManager.isUserNumberValid()) {
                    deviceUserInfoManager.getUserNumber()
                } else {
                    devicePhoneNumber
                }
            } else {
                null
            }
        }

    val simInfoList: List<SIMInfo>
        get() {
            if (userPrivacyManager.isFeatureAccessible()) {
                return try {
                    // Without READ_PHONE_STATE the list is empty rather than an exception.
                    if (ContextCompat.checkSelfPermission(
                            context,
                            Manifest.permission.READ_PHONE_STATE
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        // If the platform returns a null subscription list, the map call throws,
                        // and the catch below turns that into an empty list.
                        subscriptionManager.activeSubscriptionInfoList.map {
                            // From Q the string MCC and MNC getters keep leading zeros. Older int
                            // getters lose them through toString, e.g. an MNC of 01 becomes "1".
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                SIMInfo(
                                    it.number,
                                    it.mccString,
                                    it.mncString,
                                    it.countryIso.uppercase(Locale.ROOT),
                                    it.carrierName?.toString() ?: it.displayName.toString()
                                )
                            } else {
                                @Suppress("DEPRECATION")
                                SIMInfo(
                                    it.number,
                                    it.mcc.toString(),
                                    it.mnc.toString(),
                                    it.countryIso.uppercase(Locale.ROOT),
                                    it.carrierName?.toString() ?: it.displayName.toString()
                                )
                            }
                        }
                    } else emptyList()
                } catch (e: Throwable) {
                    Logger2.e(e)
                    emptyList()
                }
            } else {
                return emptyList()
            }
        }

    private val devicePhoneNumber: String?
        get() = e164NumberWithCode?.first

    @get:SuppressLint("HardwareIds", "MissingPermission")
    @get:RequiresPermission(Manifest.permission.READ_PHONE_STATE)
    val line1Number: String?
        get() {
            // Both the permission helper and the access check must pass. Blank numbers become
            // null, so callers see one value for absent and blank.
            return if (PermissionHelper.hasRequiredPermissionsFor(context) && userPrivacyManager.isFeatureAccessible()) {
                try {
                    telephonyManager.line1Number.takeIf {
                        !it.isNullOrBlank()
                    }
                } catch (e: Throwable) {
                    Logger2.e(e)
                    null
                }
            } else {
                null
            }
        }

    private val telephonyManager: TelephonyManager
        get() {
            return context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        }

    @get:SuppressLint("NewApi")
    private val subscriptionManager: SubscriptionManager
        get() {
            return context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
        }

    private val simCountryIsoUpper: String
        get() {
            // When the SIM reports no country, the current locale's ISO code is used. Both are
            // upper-cased to match region codes used for parsing.
            return if (telephonyManager.simCountryIso.isNotEmpty()) {
                telephonyManager.simCountryIso.uppercase(Locale.ROOT)
            } else {
                JsonUtils.getCurrentLocaleIsoString().uppercase(Locale.ROOT)
            }
        }

    val e164NumberWithCode: Pair<String, Int>?
        get() {
            // The result pairs the formatted number with its country calling code, e.g. a US
            // number parsed with region US gives code 1.
            val rawNumber = line1Number ?: return null
            return try {
                val countryCode = (PhoneNumberUtil.getInstance().parse(rawNumber, simCountryIsoUpper)).countryCode
                val e164Number = PhoneNumberFormatter2.formatPhoneNumberToE164(rawNumber, simCountryIsoUpper)
                // An unparseable number and a blank formatted result both give null.
                if (e164Number.isBlank()) null else e164Number to countryCode
            } catch (e: NumberParseException) {
                null
            }
        }

    @SuppressLint("InlinedApi")
    fun savePhoneNumber() {
        // Nothing is stored when there is no usable device number.
        devicePhoneNumber?.let {
            deviceUserInfoManager.setUserPhoneNumber(it)
        }
    }
}
