/*
 * Provides a singleton default Gson and the private SharedPreferences file named caller_id_ui.
 * Context comes from whatever binding the including component supplies.
 */
package app.di2

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class CommonModule {
    @Singleton
    @Provides
    fun provideGson(): Gson {
        return Gson()
    }

    @Singleton
    @Provides
    fun provideSharedPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences("caller_id_ui", Context.MODE_PRIVATE)
    }
}
