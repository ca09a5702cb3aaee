/*
 * Reads and writes the salary chart JSON object for ChartDataDTO, mapping the wire keys "low",
 * "high", "avg", "jobCountRange" and "totalCount" onto the DTO's longer property names. Nested
 * values are delegated to Moshi adapters built once in the constructor. fromJson fills local
 * variables key by key and then builds the DTO. writeChartDataDTO emits the same seven keys in a
 * fixed order.
 */
package com.jalderex.jobs.screens.jobs.result.ui.salary.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ChartDataDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChartDataDTO>() {
    /**
     * The position of each name here is the index that selectName returns, so the order must stay
     * in step with the branches in fromJson; "low" is index 2, for example.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("jobTitle",
        "location",
        "low",
        "high",
        "avg",
        "jobCountRange",
        "totalCount")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "jobTitle")

    /**
     * The boxed Double type lets a JSON null read as a Kotlin null; the third argument only names
     * the property in Moshi error messages.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
        emptySet(), "lowestSalary")

    private val listAdapter: JsonAdapter<List<BucketDataDTO>> =
        moshi.adapter<List<BucketDataDTO>>(Types.newParameterizedType(List::class.java,
            BucketDataDTO::class.java), emptySet(), "bucketDataList")

    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "basedOnSalariesAmount")

    /**
     * No property is required, so an absent key leaves its field null, and a key that appears
     * twice keeps its last value.
     */
    override fun fromJson(reader: JsonReader): ChartDataDTO {
        var jobTitle: String? = null
        var jobLocation: String? = null
        var lowestSalary: Double? = null
        var highestSalary: Double? = null
        var averageSalary: Double? = null
        var bucketDataList: List<BucketDataDTO>? = null
        var basedOnSalariesAmount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> jobTitle = stringAdapter.fromJson(reader)
                1 -> jobLocation = stringAdapter.fromJson(reader)
                2 -> lowestSalary = doubleAdapter.fromJson(reader)
                3 -> highestSalary = doubleAdapter.fromJson(reader)
                4 -> averageSalary = doubleAdapter.fromJson(reader)
                5 -> bucketDataList = listAdapter.fromJson(reader)
                6 -> basedOnSalariesAmount = integerAdapter.fromJson(reader)
                -1 -> {
                    // Both the unmatched name and its value must be consumed, or the next hasNext
                    // and selectName would read the wrong token.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ChartDataDTO(
            jobTitle = jobTitle,
            jobLocation = jobLocation,
            lowestSalary = lowestSalary,
            highestSalary = highestSalary,
            averageSalary = averageSalary,
            bucketDataList = bucketDataList,
            basedOnSalariesAmount = basedOnSalariesAmount,
        )
    }

    /**
     * A null DTO throws here; callers that need null written must use nullSafe(), which handles
     * null before this method is reached.
     */
    override fun toJson(writer: JsonWriter, value: ChartDataDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writeChartDataDTO(writer, value)
    }

    /**
     * Null fields are still written under their key, and what the sub-adapter emits for them is up
     * to that adapter.
     */
    fun writeChartDataDTO(writer: JsonWriter, dto: ChartDataDTO) {
        writer.beginObject()
        writer.name("jobTitle")
        stringAdapter.toJson(writer, dto.jobTitle)
        writer.name("location")
        stringAdapter.toJson(writer, dto.jobLocation)
        writer.name("low")
        doubleAdapter.toJson(writer, dto.lowestSalary)
        writer.name("high")
        doubleAdapter.toJson(writer, dto.highestSalary)
        writer.name("avg")
        doubleAdapter.toJson(writer, dto.averageSalary)
        writer.name("jobCountRange")
        listAdapter.toJson(writer, dto.bucketDataList)
        writer.name("totalCount")
        integerAdapter.toJson(writer, dto.basedOnSalariesAmount)
        writer.endObject()
    }

    override fun toString(): String {
        // 34 is the exact length of "GeneratedJsonAdapter(ChartDataDTO)": 21 plus 12 plus 1.
        val sb = StringBuilder(34)
        sb.append("GeneratedJsonAdapter(").append("ChartDataDTO").append(')')
        return sb.toString()
    }
}
