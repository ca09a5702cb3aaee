/*
 * Converts LocationSuggestionsResult to and from a JSON object with keys value and type, using a
 * String adapter and a LocationSuggestionType adapter from Moshi. Reading accepts keys in any
 * order and skips unknown ones, and writing goes through writeResult.
 */
package com.jalderex.jobs.feature.search.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LocationSuggestionsResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LocationSuggestionsResult>() {

    private val options: JsonReader.Options = JsonReader.Options.of("value", "type")

    /**
     * Typed as nullable so that fromJson can detect an explicit null and throw instead of storing
     * it.
     */
    private val valueAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "value")
    private val typeAdapter: JsonAdapter<LocationSuggestionType?> = moshi.adapter(LocationSuggestionType::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): LocationSuggestionsResult {
        var value: String? = null
        var type: LocationSuggestionType? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> value = valueAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("value__", "value", reader)

                // There is no null check here, so an explicit null and an absent type key both
                // leave type null.
                1 -> type = typeAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"type":null} with no value key fails with missingProperty.
        return LocationSuggestionsResult(
            value = value ?: throw Util.missingProperty("value__", "value", reader),
            type = type,
        )
    }

    override fun toJson(writer: JsonWriter, value_: LocationSuggestionsResult?) {
        writeResult(writer, value_)
    }

    /**
     * Throws on a null result. The type key is written even when type is null, and whether it then
     * appears in the output depends on the writer's serializeNulls setting.
     */
    fun writeResult(writer: JsonWriter, result: LocationSuggestionsResult?) {
        if (result == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        valueAdapter.toJson(writer, result.value)
        writer.name("type")
        typeAdapter.toJson(writer, result.type)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(47)
        sb.append("GeneratedJsonAdapter(").append("LocationSuggestionsResult").append(')')
        return sb.toString()
    }
}
