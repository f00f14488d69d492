/*
 * Lets Gson read and write Guava Optional by wrapping the adapter Gson already has for the
 * Optional's type argument. create returns null for every other raw type, so those types fall
 * through to other factories. The wrapper maps JSON null to absent, and absent to JSON null.
 */
package com.quavidex.stingray.data.dto.typeadapter

import com.google.common.base.Optional
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.lang.reflect.ParameterizedType

class OptionalTypeAdapterFactory : TypeAdapterFactory {

    private class OptionalTypeAdapter<T>(private val adapter: TypeAdapter<T>) : TypeAdapter<Optional<T>>() {

        override fun read(reader: JsonReader): Optional<T> {
            return if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                Optional.absent<T>()
            } else {
                Optional.fromNullable(adapter.read(reader))
            }
        }

        override fun write(out: JsonWriter, value: Optional<T>) {
            val serializeNulls = out.serializeNulls
            // Forced on so an absent value is still written as an explicit null when the writer
            // would otherwise drop nulls; the caller's setting is restored afterwards.
            out.serializeNulls = true

            if (value.isPresent) {
                adapter.write(out, value.get())
            } else {
                //put null here
                out.nullValue()
            }
            out.serializeNulls = serializeNulls
        }
    }

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val origType = type.rawType as Class<T>
        if (origType != Optional::class.java) {
            return null
        }

        val paramType = type.type as ParameterizedType
        val adapter = gson.getAdapter(TypeToken.get(paramType.actualTypeArguments[0]))
        return OptionalTypeAdapter(adapter) as TypeAdapter<T>
    }

}
