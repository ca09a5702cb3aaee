/*
 * Reads and writes UpdateCVVisibilityRequest as a JSON object holding one Boolean,
 * isVisibleForSearch. fromJson walks the object, keeps the last value seen for that key and
 * ignores every other key. It builds the request only after endObject, and fails on either a null
 * value or a missing key. toJson rejects a null request and writes the single field.
 */
package com.jalderex.jobs.screens.manage.cv.visibility

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateCVVisibilityRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpdateCVVisibilityRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("isVisibleForSearch")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isVisibleForSearch")

    override fun fromJson(reader: JsonReader): UpdateCVVisibilityRequest {
        var isVisible: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails here, before the rest of the object is read, whereas an absent
                // key fails only when the request is built below.
                0 -> isVisible = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "isVisibleForSearch",
                        "isVisibleForSearch",
                        reader
                    )

                -1 -> {
                    // An unknown key such as {"extra":1} is dropped: its name is skipped first,
                    // then its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UpdateCVVisibilityRequest(
            isVisible
                ?: throw Util.missingProperty(
                    "isVisibleForSearch",
                    "isVisibleForSearch",
                    reader
                )
        )
    }

    override fun toJson(writer: JsonWriter, value: UpdateCVVisibilityRequest?) {
        if (value == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("isVisibleForSearch")
        booleanAdapter.toJson(writer, value.isVisibleForSearch)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UpdateCVVisibilityRequest)"
}
