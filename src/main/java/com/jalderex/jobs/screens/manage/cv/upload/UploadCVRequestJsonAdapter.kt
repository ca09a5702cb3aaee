/*
 * Converts UploadCVRequest to and from a JSON object with Moshi. One String adapter serves both
 * text fields and a Boolean adapter serves the flag. fromJson walks the object's names, keeps each
 * value in a nullable local, and builds the request only after the object is closed, so every
 * field must be present and non-null. toJson writes all three names in a fixed order.
 */
package com.jalderex.jobs.screens.manage.cv.upload

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UploadCVRequestJsonAdapter(moshi: Moshi) : JsonAdapter<UploadCVRequest>() {

    /**
     * The position in this list is the index that selectName returns, so it must match the
     * branches in fromJson: 0 is filename, 1 is content and 2 is isVisibleForSearch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("filename", "content", "isVisibleForSearch")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "filename")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isVisibleForSearch")

    override fun fromJson(reader: JsonReader): UploadCVRequest {
        var filename: String? = null
        var content: String? = null
        var isVisible: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key repeats, the later value overwrites the earlier one, so the last
                // occurrence wins; an explicit JSON null fails at once.
                0 -> filename = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("filename", "filename", reader)

                1 -> content = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("content", "content", reader)

                2 -> isVisible = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isVisibleForSearch", "isVisibleForSearch", reader)

                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so both the name
                    // and its value must be skipped to keep the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An absent key is only detected here, once the whole object has been read.
        return UploadCVRequest(
            filename = filename ?: throw Util.missingProperty("filename", "filename", reader),
            content = content ?: throw Util.missingProperty("content", "content", reader),
            isVisibleForSearch = isVisible
                ?: throw Util.missingProperty("isVisibleForSearch", "isVisibleForSearch", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: UploadCVRequest?) {
        if (value == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("filename"); stringAdapter.toJson(writer, value.filename)
        writer.name("content"); stringAdapter.toJson(writer, value.content)
        writer.name("isVisibleForSearch"); booleanAdapter.toJson(writer, value.isVisibleForSearch)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UploadCVRequest)"
}
