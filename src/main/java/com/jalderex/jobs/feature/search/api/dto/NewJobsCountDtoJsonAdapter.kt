/*
 * Maps NewJobsCountDto to and from a JSON object with keys tag and value, each read by its own
 * Moshi adapter. Unknown keys are skipped, and the keys may come in any order.
 */
package com.jalderex.jobs.feature.search.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NewJobsCountDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewJobsCountDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tag", "value")

    private val tagAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "tag")
    /**
     * This is a boxed Int adapter, so a JSON null arrives as null and is caught below.
     */
    private val valueAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "value")

    override fun fromJson(reader: JsonReader): NewJobsCountDto {
        var tag: String? = null
        var value: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // tag may be null or absent, and either way it stays null.
                0 -> tag = tagAdapter.fromJson(reader)
                // An explicit null value throws here rather than becoming zero.
                1 -> value = valueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"value":3} gives a null tag and a value of 3, while {"tag":"a"} fails because
        // value was never set.
        return NewJobsCountDto(
            tag = tag,
            value = value ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: NewJobsCountDto?) {
        writeDto(writer, value_)
    }

    /**
     * Rejects a null dto with NullPointerException, then writes tag before value.
     */
    fun writeDto(writer: JsonWriter, dto: NewJobsCountDto?) {
        if (dto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tag")
        tagAdapter.toJson(writer, dto.tag)
        writer.name("value")
        valueAdapter.toJson(writer, dto.value)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(37)
        sb.append("GeneratedJsonAdapter(").append("NewJobsCountDto").append(')')
        return sb.toString()
    }
}
