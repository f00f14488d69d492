package device

import android.content.res.Resources
import android.os.Build
import java.util.Locale

object LocaleUtil {
    /**
     * Gets the current system locale. If the api level is
     * below 24, it falls back to the deprecated method
     * (Resources.getSystem().configuration.locale as a Locale) to get the locale.
     *
     * @return the current system locale
     */
    @JvmStatic
    val systemLocale: Locale
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Entry 0 of the locale list is the user's first preference.
            Resources
                .getSystem()
                .configuration
                .locales[0]
        } else {
            Resources
                .getSystem()
                .configuration
                .locale
        }
}
