/*
 * Converts JobSearchLocation to and from JSON, and either key may be absent so that the data class
 * defaults apply. fromJson records in a bit mask which keys arrived. When both arrived it uses the
 * plain constructor; otherwise it uses a reflected, defaults-aware constructor that is looked up
 * once and then cached.
 */
package com.jalderex.jobs.screens.jobs.data.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JobSearchLocationJsonAdapter(moshi: Moshi) :
    JsonAdapter<JobSearchLocation>() {

    private val options: JsonReader.Options = JsonReader.Options.of("distance", "locationName")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "distance")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "locationName")

    /**
     * Filled on the first reflective lookup. Concurrent first calls may each perform the lookup,
     * but they store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<JobSearchLocation>? = null

    override fun fromJson(reader: JsonReader): JobSearchLocation {
        var distance = 0
        var locationName: String? = null
        // Bit set for each property still at its default value
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    distance = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("distance", "distance", reader)
                    // Clears bit 0 for distance. The branch below clears bit 1 for locationName.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    locationName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("locationName", "locationName", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // When both bits are cleared the mask equals 0xfffffffc. In that case locationName is
        // non-null, because a null value would already have thrown above.
        return if (mask == 0xfffffffc.toInt()) {
            JobSearchLocation(distance, locationName!!)
        } else {
            val constructor = constructorRef ?: JobSearchLocation::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

            // Example: JSON holding only distance 5 turns the mask from 0xffffffff into
            // 0xfffffffe. Bit 1 is still set, so the constructor ignores the null passed for
            // locationName and applies its default empty string.
            constructor.newInstance(distance, locationName, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: JobSearchLocation?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("distance")
        intAdapter.toJson(writer, value.distance)

        writer.name("locationName")
        stringAdapter.toJson(writer, value.locationName)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(JobSearchLocation)"
}
