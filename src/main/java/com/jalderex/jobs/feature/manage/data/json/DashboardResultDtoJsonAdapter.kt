/*
 * Reads and writes DashboardResultDto for Moshi. The nested result object and the metadata list go
 * to adapters looked up once from the given Moshi. fromJson requires result and treats an absent
 * metadata key as an empty list. toJson always writes both keys.
 */
package com.jalderex.jobs.feature.manage.data.json

import com.jalderex.jobs.feature.jobs.data.json.MetaData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class DashboardResultDtoJsonAdapter(moshi: Moshi) : JsonAdapter<DashboardResultDto>() {

    private val options = JsonReader.Options.of(
        "result",
        "metadata"
    )

    private val dashboardDtoAdapter = moshi.adapter<DashboardDto>(DashboardDto::class.java, emptySet(), "result")

    /**
     * Types.newParameterizedType asks Moshi for a List<MetaData> adapter rather than one for a raw
     * List.
     */
    private val metadataAdapter =
        moshi.adapter<List<MetaData>>(Types.newParameterizedType(List::class.java, MetaData::class.java), emptySet(), "metadata")

    /**
     * Capacity 40 is the exact length: a 21-character prefix, the 18-character class name and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("DashboardResultDto").append(')')
    }

    override fun fromJson(reader: JsonReader) = reader.run {
        var resultDto: DashboardDto? = null
        var metadata: List<MetaData>? = null
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                0 -> resultDto = dashboardDtoAdapter.fromJson(reader)
                    ?: throw unexpectedNull("result", "result", reader)

                // A metadata key whose value is null throws. Only an absent key falls back to
                // emptyList below.
                1 -> metadata = metadataAdapter.fromJson(reader)
                    ?: throw unexpectedNull("metadata", "metadata", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        endObject()
        DashboardResultDto(
            result = resultDto ?: throw missingProperty("result", "result", reader),
            metadata = metadata ?: emptyList()
        )
    }

    override fun toJson(writer: JsonWriter, value: DashboardResultDto?) {
        if (value == null) {
            // Callers that need null output must wrap this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("result")
            dashboardDtoAdapter.toJson(writer, value.result)
            name("metadata")
            metadataAdapter.toJson(writer, value.metadata)
            endObject()
        }
    }
}
