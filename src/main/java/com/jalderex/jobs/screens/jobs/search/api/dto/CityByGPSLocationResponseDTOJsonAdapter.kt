/*
 * Reads and writes CityByGPSLocationResponseDTO as an object with "result" and "metaData" keys.
 * The result may be absent or null. metaData falls back to an empty list when absent, but an
 * explicit null fails. fromJson collects both values in locals and builds the DTO after endObject.
 */
package com.jalderex.jobs.screens.jobs.search.api.dto

import com.jalderex.jobs.screens.jobs.data.json.MetaData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CityByGPSLocationResponseDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CityByGPSLocationResponseDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result", "metaData")
    /**
     * Typed as nullable String, so "result": null reads as null without an error.
     */
    private val resultAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "result")

    private val metaDataAdapter: JsonAdapter<List<MetaData>> =
        moshi.adapter<List<MetaData>>(Types.newParameterizedType(List::class.java, MetaData::class.java),
            emptySet(), "metaData")

    override fun fromJson(reader: JsonReader): CityByGPSLocationResponseDTO {
        var result: String? = null
        // Starting from emptyList() applies the constructor default when the key is absent.
        var metaData: List<MetaData>? = emptyList()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> result = resultAdapter.fromJson(reader)
                // Only an explicit JSON null reaches the throw; a missing key never enters this
                // branch.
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
        // The `!!` cannot fail, because metaData starts non-null and is only reassigned to
        // non-null values.
        return CityByGPSLocationResponseDTO(
            result = result,
            metaData = metaData!!,
        )
    }

    override fun toJson(writer: JsonWriter, value: CityByGPSLocationResponseDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writeCityByGPSLocationResponseDTO(writer, value)
    }

    fun writeCityByGPSLocationResponseDTO(writer: JsonWriter, dto: CityByGPSLocationResponseDTO) {
        writer.beginObject()
        writer.name("result")
        resultAdapter.toJson(writer, dto.result)
        writer.name("metaData")
        metaDataAdapter.toJson(writer, dto.metaData)
        writer.endObject()
    }

    override fun toString(): String {
        // 50 is the length of "GeneratedJsonAdapter(CityByGPSLocationResponseDTO)": 21 plus 28
        // plus 1.
        val sb = StringBuilder(50)
        sb.append("GeneratedJsonAdapter(").append("CityByGPSLocationResponseDTO").append(')')
        return sb.toString()
    }
}
