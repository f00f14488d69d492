/*
 * Serializes enums through each constant's toString() form instead of Gson's default name-based
 * mapping. For any enum type, create builds a lookup map from string form to constant once, and
 * the returned adapter uses it for reads. Writes emit toString(), so written values read back to
 * the same constant. JSON null maps to null both ways, and an unrecognized string is logged and
 * read as null instead of failing.
 */
package com.quavidex.api.data.dto.typeadapter;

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

import app.logging.Logger2;

public class EnumTypeAdapterFactory implements TypeAdapterFactory {
    private static final String TAG = "EnumTypeAdapterFactory";

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {

        Class<? super T> rawType = type.getRawType();
        // Returning null tells Gson this factory does not handle the type, so it moves on to the
        // next registered factory.
        if (!rawType.isEnum()) {
            return null;
        }

        // Enum constants keyed by their toString() form
        final Map<String, T> strToConstant = new HashMap<>();
        for (Object constant : rawType.getEnumConstants()) {
            // If two constants share a toString() value, the later one overwrites the earlier in
            // the map, so reads only ever yield the later one.
            strToConstant.put(constant.toString(), (T) constant);
        }

        return new TypeAdapter<T>() {

            @Override
            public T read(JsonReader in) throws IOException {
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    return null;
                } else {
                    T constant = strToConstant.get(in.nextString());
                    // An unknown string such as "PENDING" for an enum without that form yields
                    // null here rather than an exception, after logging.
                    if (constant == null) {
                        Logger2.errorTag(TAG, "EnumTypeAdapterFactory constant was null");
                    }
                    return constant;
                }
            }

            @Override
            public void write(JsonWriter out, T value) throws IOException {
                if (value == null) {
                    out.nullValue();
                } else {
                    out.value(value.toString());
                }
            }
        };
    }

}
