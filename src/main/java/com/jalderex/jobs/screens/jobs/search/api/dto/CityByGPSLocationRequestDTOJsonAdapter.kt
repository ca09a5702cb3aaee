/*
 * Serialises and parses the latitude and longitude pair of a CityByGPSLocationRequestDTO as a
 * two-key JSON object. Both coordinates are required. An explicit null and a missing key each
 * raise a JsonDataException, while unknown keys are skipped.
 */
package com.jalderex.jobs.screens.jobs.search.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CityByGPSLocationRequestDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CityByGPSLocationRequestDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("latitude", "longitude")
    /**
     * This is the primitive Double class, and a single adapter serves both coordinates. The name
     * "latitude" only labels error messages, even when longitude is being read.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
        "latitude")

    override fun fromJson(reader: JsonReader): CityByGPSLocationRequestDTO {
        var latitude: Double? = null
        var longitude: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails at once via unexpectedNull, which names the property and the
                // reader path.
                0 -> latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude",
                    "latitude", reader)
                1 -> longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude",
                    "longitude", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Locals still null after the loop mean the key never appeared, so missingProperty throws
        // instead of building a DTO.
        return CityByGPSLocationRequestDTO(
            latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
            longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: CityByGPSLocationRequestDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writeCityByGPSLocationRequestDTO(writer, value)
    }

    fun writeCityByGPSLocationRequestDTO(writer: JsonWriter,
                                         dto: CityByGPSLocationRequestDTO) {
        writer.beginObject()
        writer.name("latitude")
        doubleAdapter.toJson(writer, dto.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, dto.longitude)
        writer.endObject()
    }

    override fun toString(): String {
        // 49 is the length of "GeneratedJsonAdapter(CityByGPSLocationRequestDTO)": 21 plus 27 plus
        // 1.
        val sb = StringBuilder(49)
        sb.append("GeneratedJsonAdapter(").append("CityByGPSLocationRequestDTO").append(')')
        return sb.toString()
    }
}
