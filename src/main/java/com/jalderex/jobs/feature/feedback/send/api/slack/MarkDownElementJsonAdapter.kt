/*
 * Converts MarkDownElement to and from JSON with Moshi, mapping its one required string property
 * to the text key and skipping any other keys on input.
 */
package com.jalderex.jobs.feature.feedback.send.api.slack

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MarkDownElementJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MarkDownElement>() {

    private val options: JsonReader.Options = JsonReader.Options.of("text")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "text",
        )

    override fun toString(): String = "GeneratedJsonAdapter(${"MarkDownElement"})"

    override fun fromJson(reader: JsonReader): MarkDownElement {
        var text: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null for text fails at once with unexpectedNull, since the
                    // property is non-nullable; if the key appears twice, the last value wins.
                    text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "text",
                        "text",
                        reader,
                    )
                }

                -1 -> {
                    // Both the name and its whole value, nested or not, are consumed, so reading
                    // resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing text key ends in missingProperty; for example {"other":1} throws here after
        // the whole object has been read.
        return MarkDownElement(
            text = text ?: throw Util.missingProperty("text", "text", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: MarkDownElement?) {
        requireNotNull(value_) {
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.endObject()
    }
}
