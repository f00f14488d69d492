package device

import android.content.Context
import android.telephony.TelephonyManager
import java.text.Normalizer
import java.util.Optional

/**
 * Header-safe text (accents dropped, ASCII only) and the carrier ids (MCC+MNC) of the network the
 * phone is on and of its SIM.
 */
object LocaleUtils {

    /** "Perú" becomes "Peru": letters keep their base form and other non-ASCII characters go. */
    @JvmStatic
    fun convertAccentsToAscii(text: String): String =
        Normalizer.normalize(text, Normalizer.Form.NFD).replace(Regex("[^\\p{ASCII}]"), "")

    @JvmStatic
    fun normalize(text: String): String = convertAccentsToAscii(text)

    /** The MCC+MNC of the network in use; empty when unknown. */
    @JvmStatic
    fun getNetworkCarrierId(context: Context): Optional<String> =
        nonEmpty(telephony(context)?.networkOperator)

    @JvmStatic
    fun getCurrentCarrierId(context: Context): Optional<String> = getNetworkCarrierId(context)

    /** The MCC+MNC of the SIM's operator; empty when there is no SIM. */
    @JvmStatic
    fun getSimCarrierId(context: Context): Optional<String> =
        nonEmpty(telephony(context)?.simOperator)

    private fun telephony(context: Context): TelephonyManager? =
        context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager

    private fun nonEmpty(value: String?): Optional<String> =
        if (value.isNullOrEmpty()) Optional.empty() else Optional.of(value)
}
