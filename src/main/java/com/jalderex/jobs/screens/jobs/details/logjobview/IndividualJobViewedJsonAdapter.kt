/*
 * Moshi JSON adapter that converts between an object with jobId and jobActionSource and
 * IndividualJobViewed. fromJson reads fields in any order by matching names against options and
 * skips unknown names. It also records in a bit mask whether jobActionSource was present. When it
 * was, the plain constructor runs; otherwise a reflected constructor taking the mask lets Kotlin
 * apply the field's default. toJson always writes both fields, and a null field or null value
 * throws rather than passing through.
 */
package com.jalderex.jobs.screens.jobs.details.logjobview

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class IndividualJobViewedJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IndividualJobViewed>() {

    private val options: JsonReader.Options = JsonReader.Options.of("jobId",
        "jobActionSource")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "jobId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "jobActionSource")

    @Volatile
    private var constructorRef: Constructor<IndividualJobViewed>? = null

    override fun fromJson(reader: JsonReader): IndividualJobViewed {
        var jobId: Long? = null
        var jobActionSource: String? = null
        // All bits set means every defaulted parameter is still missing; bit 1 (value 2) stands
        // for jobActionSource and is cleared once that field is read.
        var localMask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> jobId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jobId",
                    "jobId", reader)
                1 -> {
                    jobActionSource = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("jobActionSource", "jobActionSource", reader)
                    localMask = localMask and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bit 1 cleared is -3, so this branch runs only when jobActionSource was present;
        // a missing jobId throws in either branch.
        return if (localMask == -3) {
            IndividualJobViewed(
                jobId = jobId ?: throw Util.missingProperty("jobId", "jobId", reader),
                jobActionSource = jobActionSource as String
            )
        } else {
            // The constructor is looked up once and then cached; concurrent first calls may each
            // look it up. The trailing Int and marker parameters are Kotlin's default-argument
            // mask and placeholder.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<IndividualJobViewed> =
                this.constructorRef ?:
                        IndividualJobViewed::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                                String::class.java, Int::class.javaPrimitiveType,
                                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                            this.constructorRef = it
                        }
            // Example: {"jobId":5} leaves the mask at -1, so jobActionSource is passed as null and
            // the constructor substitutes "androidApp".
            localConstructor.newInstance(
                jobId ?: throw Util.missingProperty("jobId", "jobId", reader),
                jobActionSource,
                localMask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: IndividualJobViewed?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("jobId")
        longAdapter.toJson(writer, value.jobId)
        writer.name("jobActionSource")
        stringAdapter.toJson(writer, value.jobActionSource)
        writer.endObject()
    }

    /**
     * Capacity 41 is the exact length of "GeneratedJsonAdapter(IndividualJobViewed)".
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("IndividualJobViewed").append(')')
    }
}
