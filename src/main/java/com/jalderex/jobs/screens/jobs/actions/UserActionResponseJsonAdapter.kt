/*
 * Reads and writes UserActionResponse as a JSON object with the keys metaData and result. The list
 * goes through an adapter for List<MetaData> built from a parameterized type, and result goes
 * through Moshi's primitive int adapter. Neither field has a default, so reading ends by calling
 * the constructor directly once both keys have been seen.
 */
package com.jalderex.jobs.screens.jobs.actions

import com.jalderex.jobs.screens.jobs.data.json.MetaData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UserActionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UserActionResponse>() {
    /**
     * Index 0 is metaData and index 1 is result, as returned by selectName.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("metaData", "result")

    private val metaDataAdapter: JsonAdapter<List<MetaData>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, MetaData::class.java),
                    emptySet(), "metaData")

    private val resultAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "result")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("UserActionResponse").append(')')
    }

    /**
     * Keys may come in any order; unknown ones are skipped and a repeated key keeps its last
     * value. An explicit null throws unexpectedNull, while an absent key throws missingProperty
     * after endObject.
     */
    override fun fromJson(reader: JsonReader): UserActionResponse {
        var metaData: List<MetaData>? = null
        var result: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> metaData = metaDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metaData",
                        "metaData", reader)
                1 -> result = resultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result",
                        "result", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UserActionResponse(
            metaData ?: throw Util.missingProperty("metaData", "metaData", reader),
            result ?: throw Util.missingProperty("result", "result", reader))
    }

    override fun toJson(writer: JsonWriter, value: UserActionResponse?) {
        writeResponse(writer, value)
    }

    /**
     * Null input throws rather than writing JSON null; both keys are always written, metaData
     * first.
     */
    fun writeResponse(writer: JsonWriter, value: UserActionResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("metaData")
        metaDataAdapter.toJson(writer, value.metaData)
        writer.name("result")
        resultAdapter.toJson(writer, value.result)
        writer.endObject()
    }
}
