/*
 * Converts LocationDto to and from JSON with every field optional. Absent keys and JSON nulls both
 * leave a field null, and no missing-property check runs. A single Double adapter serves both
 * coordinates, and toJson always emits all three names.
 */
package com.jalderex.jobs.feature.jobs.data.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LocationDtoJsonAdapter(moshi: Moshi): JsonAdapter<LocationDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "displayLocation",
        "latitude",
        "longitude"
    )

    /**
     * For this nullable property a JSON null is returned as null without an error.
     */
    private val displayLocationAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "displayLocation");

    // Shared by latitude and longitude
    private val coordinateAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
    "latitude");

    override fun fromJson(reader: JsonReader): LocationDto {
        var displayLocation: String? = null
        var latitude: Double? = null
        var longitude: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    displayLocation =
                        displayLocationAdapter.fromJson(reader)
                }
                1 -> {
                    // The boxed Double type lets a JSON null come through as null.
                    latitude = coordinateAdapter.fromJson(reader)
                }
                2 -> {
                    longitude = coordinateAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // A duplicate key keeps its last value, and an empty object {} yields LocationDto(null,
        // null, null).
        return LocationDto(displayLocation, latitude, longitude)
    }

    /**
     * Null fields are written through the same adapters, so whether they appear depends on the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: LocationDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("displayLocation")
        displayLocationAdapter.toJson(writer, value.displayLocation)
        writer.name("latitude")
        coordinateAdapter.toJson(writer, value.latitude)
        writer.name("longitude")
        coordinateAdapter.toJson(writer, value.longitude)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(LocationDto)"
    }

}
