/*
 * Moshi adapter that converts UploadCVRequest to and from a JSON object with the keys filename,
 * content and isVisibleForSearch. Reading fills three nullable locals by key, skips unknown keys,
 * then builds the request, failing if any key was absent or null. Writing emits the three keys in
 * that order and rejects a null value.
 */
package com.jalderex.jobs.feature.cv.upload

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UploadCVRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UploadCVRequest>() {
    /**
     * The position of each name here is the index selectName returns, so it must stay in step with
     * the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "filename",
        "content",
        "isVisibleForSearch"
    )
    /**
     * One String adapter serves both filename and content.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "filename"
    )
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "isVisibleForSearch"
    )

    override fun fromJson(reader: JsonReader): UploadCVRequest {
        var filename: String? = null
        var content: String? = null
        var isVisibleForSearch: Boolean? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // If a key appears twice, the later value wins.
            when (reader.selectName(options)) {
                0 -> filename = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "filename", "filename", reader
                )

                1 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "content", "content", reader
                )

                2 -> isVisibleForSearch = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isVisibleForSearch", "isVisibleForSearch", reader)

                -1 -> {
                    // Names not in options give -1, and both the name and its value must be
                    // skipped to keep the reader positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UploadCVRequest(
            filename
                ?: throw Util.missingProperty("filename", "filename", reader),
            content
                ?: throw Util.missingProperty("content", "content", reader),
            isVisibleForSearch
                ?: throw Util.missingProperty("isVisibleForSearch", "isVisibleForSearch", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: UploadCVRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("filename")
        stringAdapter.toJson(writer, value.filename)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("isVisibleForSearch")
        booleanAdapter.toJson(writer, value.isVisibleForSearch)
        writer.endObject()
    }

    /**
     * 37 is the length of the built text, GeneratedJsonAdapter(UploadCVRequest).
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("UploadCVRequest").append(')')
    }

}
