/*
 * Moshi adapter for the GPS city request, reading and writing an object with two required numeric
 * fields. Keys are matched by index against a prebuilt Options table, and unknown keys are
 * skipped. An explicit JSON null for either field throws during the loop, and a field still unseen
 * when the object ends throws after it. Writing emits latitude then longitude and rejects a null
 * value.
 */
package com.jalderex.jobs.feature.search.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CityByGPSLocationRequestDTOJsonAdapter(moshi: Moshi) : JsonAdapter<CityByGPSLocationRequestDTO>() {
    /**
     * The position in this list is what selectName returns: 0 for latitude, 1 for longitude, and
     * -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("latitude", "longitude")
    /**
     * One Double adapter serves both fields.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
        emptySet(), "latitude")
    override fun fromJson(reader: JsonReader): CityByGPSLocationRequestDTO {
        // The nullable locals record whether each key was seen; a value still null after the loop
        // means the key was missing.
        var latitude: Double? = null
        var longitude: Double? = null
        reader.beginObject()
        // If a key repeats, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null, for example {"latitude": null}, throws here instead of
                // reaching the missing-property check.
                0 -> latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude",
                    "latitude", reader)
                1 -> longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude",
                    "longitude", reader)
                -1 -> {
                    // Unknown keys and their values are consumed so the reader stays aligned on
                    // the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Input with a key absent, for example {"latitude": 1.0}, throws for longitude here.
        return CityByGPSLocationRequestDTO(
            latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
            longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader)
            )
    }

    override fun toJson(writer: JsonWriter, value: CityByGPSLocationRequestDTO?) {
        // Nullable values have to be wrapped with nullSafe(), because this adapter throws on null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("latitude")
        doubleAdapter.toJson(writer, value.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value.longitude)
        writer.endObject()
    }

    /**
     * Capacity 49 equals the length of the fixed text: 21 + 27 + 1 characters.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("CityByGPSLocationRequestDTO").append(')')
    }
}
