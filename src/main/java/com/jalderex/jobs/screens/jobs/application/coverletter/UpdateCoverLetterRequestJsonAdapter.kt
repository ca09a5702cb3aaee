/*
 * Converts UpdateCoverLetterRequest to and from a JSON object with one coverLetterText key. The
 * string value is passed to an adapter taken from Moshi. When reading, unknown keys are skipped
 * and a missing key leaves the text null. When writing, the key is always emitted.
 */
package com.jalderex.jobs.screens.jobs.application.coverletter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UpdateCoverLetterRequestJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateCoverLetterRequest>() {
    /**
     * selectName returns 0 for this name and -1 for any other.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("coverLetterText")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "coverLetterText")

    override fun fromJson(reader: JsonReader): UpdateCoverLetterRequest {
        var coverLetterText: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the key appears more than once, the last value wins.
                0 -> coverLetterText = stringAdapter.fromJson(reader)
                -1 -> {
                    // A -1 match leaves the name unread, so it must be skipped before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UpdateCoverLetterRequest(
            coverLetterText = coverLetterText,
        )
    }

    override fun toJson(writer: JsonWriter, value_: UpdateCoverLetterRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coverLetterText")
        stringAdapter.toJson(writer, value_.coverLetterText)
        writer.endObject()
    }

    /**
     * The 46 is a capacity hint that equals the output length: 21 + 24 + 1 characters.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("UpdateCoverLetterRequest").append(')') }
}
