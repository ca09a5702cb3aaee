/*
 * Converts a similar-jobs reply between JSON and GetSimilarJobsResponse using Moshi's streaming
 * reader and writer. Field names are matched through a prebuilt options table, and each value goes
 * to a list adapter fetched from the Moshi instance at construction. Reading requires metaData to
 * be present and non-null but lets result be absent or null. Writing always emits both names,
 * metaData first.
 */
package com.jalderex.jobs.feature.jobdetails.similar.data

import com.jalderex.jobs.feature.jobs.data.Job
import com.jalderex.jobs.feature.jobs.data.json.MetaData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [GetSimilarJobsResponse].
 */
class GetSimilarJobsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetSimilarJobsResponse>() {

    /**
     * Indices in this table drive the when in fromJson: 0 is metaData, 1 is result, and -1 is any
     * other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("metaData", "result")

    private val metaDataAdapter: JsonAdapter<List<MetaData>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, MetaData::class.java),
        emptySet(),
        "metaData"
    )

    private val resultAdapter: JsonAdapter<List<Job>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Job::class.java),
        emptySet(),
        "result"
    )

    override fun fromJson(reader: JsonReader): GetSimilarJobsResponse {
        // Locals start as null so that, after the loop, a missing key can be told apart from one
        // that was read.
        var metaData: List<MetaData>? = null
        var result: List<Job>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> metaData = metaDataAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("metaData", "metaData", reader)
                1 -> result = resultAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // reply don't fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A reply without metaData fails here, while a missing result just becomes null.
        return GetSimilarJobsResponse(
            metaData = metaData ?: throw Util.missingProperty("metaData", "metaData", reader),
            result = result
        )
    }

    override fun toJson(writer: JsonWriter, value: GetSimilarJobsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("metaData")
        metaDataAdapter.toJson(writer, value.metaData)
        writer.name("result")
        resultAdapter.toJson(writer, value.result)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("GetSimilarJobsResponse").append(')')
    }
}
