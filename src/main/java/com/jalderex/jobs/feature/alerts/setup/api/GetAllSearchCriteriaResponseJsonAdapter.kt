/*
 * Converts GetAllSearchCriteriaResponse to and from a JSON object that holds one required key,
 * result, a list of SearchCriteriaDto. The list adapter comes from Moshi and hands each element to
 * whatever adapter Moshi resolves for SearchCriteriaDto. Reading fails if result is missing or
 * null and skips any other key.
 */
package com.jalderex.jobs.feature.alerts.setup.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetAllSearchCriteriaResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetAllSearchCriteriaResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "result",
        )

    private val resultAdapter: JsonAdapter<List<SearchCriteriaDto>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, SearchCriteriaDto::class.java),
            emptySet(),
            "result",
        )

    override fun fromJson(reader: JsonReader): GetAllSearchCriteriaResponse {
        var result: List<SearchCriteriaDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null result throws through unexpectedNull. "result" is passed twice
                    // because it serves as both the property name and the JSON name, which are the
                    // same here.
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
        // Only a response with no result key reaches this throw. {"result":[]} passes and gives an
        // empty list.
        return GetAllSearchCriteriaResponse(
            result = result ?: throw Util.missingProperty("result", "result", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: GetAllSearchCriteriaResponse?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        resultAdapter.toJson(writer, value.result)
        writer.endObject()
    }

    /**
     * The capacity 50 is 21 prefix characters, 28 for the class name and 1 for the bracket.
     */
    override fun toString(): String =
        buildString(50) {
            append("GeneratedJsonAdapter(").append("GetAllSearchCriteriaResponse").append(')')
        }
}
