/*
 * Converts SlackSection to and from JSON with Moshi, nesting its required text property, a
 * SlackSectionText, under the text key and delegating that object to Moshi's adapter for
 * SlackSectionText.
 */
package com.jalderex.jobs.feature.feedback.send.api.slack

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SlackSectionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SlackSection>() {

    private val options: JsonReader.Options = JsonReader.Options.of("text")

    private val slackSectionTextAdapter: JsonAdapter<SlackSectionText> =
        moshi.adapter(
            SlackSectionText::class.java,
            emptySet(),
            "text",
        )

    override fun toString(): String = "GeneratedJsonAdapter(${"SlackSection"})"

    override fun fromJson(reader: JsonReader): SlackSection {
        var text: SlackSectionText? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null text value throws unexpectedNull, and a repeated text key keeps the
                    // last value read.
                    text = slackSectionTextAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "text",
                        "text",
                        reader,
                    )
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"text":{...}} yields a section, while {} reaches this line with text still
        // null and throws missingProperty.
        return SlackSection(
            text = text ?: throw Util.missingProperty("text", "text", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: SlackSection?) {
        requireNotNull(value_) {
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        }
        writer.beginObject()
        writer.name("text")
        // The nested object is written by the delegate, so its key layout is set by the
        // SlackSectionText adapter.
        slackSectionTextAdapter.toJson(writer, value_.text)
        writer.endObject()
    }
}
