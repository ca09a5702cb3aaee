/*
 * Reads and writes AverageSalaryGraphDTO field by field for Moshi, passing the number to a boxed
 * Double adapter and the list to a List<ChartDataDTO> adapter. Unlike the outer adapter, it never
 * requires a key: a missing key leaves its field null.
 */
package com.jalderex.jobs.feature.jobs.result.ui.salary.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AverageSalaryGraphDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AverageSalaryGraphDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("avg", "salariesByTitle")
    /**
     * javaObjectType requests java.lang.Double rather than the primitive, so Moshi reads a JSON
     * null as null instead of failing.
     */
    private val averageSalaryAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "averageSalary")
    private val chartDataListAdapter: JsonAdapter<List<ChartDataDTO>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ChartDataDTO::class.java),
            emptySet(),
            "chartDataList",
        )

    override fun fromJson(reader: JsonReader): AverageSalaryGraphDTO {
        var averageSalary: Double? = null
        var chartDataList: List<ChartDataDTO>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is "avg", 1 is "salariesByTitle" and -1 is anything else, which is skipped;
            // a repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> averageSalary = averageSalaryAdapter.fromJson(reader)
                1 -> chartDataList = chartDataListAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return AverageSalaryGraphDTO(averageSalary = averageSalary, chartDataList = chartDataList)
    }

    override fun toJson(writer: JsonWriter, value: AverageSalaryGraphDTO?) {
        if (value == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )

        // Both names are written on every call, in this fixed order, whatever their values.
        writer.beginObject()
        writer.name("avg")
        averageSalaryAdapter.toJson(writer, value.averageSalary)
        writer.name("salariesByTitle")
        chartDataListAdapter.toJson(writer, value.chartDataList)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AverageSalaryGraphDTO)"
}
