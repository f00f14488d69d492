package pe

import android.content.Context
import qe.EventTracker

/**
 * Where the SMS and RCS receivers get the injector of their managers.
 */
object ServiceLocator {

    @JvmStatic
    fun getEventTracker(context: Context): EventTracker = EventTracker(context)
}
