/*
 * Supplies Gson with a converter for any enum type, reading and writing each constant as its
 * toString() text. For non-enum types it returns null, so Gson falls back to its other factories.
 */
package com.quavidex.stingray.data.dto.typeadapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class EnumTypeAdapterFactory implements TypeAdapterFactory {

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        if (!rawType.isEnum()) {
            return null;
        }

        // Built once per enum type when the adapter is created and keyed by toString(). If two
        // constants share a toString() text, the later one overwrites the earlier.
        final Map map = new HashMap();
        for (Object constant : rawType.getEnumConstants()) {
            map.put(constant.toString(), constant);
        }

        return new TypeAdapter<T>() {
            @Override
            public T read(JsonReader reader) throws IOException {
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    return null;
                }
                // Lookup is exact and case-sensitive. For UserAction, "ADD_BLACKLIST" yields
                // ADD_BLACKLIST, while "add_blacklist" or any unknown text yields null rather than
                // an error.
                return (T) map.get(reader.nextString());
            }

            @Override
            public void write(JsonWriter writer, T value) throws IOException {
                if (value == null) {
                    writer.nullValue();
                } else {
                    writer.value(value.toString());
                }
            }
        };
    }
}
