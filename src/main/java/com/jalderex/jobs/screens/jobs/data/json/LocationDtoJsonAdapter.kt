/*
 * Converts LocationDto to and from a JSON object with displayLocation, latitude and longitude
 * keys. Every field is optional: fromJson starts each value at null, fills whichever known keys
 * appear and skips unknown ones. It never fails because a value is missing or null.
 */
package com.jalderex.jobs.screens.jobs.data.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LocationDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LocationDto>() {
    private val options: Options =
        Options.of("displayLocation", "latitude", "longitude")

    private val displayLocationAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "displayLocation")

    /**
     * Latitude and longitude share this adapter; the boxed Double type lets it return null for a
     * JSON null.
     */
    private val doubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "latitude")

    override fun fromJson(reader: JsonReader): LocationDto {
        var displayLocation: String? = null
        var latitude: Double? = null
        var longitude: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A duplicate key overwrites the earlier value, and a key given as JSON null sets its
            // field back to null.
            when (reader.selectName(options)) {
                0 -> displayLocation = displayLocationAdapter.fromJson(reader)

                1 -> latitude = doubleAdapter.fromJson(reader)

                2 -> longitude = doubleAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LocationDto(
            displayLocation = displayLocation,
            latitude = latitude,
            longitude = longitude,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: LocationDto?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null fields pass through the nullable adapters as JSON nulls, so the writer's
        // serializeNulls setting decides whether their names appear.
        writer.beginObject()
        writer.name("displayLocation")
        displayLocationAdapter.toJson(writer, value.displayLocation)
        writer.name("latitude")
        doubleAdapter.toJson(writer, value.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value.longitude)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LocationDto)"
}
