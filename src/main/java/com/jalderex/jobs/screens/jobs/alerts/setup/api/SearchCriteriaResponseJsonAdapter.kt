/*
 * Reads and writes a SearchCriteriaResponse, a JSON object whose single required key "result"
 * holds a search criteria object. Reading hands the inner object to the SearchCriteriaDto adapter
 * from Moshi, skips every other key, and fails if result is absent or null. Writing emits just
 * that one key.
 */
package com.jalderex.jobs.screens.jobs.alerts.setup.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SearchCriteriaResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchCriteriaResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    /**
     * Moshi resolves this to the SearchCriteriaDto adapter, so the inner object's own rules, such
     * as its required alerts list, also apply here.
     */
    private val searchCriteriaDtoAdapter: JsonAdapter<SearchCriteriaDto> =
            moshi.adapter(SearchCriteriaDto::class.java, emptySet(), "result")

    override fun fromJson(reader: JsonReader): SearchCriteriaResponse {
        var result: SearchCriteriaDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A null result fails here immediately, while a result key that never appears is
                // caught after endObject by missingProperty.
                0 -> result = searchCriteriaDtoAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("result", "result", reader)
            }
        }
        reader.endObject()
        return SearchCriteriaResponse(
            result = result ?: throw Util.missingProperty("result", "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SearchCriteriaResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        searchCriteriaDtoAdapter.toJson(writer, value.result)
        writer.endObject()
    }

    /**
     * The capacity 44 is the built text's length: 21 characters of prefix, 22 for
     * "SearchCriteriaResponse" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("SearchCriteriaResponse").append(')')
    }
}
