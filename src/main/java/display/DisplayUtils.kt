package display

import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * Pixel and dp conversions on the device's display density.
 */
object DisplayUtils {

    @JvmStatic
    fun pxToDp(px: Float): Int = (px / Resources.getSystem().displayMetrics.density).roundToInt()
}
