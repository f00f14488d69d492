/*
 * Opens a private SharedPreferences file and wraps it in a ClientInfoProvider.
 */
package app.di3;

import android.content.Context;
import android.content.SharedPreferences;

import app.device.ClientInfoProvider;

public final class PreferencesModule {
  /**
   * Static, so SharedPreferencesFactory can call it without a module instance; Android returns the
   * same object for the same file name within a process.
   */
  public static SharedPreferences provideSharedPreferences(Context context) {
    return context.getSharedPreferences("marlin_spref", Context.MODE_PRIVATE);
  }

  public ClientInfoProvider createPreferenceStore(SharedPreferences preferences) {
    return new ClientInfoProvider(preferences);
  }

}
