/*
 * Converts GetSimilarJobsResponse to and from a JSON object with Moshi. fromJson reads the
 * object's fields once and matches each name against options by index. It hands each value to a
 * list adapter that was obtained from the Moshi instance when this adapter was built, and it skips
 * fields it does not know. metaData is required and non-null, so both an absent key and a JSON
 * null fail, while result accepts either. toJson writes both keys in a fixed order.
 */
package com.jalderex.jobs.screens.jobs.details.similar.data

import com.jalderex.jobs.screens.jobs.data.Job
import com.jalderex.jobs.screens.jobs.data.json.MetaData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class GetSimilarJobsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetSimilarJobsResponse>() {
    /**
     * The index order here drives the when branches in fromJson: 0 is metaData and 1 is result.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("metaData", "result")

    private val metaDataAdapter: JsonAdapter<List<MetaData>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, MetaData::class.java),
            emptySet(), "metaData")

    private val resultAdapter: JsonAdapter<List<Job>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Job::class.java),
            emptySet(), "result")

    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("GetSimilarJobsResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): GetSimilarJobsResponse {
        var metaData: List<MetaData>? = null
        var result: List<Job>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 ->
                metaData = this.metaDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metaData",
                "metaData", reader)
                // No null check follows this call, so a JSON null or an absent key both leave
                // result null in the response.
                1 ->
                result = this.resultAdapter.fromJson(reader)
                -1 -> {
                    // Unknown names are skipped together with their values, so the reader stays
                    // aligned on the next field.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing check runs only after endObject, so an absent metaData is reported once the
        // whole object has been read; a repeated key keeps its last value.
        return GetSimilarJobsResponse(
            metaData = metaData ?: throw Util.missingProperty("metaData", "metaData", reader),
            result = result
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetSimilarJobsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("metaData")
        this.metaDataAdapter.toJson(writer, value_.metaData)
        writer.name("result")
        this.resultAdapter.toJson(writer, value_.result)
        writer.endObject()
    }
}
