/*
 * Converts CountryDTO to and from a JSON object whose keys "index" and "name" are both required.
 * fromJson walks the object once, matching keys against a fixed option list and handing values to
 * Moshi's int and string adapters. It builds the DTO only after the object closes. toJson writes
 * both keys in the same order.
 */
package com.jalderex.jobs.feature.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CountryDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CountryDTO>() {
    /**
     * selectName returns 0 for "index", 1 for "name" and -1 for any other key, so this order must
     * match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("index", "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "index")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): CountryDTO {
        var index: Int? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    index =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("index", "index", reader)
                1 ->
                    name =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("name", "name", reader)
                -1 -> {
                    // Unknown keys are dropped together with their values, so extra fields never
                    // cause a failure.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated key keeps its last value; a key absent from the object fails here with an
        // error naming it.
        return CountryDTO(
            index = index ?: throw Util.missingProperty("index", "index", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        dto: CountryDTO?,
    ) {
        if (dto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("index")
        intAdapter.toJson(writer, dto.index)
        writer.name("name")
        stringAdapter.toJson(writer, dto.name)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("CountryDTO").append(')')
    }
}
