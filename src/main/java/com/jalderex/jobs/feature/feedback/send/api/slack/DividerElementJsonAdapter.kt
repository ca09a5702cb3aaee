/*
 * Reads and writes DividerElement as a JSON object with no fields: every incoming name is skipped,
 * and the output is always an empty object.
 */
package com.jalderex.jobs.feature.feedback.send.api.slack

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DividerElementJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DividerElement>() {

    /**
     * An empty option set makes selectName return -1 for every name, so the loop skips each pair.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun toString(): String = "GeneratedJsonAdapter(${"DividerElement"})"

    override fun fromJson(reader: JsonReader): DividerElement {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The result does not depend on the input's content, only on it being a well-formed
        // object.
        return DividerElement()
    }

    override fun toJson(writer: JsonWriter, value_: DividerElement?) {
        requireNotNull(value_) {
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        }
        writer.beginObject()
        writer.endObject()
    }
}
