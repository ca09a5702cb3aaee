/*
 * Reads and writes AverageSalaryDTO as a JSON object holding one required "result" object, and
 * hands that object to the Moshi adapter for AverageSalaryGraphDTO. Unknown keys are skipped,
 * while a missing or null "result" raises a Moshi error instead of producing a DTO.
 */
package com.jalderex.jobs.feature.jobs.result.ui.salary.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AverageSalaryDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AverageSalaryDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result")
    private val graphAdapter: JsonAdapter<AverageSalaryGraphDTO> =
        moshi.adapter(AverageSalaryGraphDTO::class.java, emptySet(), "result")

    override fun fromJson(reader: JsonReader): AverageSalaryDTO {
        var graphDTO: AverageSalaryGraphDTO? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for "result" and -1 for any other name; on -1 both the name and
            // its whole value are skipped. If "result" appears twice, the later value wins.
            when (reader.selectName(options)) {
                0 -> {
                    graphDTO = graphAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("result", "result", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        val result = graphDTO ?: throw Util.missingProperty("result", "result", reader)
        return AverageSalaryDTO(result)
    }

    override fun toJson(writer: JsonWriter, value: AverageSalaryDTO?) {
        // Accepts only non-null values; wrap this adapter with nullSafe() to accept null.
        if (value == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )

        writer.beginObject()
        writer.name("result")
        graphAdapter.toJson(writer, value.result)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AverageSalaryDTO)"
}
