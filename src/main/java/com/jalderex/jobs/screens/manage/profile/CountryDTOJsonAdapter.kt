/*
 * Converts CountryDTO to and from a JSON object with "index" and "name" keys, and hands each value
 * to Moshi's own Int and String adapters. Reading accepts the two keys in any order and skips
 * unknown keys. The object is built only after the closing brace, so a missing or null field
 * throws instead of giving a partial result. Writing emits both keys in a fixed order and refuses
 * a null value.
 */
package com.jalderex.jobs.screens.manage.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CountryDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CountryDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("index", "name")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "index")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): CountryDTO {
        reader.beginObject()
        var index: Int? = null
        var name: String? = null
        while (reader.hasNext()) {
            // selectName returns a key's position in options, so 0 is index and 1 is name. -1
            // marks an unknown key, and both its name and its value are skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> index =
                    intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("index", "index", reader)
                1 -> name =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
            }
        }
        reader.endObject()
        // For example, {"name":"Chile"} leaves index null here, so missingProperty is thrown.
        return CountryDTO(
            index = index ?: throw Util.missingProperty("index", "index", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: CountryDTO?): Unit {
        // A null value throws instead of writing JSON null; wrapping the adapter with nullSafe()
        // is needed for nullable values.
        value?.let { writeCountry(writer, it) } ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
    }

    private fun writeCountry(writer: JsonWriter, dto: CountryDTO): Unit {
        writer.beginObject()
        writer.name("index")
        intAdapter.toJson(writer, dto.index)
        writer.name("name")
        stringAdapter.toJson(writer, dto.name)
        writer.endObject()
    }

    override fun toString(): String =
        StringBuilder(32).append("GeneratedJsonAdapter(").append("CountryDTO").append(')').toString()
}
