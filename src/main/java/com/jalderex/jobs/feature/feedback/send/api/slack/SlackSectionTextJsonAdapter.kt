/*
 * Converts SlackSectionText to and from JSON with Moshi. Reading walks the object's keys, matches
 * each against a fixed name list and keeps its value in a local. It then builds the object so that
 * an absent type falls back to the class default. Writing always emits both keys, type first.
 */
package com.jalderex.jobs.feature.feedback.send.api.slack

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SlackSectionTextJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SlackSectionText>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("type", "text")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type") // shared by the type and text fields

    override fun fromJson(reader: JsonReader): SlackSectionText? {
        var type: String? = null
        var text: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's position in options (0 for type, 1 for text), or -1 for
            // any other key.
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)

                1 -> text = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("text", "text", reader)

                -1 -> {
                    // The name and its value are both skipped, so extra fields don't stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        val finalText = text ?: throw Util.missingProperty("text", "text", reader)
        // text must be present. A missing type takes the constructor default, while an explicit
        // JSON null for type already threw above.
        return if (type == null) {
            SlackSectionText(text = finalText)
        } else {
            SlackSectionText(type = type, text = finalText)
        }
    }

    override fun toJson(writer: JsonWriter, value: SlackSectionText?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SlackSectionText)"
}
