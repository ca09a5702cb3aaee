/*
 * Converts between JSON and GetCurrentCvResponse, an object whose single "result" key holds a
 * GetCurrentCvResult that is handed to the nested adapter obtained from Moshi. Reading accepts
 * keys in any order, keeps the last "result" value if the key repeats, skips other keys, and
 * throws if the result is null or absent. Writing emits just the one key.
 */
package com.jalderex.jobs.screens.manage.cv.preview

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class GetCurrentCvResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetCurrentCvResponse>() {
    /**
     * selectName returns index 0 of these options for "result" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result")
    private val resultAdapter: JsonAdapter<GetCurrentCvResult> =
        moshi.adapter(GetCurrentCvResult::class.java, emptySet(), "result")

    override fun fromJson(reader: JsonReader): GetCurrentCvResponse {
        var result: GetCurrentCvResult? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    result = resultAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "result", "result",
                        reader
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetCurrentCvResponse(
            result = result ?: throw missingProperty("result", "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GetCurrentCvResponse?) {
        if (value == null) {
            // Null cannot be written here, so callers that need JSON null must wrap the adapter
            // with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        resultAdapter.toJson(writer, value.result)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("GetCurrentCvResponse").append(')')
    }
}
