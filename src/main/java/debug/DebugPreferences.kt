package debug

import android.content.Context
import android.content.SharedPreferences

/**
 * The engine's debug settings store, installed in the engine as its data provider.
 */
class DebugPreferences(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences("caller_id_debug", Context.MODE_PRIVATE)
}
