/*
 * Reads and writes LocationSuggestionsResponseDTO as a JSON object with keys result and metaData,
 * passing each list to an element adapter obtained from Moshi at construction. fromJson accepts
 * keys in any order, ignores unknown ones, and builds the DTO only after the object closes. Null
 * values are checked as each key is read, and missing keys are checked at the end. toJson goes
 * through writeDto, which always emits both keys.
 */
package com.jalderex.jobs.feature.search.api.dto

import com.jalderex.jobs.feature.jobs.data.json.MetaData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LocationSuggestionsResponseDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LocationSuggestionsResponseDTO>() {

    /**
     * The index order here drives the when in fromJson: 0 is result and 1 is metaData.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result", "metaData")

    private val resultAdapter: JsonAdapter<List<LocationSuggestionsResult>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, LocationSuggestionsResult::class.java),
        emptySet(),
        "result"
    )

    private val metaDataAdapter: JsonAdapter<List<MetaData>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, MetaData::class.java),
        emptySet(),
        "metaData"
    )

    override fun fromJson(reader: JsonReader): LocationSuggestionsResponseDTO {
        var result: List<LocationSuggestionsResult>? = null
        var metaData: List<MetaData>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins; -1 means a
            // name not in options.
            when (reader.selectName(options)) {
                0 -> result = resultAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("result", "result", reader)
                1 -> metaData = metaDataAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("metaData", "metaData", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent result key fails here, while an absent metaData becomes an empty list; an
        // explicit null for either key has already failed inside the loop.
        val response = LocationSuggestionsResponseDTO(
            result = result ?: throw Util.missingProperty("result", "result", reader),
            metaData = metaData ?: emptyList()
        )
        return response
    }

    override fun toJson(writer: JsonWriter, value_: LocationSuggestionsResponseDTO?) {
        writeDto(writer, value_)
    }

    fun writeDto(writer: JsonWriter, dto: LocationSuggestionsResponseDTO?) {
        if (dto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        resultAdapter.toJson(writer, dto.result)
        writer.name("metaData")
        metaDataAdapter.toJson(writer, dto.metaData)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(52)
        sb.append("GeneratedJsonAdapter(").append("LocationSuggestionsResponseDTO").append(')')
        return sb.toString()
    }
}
