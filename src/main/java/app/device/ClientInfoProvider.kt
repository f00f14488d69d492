package app.device

import android.content.SharedPreferences

/**
 * The engine's preference store: the preferences file the engine keeps its client details in.
 */
class ClientInfoProvider(val preferences: SharedPreferences)
