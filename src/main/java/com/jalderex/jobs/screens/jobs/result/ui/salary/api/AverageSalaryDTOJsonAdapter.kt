/*
 * Reads and writes the wrapper object whose one "result" key holds an AverageSalaryGraphDTO,
 * handing the inner object to the adapter Moshi supplies for that type. fromJson walks the keys,
 * skips any other key and throws if "result" is absent or null. toJson writes that single key.
 */
package com.jalderex.jobs.screens.jobs.result.ui.salary.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AverageSalaryDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AverageSalaryDTO>() {
    private val options = JsonReader.Options.of("result")
    private val averageSalaryGraphDTOAdapter = moshi.adapter<AverageSalaryGraphDTO>(
        AverageSalaryGraphDTO::class.java, emptySet(), "result"
    )

    override fun fromJson(reader: JsonReader): AverageSalaryDTO {
        var result: AverageSalaryGraphDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected here, so a present-but-null result never
                // reaches the missing-property check below.
                0 -> result = averageSalaryGraphDTOAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "result", "result", reader
                    )

                -1 -> {
                    // selectName returns -1 for an unlisted name without consuming it, so both the
                    // name and its value must be skipped to move on.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return AverageSalaryDTO(
            result = result ?: throw Util.missingProperty("result", "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AverageSalaryDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        averageSalaryGraphDTOAdapter.toJson(writer, value.result)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("AverageSalaryDTO").append(')')
    }
}
