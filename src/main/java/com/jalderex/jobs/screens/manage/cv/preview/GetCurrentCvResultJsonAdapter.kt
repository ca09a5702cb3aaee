/*
 * Reads and writes GetCurrentCvResult as a JSON object with "content" and "filename" string keys.
 * fromJson collects each field into a nullable local while walking the keys in any order, then
 * builds the result only after endObject. A key that is present but null throws at once, while a
 * key that never appears throws when the object is built. toJson writes content first, then
 * filename.
 */
package com.jalderex.jobs.screens.manage.cv.preview

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class GetCurrentCvResultJsonAdapter(moshi: Moshi) : JsonAdapter<GetCurrentCvResult>() {
    private val options: JsonReader.Options = JsonReader.Options.of("content", "filename")
    /**
     * This adapter is shared by both keys, since content and filename are both non-null String
     * values.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "content")

    override fun fromJson(reader: JsonReader): GetCurrentCvResult {
        var content: String? = null
        var filename: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    content = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "content", "content",
                        reader
                    )
                }
                // Example: {"filename":"cv.pdf"} fills filename here but leaves content null, so
                // the build step below throws missingProperty for content.
                1 -> {
                    filename = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "filename", "filename",
                        reader
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetCurrentCvResult(
            content = content ?: throw missingProperty("content", "content", reader),
            filename = filename ?: throw missingProperty("filename", "filename", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GetCurrentCvResult?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("filename")
        stringAdapter.toJson(writer, value.filename)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("GetCurrentCvResult").append(')')
    }
}
