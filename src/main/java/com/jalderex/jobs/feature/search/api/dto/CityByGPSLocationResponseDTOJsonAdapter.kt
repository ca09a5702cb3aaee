/*
 * Moshi adapter for the GPS city response. When reading, result may be null or absent and still
 * yields an object. An absent metaData becomes an empty list, but an explicit null metaData
 * throws. Unknown keys are skipped, and writing emits result then metaData.
 */
package com.jalderex.jobs.feature.search.api.dto

import com.jalderex.jobs.feature.jobs.data.json.MetaData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CityByGPSLocationResponseDTOJsonAdapter(moshi: Moshi) : JsonAdapter<CityByGPSLocationResponseDTO>() {
    /**
     * The index in this list is what selectName returns: 0 for result, 1 for metaData, and -1 for
     * anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result", "metaData")
    /**
     * The adapter is typed nullable, so a JSON null result is kept as null instead of being
     * rejected.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "result")
    private val metaDataListAdapter: JsonAdapter<List<MetaData>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MetaData::class.java), emptySet(),
            "metaData")

    override fun fromJson(reader: JsonReader): CityByGPSLocationResponseDTO {
        var result: String? = null
        var metaData: List<MetaData>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check here, so a JSON null and a missing result both leave
                // result null.
                0 -> result = stringAdapter.fromJson(reader)
                // {"metaData": null} fails here, while {} succeeds with an empty list.
                1 -> metaData = metaDataListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metaData",
                    "metaData", reader)
                -1 -> {
                    // Unknown keys are consumed with their values so that parsing continues at the
                    // next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent metaData falls back to an empty list, the same as the constructor default.
        return CityByGPSLocationResponseDTO(
            result = result,
            metaData = metaData ?: emptyList()
        )
    }

    override fun toJson(writer: JsonWriter, value: CityByGPSLocationResponseDTO?) {
        // Nullable values must be wrapped with nullSafe(), because this adapter throws on null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        stringAdapter.toJson(writer, value.result)
        writer.name("metaData")
        metaDataListAdapter.toJson(writer, value.metaData)
        writer.endObject()
    }

    /**
     * Capacity 50 equals the fixed text length: 21 + 28 + 1 characters.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("CityByGPSLocationResponseDTO").append(')')
    }
}
