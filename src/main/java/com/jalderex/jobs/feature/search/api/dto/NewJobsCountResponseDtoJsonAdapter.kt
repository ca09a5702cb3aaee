/*
 * Moshi adapter that turns a JSON object with the keys "result" and "metaData" into a
 * NewJobsCountResponseDto and back. Both fields are handled by list adapters taken from the given
 * Moshi once, when the adapter is built. Reading goes through the object one key at a time and
 * sends each known key to its list adapter. Writing always emits both keys in a fixed order.
 */
package com.jalderex.jobs.feature.search.api.dto

import com.jalderex.jobs.feature.jobs.data.json.MetaData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class NewJobsCountResponseDtoJsonAdapter(moshi: Moshi) : JsonAdapter<NewJobsCountResponseDto>() {

    /**
     * The index of each name here must match the branches in fromJson: 0 is "result" and 1 is
     * "metaData".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result", "metaData")
    private val resultAdapter: JsonAdapter<List<NewJobsCountDto>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, NewJobsCountDto::class.java),
            emptySet(), "result"
        )

    private val metaDataAdapter: JsonAdapter<List<MetaData>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, MetaData::class.java),
            emptySet(), "metaData"
        )

    override fun fromJson(reader: JsonReader): NewJobsCountResponseDto {

        // A key absent from the JSON leaves its field null. If a key repeats, the last value wins.
        var result: List<NewJobsCountDto>? = null
        var metaData: List<MetaData>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> result = resultAdapter.fromJson(reader)
                1 -> metaData = metaDataAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key must be skipped together with its value, or the reader would
                    // be left in the middle of the object.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NewJobsCountResponseDto(
            result,
            metaData
        )
    }

    override fun toJson(writer: JsonWriter, value: NewJobsCountResponseDto?) {
        // A null top-level value is rejected here; callers that need nulls must use nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("result")
        resultAdapter.toJson(writer, value.result)
        writer.name("metaData")
        metaDataAdapter.toJson(writer, value.metaData)

        writer.endObject()
    }

    override fun toString(): String {
        // The capacity is the exact length of the result: 21 + 23 + 1 = 45 characters.
        val s = StringBuilder(45)
                .append("GeneratedJsonAdapter(").append("NewJobsCountResponseDto").append(')')
                .toString()
        return s
    }
}
