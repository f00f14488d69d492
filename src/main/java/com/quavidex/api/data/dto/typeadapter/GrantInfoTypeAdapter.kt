/*
 * Reads a grant JSON object with Gson's streaming reader and builds a concrete grant DTO chosen by
 * its type field. Fields are collected into locals while the object is read, and one of two DTO
 * classes is built only after the object ends, so key order in the JSON does not matter. The
 * nested select info object is handed to an adapter obtained from a private Gson instance. Writing
 * emits the value's toString as a single JSON string rather than as an object.
 */
package com.quavidex.api.data.dto.typeadapter

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.quavidex.api.data.dto.v2.GrantInfoDTO
import com.quavidex.api.data.dto.v2.HiyaSelectGrantInfoDTO
import com.quavidex.api.data.dto.v2.HiyaSelectInfoDTO
import com.quavidex.api.data.dto.v2.TokenGrantInfo

import java.io.IOException

class GrantInfoTypeAdapter : TypeAdapter<GrantInfoDTO>() {

    /**
     * Created on first use, so an adapter that only writes never builds it.
     */
    private val gson: Gson by lazy {
        Gson()
    }
    private val selectInfoAdapter: TypeAdapter<HiyaSelectInfoDTO> by lazy {
        gson.getAdapter(HiyaSelectInfoDTO::class.java)
    }
    private val selectGrantInfoAdapter: TypeAdapter<HiyaSelectGrantInfoDTO> by lazy {
        gson.getAdapter(HiyaSelectGrantInfoDTO::class.java)
    }

    @Throws(IOException::class)
    override fun read(reader: JsonReader): GrantInfoDTO? {
        var ctn = ""
        var refreshToken = ""
        var selectInfo: HiyaSelectInfoDTO? = null
        var type = ""
        var retval: GrantInfoDTO? = null

        reader.beginObject()
        while (reader.hasNext()) {
            if (reader.peek() == JsonToken.NAME) {
                val key = reader.nextName()
                // Unknown keys are skipped with skipValue, so any nested value under them is
                // consumed and the loop stays aligned on the next name.
                when (key) {
                    "ctn" -> ctn = reader.nextString()
                    "refreshToken" -> refreshToken = reader.nextString()
                    "hiyaSelectInfo" -> selectInfo = selectInfoAdapter.read(reader)
                    "type" -> type = reader.nextString()
                    else -> reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The "type" field decides which concrete grant class is built
        when (type) {
                "FirebaseTokenGrantInfo" -> {
                    retval = HiyaSelectGrantInfoDTO().apply {
                        hiyaSelectInfoDTO = selectInfo
                                this.type = type
                    }
                }
            "CompanionSDKTokenGrantInfo",
            "AttSnapTokenGrantInfo",
            "AttSnapRefreshTokenGrantInfo",
            "CompanionSDKRefreshTokenGrantInfo",
            "HiyaJWSGrant" -> {

                // For example, {"type":"HiyaJWSGrant","ctn":"x"} yields a TokenGrantInfo with ctn
                // "x" and an empty refreshToken.
                retval = TokenGrantInfo().apply {
                    this.ctn = ctn
                    this.refreshToken = refreshToken
                    this.type = type
                }
            }
            }

        // This is null when the type is missing or not one of the listed names.
        return retval
    }

    @Throws(IOException::class)
    override fun write(writer: JsonWriter?, value: GrantInfoDTO?) {
        if (value == null) {
            writer?.nullValue()
            return
        }

        writer?.value(value.toString())
    }
}
