/*
 * Decodes and encodes a job-by-id response object with the keys "metaData" and "result". fromJson
 * sends each key, by its index in the options list, to a nested adapter built for List<MetaData>
 * or for Job. It skips unknown keys and leaves absent keys null. toJson always writes both keys
 * through the same nested adapters, passing each value on as it is.
 */
package com.jalderex.jobs.screens.jobs.data

import com.jalderex.jobs.screens.jobs.data.json.MetaData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("NAME_SHADOWING")
class GetJobByIdResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetJobByIdResponse>() {
    /**
     * The index of each name here must match the branches in fromJson: 0 is metaData and 1 is
     * result.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("metaData", "result")

    private val metaDataAdapter: JsonAdapter<List<MetaData>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MetaData::class.java),
            emptySet(), "metaData")

    private val resultAdapter: JsonAdapter<Job?> = moshi.adapter(Job::class.java,
        emptySet(), "result")

    override fun fromJson(reader: JsonReader): GetJobByIdResponse {
        var metaData: List<MetaData>? = null
        var result: Job? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> metaData = metaDataAdapter.fromJson(reader)
                // Neither key has a null or missing check, so the input {} decodes to
                // GetJobByIdResponse(null, null).
                1 -> result = resultAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetJobByIdResponse(
            metaData = metaData,
            result = result
        )
    }

    override fun toJson(writer: JsonWriter, value: GetJobByIdResponse?) {
        // A null response cannot be written directly, so the caller must wrap this adapter with
        // nullSafe().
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

    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("GetJobByIdResponse")
                .append(')')
        }
}
