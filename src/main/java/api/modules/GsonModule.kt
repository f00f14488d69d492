/*
 * Builds a Gson that writes dates with a numeric zone offset and converts enums through
 * EnumTypeAdapterFactory.
 */
package api.modules

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.quavidex.api.data.dto.typeadapter.EnumTypeAdapterFactory

class GsonModule {

    fun provideGson(): Gson {
        return GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .registerTypeAdapterFactory(EnumTypeAdapterFactory())
                .create()
    }
}
