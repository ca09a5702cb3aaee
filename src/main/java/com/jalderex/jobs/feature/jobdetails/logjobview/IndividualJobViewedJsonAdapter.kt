/*
 * Converts IndividualJobViewed to and from JSON with Moshi. fromJson collects jobId and
 * jobActionSource into nullable locals while walking the object. It then requires jobId and lets a
 * missing source take the class default. toJson writes both keys, so the default source is always
 * sent.
 */
package com.jalderex.jobs.feature.jobdetails.logjobview

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IndividualJobViewedJsonAdapter(moshi: Moshi) : JsonAdapter<IndividualJobViewed>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("jobId", "jobActionSource")

    /**
     * Adapter for the primitive long type, matching the non-null jobId field.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "jobId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "jobActionSource")

    override fun fromJson(reader: JsonReader): IndividualJobViewed? {
        var jobId: Long? = null
        var jobActionSource: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is jobId, 1 is jobActionSource, and -1 is any key outside options.
            when (reader.selectName(options)) {
                0 -> jobId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("jobId", "jobId", reader)

                1 -> jobActionSource = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("jobActionSource", "jobActionSource", reader)

                -1 -> {
                    // Skipping both the name and its value keeps the reader aligned, so unknown
                    // keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // jobId has no default, so an object without it throws; for example
        // {"jobActionSource":"x"} fails here.
        val finalJobId = jobId ?: throw Util.missingProperty("jobId", "jobId", reader)

        // Two constructor calls let an absent source use the declared default instead of null.
        return if (jobActionSource == null) {
            IndividualJobViewed(jobId = finalJobId)
        } else {
            IndividualJobViewed(jobId = finalJobId, jobActionSource = jobActionSource)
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

    override fun toString(): String = "GeneratedJsonAdapter(IndividualJobViewed)"
}
