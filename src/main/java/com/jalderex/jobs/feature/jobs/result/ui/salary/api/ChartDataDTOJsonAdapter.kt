/*
 * Converts between JSON and ChartDataDTO with Moshi, reading seven optional keys into local
 * nullables and building the DTO once the object closes. Unlike the bucket adapter, this one
 * requires no key and rejects no null, so {"low":30000.0,"avg":55000.0,"totalCount":120} gives a
 * DTO whose title, location, high and bucket list are null. Nested buckets go to the list adapter,
 * which parses each element as a BucketDataDTO, so a single incomplete bucket still fails the
 * whole chart. toJson writes all seven keys in a fixed order.
 */
package com.jalderex.jobs.feature.jobs.result.ui.salary.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ChartDataDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChartDataDTO>() {
    /**
     * Each key's position sets the selectName index matched in fromJson, from 0 for jobTitle to 6
     * for totalCount.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "jobTitle", "location", "low", "high", "avg",
        "jobCountRange", "totalCount"
    )

    /**
     * One String adapter reads both jobTitle and location.
     */
    private val jobTitleAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "jobTitle"
    )

    /**
     * Uses the boxed Double type so that Moshi supplies an adapter that accepts JSON null; low,
     * high and avg all share it.
     */
    private val lowestSalaryAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.javaObjectType,
        emptySet(),
        "lowestSalary"
    )

    /**
     * Built from the parameterized List<BucketDataDTO> type so that Moshi resolves the element
     * adapter for each bucket.
     */
    private val bucketDataListAdapter: JsonAdapter<List<BucketDataDTO>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, BucketDataDTO::class.java),
        emptySet(),
        "bucketDataList"
    )

    private val basedOnSalariesAmountAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "basedOnSalariesAmount"
    )

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ChartDataDTO").append(')')
    }

    override fun fromJson(reader: JsonReader): ChartDataDTO {
        var jobTitle: String? = null
        var location: String? = null
        var lowestSalary: Double? = null
        var highestSalary: Double? = null
        var averageSalary: Double? = null
        var bucketDataList: List<BucketDataDTO>? = null
        var basedOnSalariesAmount: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unmatched keys return -1 and are skipped; a repeated key simply overwrites the value
            // read earlier.
            when (reader.selectName(options)) {
                0 -> jobTitle = jobTitleAdapter.fromJson(reader)
                1 -> location = jobTitleAdapter.fromJson(reader)
                2 -> lowestSalary = lowestSalaryAdapter.fromJson(reader)
                3 -> highestSalary = lowestSalaryAdapter.fromJson(reader)
                4 -> averageSalary = lowestSalaryAdapter.fromJson(reader)
                5 -> bucketDataList = bucketDataListAdapter.fromJson(reader)
                6 -> basedOnSalariesAmount = basedOnSalariesAmountAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ChartDataDTO(
            jobTitle = jobTitle,
            jobLocation = location,
            lowestSalary = lowestSalary,
            highestSalary = highestSalary,
            averageSalary = averageSalary,
            bucketDataList = bucketDataList,
            basedOnSalariesAmount = basedOnSalariesAmount
        )
    }

    override fun toJson(writer: JsonWriter, value: ChartDataDTO?) {
        // A null chart is rejected rather than written as JSON null; writing null output requires
        // wrapping this adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("jobTitle")
        jobTitleAdapter.toJson(writer, value.jobTitle)
        writer.name("location")
        jobTitleAdapter.toJson(writer, value.jobLocation)
        writer.name("low")
        lowestSalaryAdapter.toJson(writer, value.lowestSalary)
        writer.name("high")
        lowestSalaryAdapter.toJson(writer, value.highestSalary)
        writer.name("avg")
        lowestSalaryAdapter.toJson(writer, value.averageSalary)
        writer.name("jobCountRange")
        bucketDataListAdapter.toJson(writer, value.bucketDataList)
        writer.name("totalCount")
        basedOnSalariesAmountAdapter.toJson(writer, value.basedOnSalariesAmount)
        writer.endObject()
    }
}
