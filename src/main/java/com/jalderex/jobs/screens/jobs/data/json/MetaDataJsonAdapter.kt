/*
 * Maps a MetaData key/value pair to and from a two-key JSON object, and one String adapter serves
 * both entries. Both keys are required and must be non-null. A JSON null throws during the scan,
 * and an absent key throws after endObject.
 */
package com.jalderex.jobs.screens.jobs.data.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MetaDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MetaData>() {
    /**
     * selectName returns 0 for key and 1 for value, matching this order.
     */
    private val options: Options = Options.of("key", "value")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "key")

    override fun fromJson(reader: JsonReader): MetaData {
        var key: String? = null
        var value_: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> key = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("key", "key", reader)

                1 -> value_ = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("value__", "value", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A later duplicate key replaces the earlier one, and unknown keys are skipped without
        // error.
        return MetaData(
            key = key ?: throw Util.missingProperty("key", "key", reader),
            value = value_ ?: throw Util.missingProperty("value__", "value", reader),
        )
    }

    /**
     * Keys are always written as key and then value, whatever order they had in the input; a null
     * MetaData throws rather than producing JSON null.
     */
    override fun toJson(
        writer: JsonWriter,
        value: MetaData?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MetaData)"
}
