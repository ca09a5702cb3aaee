/*
 * Moshi adapter mapping "count", "percentageOfMax" and "isAvgValue" onto the three required fields
 * of BucketDataDTO. A single Int adapter serves both numeric keys. fromJson reads each value into
 * a nullable local and throws on an explicit null. After the object closes, it throws for any key
 * that never appeared, and unknown keys are skipped. toJson writes all three keys in a fixed
 * order.
 */
package com.jalderex.jobs.screens.jobs.result.ui.salary.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BucketDataDTOJsonAdapter (
    moshi: Moshi
) : JsonAdapter<BucketDataDTO>() {
    private val options = JsonReader.Options.of("count", "percentageOfMax", "isAvgValue")
    private val intAdapter = moshi.adapter<Int>(
        Int::class.java,
        emptySet(),
        "jobsCount"
    )
    private val booleanAdapter = moshi.adapter<Boolean>(
        Boolean::class.java,
        emptySet(),
        "isAverage"
    )

    override fun fromJson(reader: JsonReader): BucketDataDTO {
        // Each local starts null so the final checks can tell a key that was never read from one
        // that was.
        var jobsCount: Int? = null
        var bucketHeightPercentage: Int? = null
        var isAverage: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> jobsCount = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "jobsCount", "count", reader
                    )

                // This key shares intAdapter with "count", and only the name in the error differs.
                1 -> bucketHeightPercentage = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "bucketHeightPercentage", "percentageOfMax", reader
                    )

                2 -> isAverage = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "isAverage", "isAvgValue", reader
                    )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The arguments are positional and must follow BucketDataDTO's constructor order, and both
        // Int values have the same type. For example, {"count":5,"percentageOfMax":40} without
        // "isAvgValue" throws missingProperty for isAverage here.
        return BucketDataDTO(
            jobsCount ?: throw Util.missingProperty("jobsCount", "count", reader),
            bucketHeightPercentage ?: throw Util.missingProperty(
                "bucketHeightPercentage", "percentageOfMax", reader
            ),
            isAverage ?: throw Util.missingProperty("isAverage", "isAvgValue", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BucketDataDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        // The keys are written in the order count, percentageOfMax, isAvgValue, the same names
        // fromJson accepts, so output reads back through this adapter.
        intAdapter.toJson(writer, value.jobsCount)
        writer.name("percentageOfMax")
        intAdapter.toJson(writer, value.bucketHeightPercentage)
        writer.name("isAvgValue")
        booleanAdapter.toJson(writer, value.isAverage)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("BucketDataDTO").append(')')
    }
}
