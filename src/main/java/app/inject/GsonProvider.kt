/*
 * Exposes a static gson whose getter builds a new Gson on each read, with GsonModule's date format
 * but no enum adapter.
 */
package app.inject

import com.google.gson.Gson
import com.google.gson.GsonBuilder

abstract class GsonProvider {
    companion object {

         @JvmStatic
         val gson: Gson
             get() = createGson()

        private fun createGson(): Gson {
            return GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .create()
        }
    }
}
