package scheduling

import android.content.Context
import android.content.ContextWrapper

/**
 * The context a scheduled job hands to the caller-ID layer: activation from it leaves the stored
 * client info (user number) as it is.
 */
class SchedulingContext(base: Context) : ContextWrapper(base)
