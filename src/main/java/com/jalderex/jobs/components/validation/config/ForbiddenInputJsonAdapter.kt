/*
 * Reads and writes ForbiddenInput as a JSON object with one member, "excluded", a list of strings.
 * fromJson walks the object, decodes that member through a list adapter from the Moshi instance,
 * skips other members, and builds the result after the object closes. toJson writes the one member
 * back. The options table and list adapter are built once per adapter instance.
 */
package com.jalderex.jobs.components.validation.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ForbiddenInputJsonAdapter(moshi: Moshi) : JsonAdapter<ForbiddenInput>() {

    private val options: JsonReader.Options = JsonReader.Options.of("excluded");

    private val excludedAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "excluded"
    );

    override fun fromJson(reader: JsonReader): ForbiddenInput {
        reader.beginObject()
        var excluded: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here throws; if the member repeats, the last value wins.
                    excluded = excludedAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "excluded", "excluded",
                        reader
                    )
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Throws when the member never appeared, so {} is rejected rather than read as an empty
        // list.
        return ForbiddenInput(
            excluded = excluded ?: throw Util.missingProperty("excluded", "excluded", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ForbiddenInput?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("excluded")
        excludedAdapter.toJson(writer, value_.excluded)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(36) {
            append("GeneratedJsonAdapter(").append("ForbiddenInput").append(')')
        }
    }
}
