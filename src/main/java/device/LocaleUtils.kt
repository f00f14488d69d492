package device

import android.content.Context
import android.telephony.TelephonyManager
import com.google.common.base.Optional
import java.text.Normalizer

/**
 * Carrier ids (MCC+MNC) of the network and the SIM, and header-safe (ASCII) forms of locale texts.
 */
object LocaleUtils {

    private fun telephony(context: Context): TelephonyManager? =
        context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager

    private fun carrierId(value: String?): Optional<String> =
        if (value.isNullOrEmpty()) Optional.absent() else Optional.of(value)

    /** The carrier of the network the phone is registered on; absent without one. */
    @JvmStatic
    fun getNetworkCarrierId(context: Context): Optional<String> = carrierId(telephony(context)?.networkOperator)

    @JvmStatic
    fun getCurrentCarrierId(context: Context): Optional<String> = getNetworkCarrierId(context)

    /** The carrier that issued the SIM; absent without a SIM. */
    @JvmStatic
    fun getSimCarrierId(context: Context): Optional<String> = carrierId(telephony(context)?.simOperator)

    /** Drops accents and any other non-ASCII character, e.g. "Curaçao" gives "Curacao". */
    @JvmStatic
    fun convertAccentsToAscii(text: String): String =
        Normalizer.normalize(text, Normalizer.Form.NFD).replace(Regex("\\p{M}+"), "").filter { it.code < 128 }

    @JvmStatic
    fun normalize(text: String): String = convertAccentsToAscii(text)
}
