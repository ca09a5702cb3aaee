/*
 * Reads and writes JobSuggestionsResponseDTO as a JSON object with a required string list under
 * "result" and an optional metadata list. fromJson tracks each value in a local. After the loop it
 * builds the DTO, throwing JsonDataException when result is missing or either list is an explicit
 * null. Unknown keys are skipped.
 */
package com.jalderex.jobs.screens.jobs.search.api.dto

import com.jalderex.jobs.screens.jobs.data.json.MetaData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class JobSuggestionsResponseDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<JobSuggestionsResponseDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result", "metaData")
    private val resultAdapter: JsonAdapter<List<String>> =
        moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "result")

    private val metaDataAdapter: JsonAdapter<List<MetaData>> =
        moshi.adapter<List<MetaData>>(Types.newParameterizedType(List::class.java, MetaData::class.java),
            emptySet(), "metaData")

    override fun fromJson(reader: JsonReader): JobSuggestionsResponseDTO {
        // result starts null so that a missing key can be told apart, while metaData starts empty
        // so that its absence is allowed.
        var result: List<String>? = null
        var metaData: List<MetaData>? = emptyList()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails here; a missing key is caught only after the loop.
                0 -> result = resultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result",
                    "result", reader)
                1 -> metaData =
                    metaDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metaData",
                        "metaData", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"metaData": []} reaches this point with result null, and missingProperty
        // throws; {"result": []} succeeds with empty metaData.
        return JobSuggestionsResponseDTO(
            result = result ?: throw Util.missingProperty("result", "result", reader),
            metaData = metaData!!,
        )
    }

    override fun toJson(writer: JsonWriter, value: JobSuggestionsResponseDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writeJobSuggestionsResponseDTO(writer, value)
    }

    fun writeJobSuggestionsResponseDTO(writer: JsonWriter, dto: JobSuggestionsResponseDTO) {
        writer.beginObject()
        writer.name("result")
        resultAdapter.toJson(writer, dto.result)
        writer.name("metaData")
        metaDataAdapter.toJson(writer, dto.metaData)
        writer.endObject()
    }

    override fun toString(): String {
        // 47 is the length of "GeneratedJsonAdapter(JobSuggestionsResponseDTO)": 21 plus 25 plus
        // 1.
        val sb = StringBuilder(47)
        sb.append("GeneratedJsonAdapter(").append("JobSuggestionsResponseDTO").append(')')
        return sb.toString()
    }
}
