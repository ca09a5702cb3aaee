/*
 * Reads and writes a wrapper object whose single required key, result, holds a search criteria
 * payload, passing that value through Moshi's adapter for SearchCriteriaDto. Other keys are
 * skipped, and a missing or null result throws.
 */
package com.jalderex.jobs.feature.alerts.setup.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SearchCriteriaResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SearchCriteriaResponse>() {
    /**
     * This one-entry table gives index 0 for "result"; any other key yields -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "result",
        )

    private val resultAdapter: JsonAdapter<SearchCriteriaDto> =
        moshi.adapter(
            SearchCriteriaDto::class.java,
            emptySet(),
            "result",
        )

    /**
     * If result appears twice, the later object wins.
     */
    override fun fromJson(reader: JsonReader): SearchCriteriaResponse {
        var result: SearchCriteriaDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null is rejected here, while absence is caught when the response
                    // is built.
                    result =
                        resultAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "result",
                            "result",
                            reader,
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
        return SearchCriteriaResponse(
            result =
            result ?: throw Util.missingProperty(
                "result",
                "result",
                reader,
            ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: SearchCriteriaResponse?,
    ) {
        // A null response throws instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("result")
        resultAdapter.toJson(
            writer,
            value.result,
        )
        writer.endObject()
    }

    /**
     * Capacity 44 is 21 + 22 + 1, the lengths of the three appended parts.
     */
    override fun toString(): String =
        buildString(44) {
            append("GeneratedJsonAdapter(").append("SearchCriteriaResponse").append(')')
        }
}
