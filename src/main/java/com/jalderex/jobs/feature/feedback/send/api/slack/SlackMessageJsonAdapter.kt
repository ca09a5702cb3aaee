/*
 * Converts SlackMessage to and from JSON with Moshi under the single blocks key. Its list is
 * handed to Moshi's adapter for List<SlackElement>, so how each element is read or written depends
 * on the adapter registered for SlackElement.
 */
package com.jalderex.jobs.feature.feedback.send.api.slack

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SlackMessageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SlackMessage>() {

    private val options: JsonReader.Options = JsonReader.Options.of("blocks")

    /**
     * Built once per adapter from the Moshi instance; the field name argument is used to label
     * errors.
     */
    private val listOfSlackElementAdapter: JsonAdapter<List<SlackElement>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                SlackElement::class.java,
            ),
            emptySet(),
            "blocks",
        )

    override fun toString(): String = "GeneratedJsonAdapter(${"SlackMessage"})"

    override fun fromJson(reader: JsonReader): SlackMessage {
        var blocks: List<SlackElement>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // blocks is required and non-null: a null value throws unexpectedNull here, a
                    // missing key throws missingProperty after endObject, and an empty array is
                    // accepted.
                    blocks = listOfSlackElementAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "blocks",
                        "blocks",
                        reader,
                    )
                }

                -1 -> {
                    // Unrecognized keys are skipped, so extra fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SlackMessage(
            blocks = blocks ?: throw Util.missingProperty("blocks", "blocks", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: SlackMessage?) {
        requireNotNull(value_) {
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        }
        writer.beginObject()
        writer.name("blocks")
        // Blocks are written in list order through the same delegate used for reading.
        listOfSlackElementAdapter.toJson(writer, value_.blocks)
        writer.endObject()
    }
}
