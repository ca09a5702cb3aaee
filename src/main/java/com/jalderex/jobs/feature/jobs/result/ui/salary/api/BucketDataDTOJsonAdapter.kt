/*
 * Converts one chart bucket between JSON and BucketDataDTO with Moshi, mapping count,
 * percentageOfMax and isAvgValue to jobsCount, bucketHeightPercentage and isAverage. fromJson
 * walks the object and collects each value into a local nullable, then builds the DTO only after
 * endObject, so all three keys are required and none may be null. toJson writes the same three
 * keys in the same order.
 */
package com.jalderex.jobs.feature.jobs.result.ui.salary.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BucketDataDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BucketDataDTO>() {
    /**
     * selectName returns indices 0, 1 and 2 in this order, so the when branches in fromJson must
     * change whenever this list does.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "count", "percentageOfMax", "isAvgValue"
    )

    /**
     * Serves both integer keys, count and percentageOfMax.
     */
    private val jobsCountAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "jobsCount"
    )

    private val isAverageAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "isAverage"
    )

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("BucketDataDTO").append(')')
    }

    override fun fromJson(reader: JsonReader): BucketDataDTO {
        var jobsCount: Int? = null
        var bucketHeightPercentage: Int? = null
        var isAverage: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped, name first and then value, so
            // {"count":5,"percentageOfMax":40,"isAvgValue":true,"extra":1} yields BucketDataDTO(5,
            // 40, true).
            when (reader.selectName(options)) {
                0 -> jobsCount = jobsCountAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("jobsCount", "count", reader)
                1 -> bucketHeightPercentage = jobsCountAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("bucketHeightPercentage", "percentageOfMax", reader)
                2 -> isAverage = isAverageAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isAverage", "isAvgValue", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key absent from the object arrives here as null and fails with missingProperty, unlike
        // an explicit JSON null, which has already failed with unexpectedNull.
        return BucketDataDTO(
            jobsCount = jobsCount
                ?: throw Util.missingProperty("jobsCount", "count", reader),
            bucketHeightPercentage = bucketHeightPercentage
                ?: throw Util.missingProperty("bucketHeightPercentage", "percentageOfMax", reader),
            isAverage = isAverage
                ?: throw Util.missingProperty("isAverage", "isAvgValue", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BucketDataDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        jobsCountAdapter.toJson(writer, value.jobsCount)
        writer.name("percentageOfMax")
        jobsCountAdapter.toJson(writer, value.bucketHeightPercentage)
        writer.name("isAvgValue")
        isAverageAdapter.toJson(writer, value.isAverage)
        writer.endObject()
    }
}
