/*
 * Reads a select info object field by field, keeping the partner id and display name and skipping
 * every other key, and writes a DTO back out as its toString string. Unknown keys are skipped with
 * skipValue, so nested objects or arrays under them do not break the read.
 */
package com.quavidex.api.data.dto.typeadapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.quavidex.api.data.dto.v2.HiyaSelectInfoDTO

import java.io.IOException

class SelectInfoTypeAdapter : TypeAdapter<HiyaSelectInfoDTO>() {

    @Throws(IOException::class)
    override fun read(reader: JsonReader): HiyaSelectInfoDTO? {
        reader.beginObject()
        // Fields absent from the JSON keep whatever defaults the DTO constructor sets.
        val dto = HiyaSelectInfoDTO()
        while (reader.hasNext()) {
            if (reader.peek() == JsonToken.NAME) {
                val key = reader.nextName()
                when (key) {
                    "partnerId" -> dto.partnerId = reader.nextString()
                    "partnerDisplayName" -> dto.partnerDisplayName = reader.nextString()
                    else -> reader.skipValue()
                }
            }
        }
        reader.endObject()
        return dto
    }

    @Throws(IOException::class)
    override fun write(writer: JsonWriter?, value: HiyaSelectInfoDTO?) {
        if (value == null) {
            writer?.nullValue()
            return
        }

        // The output is a JSON string, not an object, so read cannot parse it back.
        writer?.value(value.toString())
    }
}
