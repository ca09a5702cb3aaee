/*
 * Moshi adapter mapping "avg" and "salariesByTitle" onto the two nullable fields of
 * AverageSalaryGraphDTO. Unlike the wrapper adapter, it never reports a missing field: an absent
 * key leaves its field null and unknown keys are skipped. toJson writes both keys every time and
 * passes null values to the delegate adapters.
 */
package com.jalderex.jobs.screens.jobs.result.ui.salary.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AverageSalaryGraphDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AverageSalaryGraphDTO>() {
    private val options = JsonReader.Options.of("avg", "salariesByTitle")
    /**
     * The boxed Double type is used so the field can hold null, matching the nullable
     * averageSalary.
     */
    private val averageSalaryAdapter = moshi.adapter<Double>(
        Double::class.javaObjectType, emptySet(), "averageSalary"
    )
    /**
     * The parameterized List<ChartDataDTO> type makes Moshi build a collection adapter that reads
     * each element with the ChartDataDTO adapter.
     */
    private val chartDataListAdapter = moshi.adapter<List<ChartDataDTO>?>(
        Types.newParameterizedType(
            List::class.java,
            ChartDataDTO::class.java
        ),
        emptySet(),
        "chartDataList"
    )

    override fun fromJson(reader: JsonReader): AverageSalaryGraphDTO {
        var averageSalary: Double? = null
        var chartDataList: List<ChartDataDTO>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Results are assigned without a null check, so a JSON null stays null, and a
                // repeated key overwrites the earlier value.
                0 -> averageSalary = averageSalaryAdapter.fromJson(reader)
                1 -> chartDataList = chartDataListAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return AverageSalaryGraphDTO(
            averageSalary = averageSalary,
            chartDataList = chartDataList,
        )
    }

    override fun toJson(writer: JsonWriter, value: AverageSalaryGraphDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("avg")
        averageSalaryAdapter.toJson(writer, value.averageSalary)
        writer.name("salariesByTitle")
        chartDataListAdapter.toJson(writer, value.chartDataList)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("AverageSalaryGraphDTO").append(')')
    }
}
