/*
 * Converts UserProfileRequest to and from a JSON object with two required string fields, firstName
 * and lastName, using Moshi's streaming reader and writer. Reading matches each name against a
 * prebuilt options table, keeps the last value when a name repeats, skips unknown names, and
 * rejects explicit nulls and missing fields. Writing always emits both fields in that order.
 */
package com.jalderex.jobs.feature.postregistration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [UserProfileRequest].
 */
internal class UserProfileRequestJsonAdapter(moshi: Moshi) : JsonAdapter<UserProfileRequest>() {
    /**
     * The indices 0 and 1 that selectName returns follow the order of the names given here.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("firstName", "lastName")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "firstName")

    override fun fromJson(reader: JsonReader): UserProfileRequest {
        var firstName: String? = null
        var lastName: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws at once here, while an absent key is only caught after the
                // loop.
                0 -> firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName", "firstName", reader)
                1 -> lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName", "lastName", reader)
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so both the name
                    // and its value must be skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example, {"firstName":"A"} gets here with lastName still null and throws
        // missingProperty for lastName.
        return UserProfileRequest(
            firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
            lastName ?: throw Util.missingProperty("lastName", "lastName", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: UserProfileRequest?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("firstName")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        stringAdapter.toJson(writer, value_.lastName)
        writer.endObject()
    }

    override fun toString(): String {
        // The 40 only presizes the builder, and the text is the same for every instance.
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("UserProfileRequest").append(')')
        }
    }
}
