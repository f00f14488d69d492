/*
 * Writes a HiyaSelectGrantInfoDTO as a single JSON string taken from its toString(), with null
 * values written as JSON null. Reading ignores the reader entirely and always returns null.
 */
package com.quavidex.api.data.dto.typeadapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.quavidex.api.data.dto.v2.HiyaSelectGrantInfoDTO;

import java.io.IOException;

public final class HiyaSelectGrantInfoDtoAdapter extends TypeAdapter<HiyaSelectGrantInfoDTO> {

    @Override
    public void write(JsonWriter out, HiyaSelectGrantInfoDTO value) throws IOException {
        // Output is skipped when the writer itself is null.
        if (value == null) {
            if (out != null) {
                out.nullValue();
            }
        } else {
            if (out != null) {
                out.value(value.toString());
            }
        }
    }

    @Override
    public HiyaSelectGrantInfoDTO read(JsonReader in) {
        return null;
    }
}
