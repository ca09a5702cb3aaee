/*
 * Reads and writes the response envelope whose single result key holds a CvStatus, passing the
 * inner object to the CvStatus adapter obtained from Moshi. Unlike the CvStatus fields, result is
 * required: fromJson throws if it is absent or null.
 */
package com.jalderex.jobs.feature.cv.status

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CvStatusResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CvStatusResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val resultAdapter: JsonAdapter<CvStatus> = moshi.adapter(CvStatus::class.java,
        emptySet(), "result")

    public override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("CvStatusResponse").append(')')
        }

    public override fun fromJson(reader: JsonReader): CvStatusResponse {
        var result: CvStatus? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for result throws at once rather than being stored, so the
                // response is never built without it.
                0 -> result = resultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result",
                    "result", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing result key leaves result null here, which raises a missing-property error
        // instead of building the response.
        return CvStatusResponse(
            result = result ?: throw Util.missingProperty("result", "result", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: CvStatusResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        resultAdapter.toJson(writer, value_.result)
        writer.endObject()
    }
}
