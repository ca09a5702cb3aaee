/*
 * Decodes and encodes the JSON object of a submit-application response, whose one required key is
 * "result". fromJson walks the object's keys and hands the "result" value to a nested adapter that
 * Moshi supplies for SubmitApplicationApiResult; it skips every other key. toJson writes the same
 * one-key object back through that nested adapter.
 */
package com.jalderex.jobs.screens.jobs.application.submit.logic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubmitApplicationResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubmitApplicationResponse>() {
    /**
     * selectName returns 0 for "result" and -1 for any other key, and the when in fromJson relies
     * on these indices.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val resultAdapter: JsonAdapter<SubmitApplicationApiResult> =
        moshi.adapter<SubmitApplicationApiResult>(
            SubmitApplicationApiResult::class.java,
            emptySet(),
            "result"
        )

    override fun fromJson(reader: JsonReader): SubmitApplicationResponse {
        var result: SubmitApplicationApiResult? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A "result" that is present but decodes to null throws JsonDataException
                    // here; a "result" key that never appears throws at construction below
                    // instead.
                    result = resultAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "result",
                        "result",
                        reader
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both skips are needed, because skipping only the name would leave the reader
                    // positioned on the unknown value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SubmitApplicationResponse(
            result = result ?: throw Util.missingProperty("result", "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SubmitApplicationResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        resultAdapter.toJson(writer, value.result)
        writer.endObject()
    }

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("SubmitApplicationResponse").append(')')
    }
}
