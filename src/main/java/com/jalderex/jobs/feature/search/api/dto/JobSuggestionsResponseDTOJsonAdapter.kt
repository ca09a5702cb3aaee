/*
 * Moshi adapter for the job-title suggestions response, with a required result list and an
 * optional metaData list. Keys are matched by index through Options, and unknown keys are skipped.
 * A JSON null in either field throws during the loop. An absent result throws once the object
 * ends, while an absent metaData becomes empty. Writing emits result then metaData and rejects a
 * null value.
 */
package com.jalderex.jobs.feature.search.api.dto

import com.jalderex.jobs.feature.jobs.data.json.MetaData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class JobSuggestionsResponseDTOJsonAdapter(moshi: Moshi) : JsonAdapter<JobSuggestionsResponseDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result", "metaData")
    /**
     * The parameterised List<String> adapter is built once here and reused for every read and
     * write.
     */
    private val resultListAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "result")
    private val metaDataListAdapter: JsonAdapter<List<MetaData>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MetaData::class.java), emptySet(),
            "metaData")

    override fun fromJson(reader: JsonReader): JobSuggestionsResponseDTO {
        var result: List<String>? = null
        var metaData: List<MetaData>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null list throws here, while an empty array [] is accepted and yields no
                // suggestions.
                0 -> result = resultListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result",
                    "result", reader)
                // An explicit null metaData throws, although leaving the key out is allowed.
                1 -> metaData = metaDataListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metaData",
                    "metaData", reader)
                -1 -> {
                    // Unknown keys are consumed with their values so the reader stays aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // {"metaData": []} fails because result is missing, while {"result": []} succeeds with
        // empty metaData.
        return JobSuggestionsResponseDTO(
            result = result ?: throw Util.missingProperty("result", "result", reader),
            metaData = metaData ?: emptyList()
        )
    }

    override fun toJson(writer: JsonWriter, value: JobSuggestionsResponseDTO?) {
        // Nullable values must be wrapped with nullSafe(), because this adapter throws on null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        resultListAdapter.toJson(writer, value.result)
        writer.name("metaData")
        metaDataListAdapter.toJson(writer, value.metaData)
        writer.endObject()
    }

    /**
     * Capacity 47 equals the fixed text length: 21 + 25 + 1 characters.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("JobSuggestionsResponseDTO").append(')')
    }
}
