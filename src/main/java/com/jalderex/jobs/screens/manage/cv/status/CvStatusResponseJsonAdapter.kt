/*
 * Converts CvStatusResponse to and from a JSON object whose one required "result" key holds a
 * CvStatus, which is handed to the CvStatus adapter Moshi supplies. A null or missing result
 * throws, other keys are skipped, and writing outputs just the result key.
 */
package com.jalderex.jobs.screens.manage.cv.status

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class CvStatusResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CvStatusResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result")
    private val resultAdapter: JsonAdapter<CvStatus> =
        moshi.adapter(CvStatus::class.java, emptySet(), "result")

    override fun fromJson(reader: JsonReader): CvStatusResponse {
        var result: CvStatus? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Example: {"result":null} fails here with unexpectedNull, while {} reaches
                    // the final build and fails with missingProperty instead.
                    result = resultAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "result", "result",
                        reader
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipName drops the unknown key and skipValue drops
                    // its whole value, nested objects included, leaving the reader on the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CvStatusResponse(
            result = result ?: throw missingProperty("result", "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CvStatusResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        resultAdapter.toJson(writer, value.result)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(")
            .append("CvStatusResponse").append(')')
    }
}
