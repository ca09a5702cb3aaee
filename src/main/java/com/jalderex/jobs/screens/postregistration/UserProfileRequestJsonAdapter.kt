/*
 * Reads and writes UserProfileRequest as a JSON object with the keys firstName and lastName, in
 * the shape of a Moshi generated adapter. A single string adapter, fetched from Moshi at
 * construction, handles both values.
 */
package com.jalderex.jobs.screens.postregistration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserProfileRequestJsonAdapter(moshi: Moshi) : JsonAdapter<UserProfileRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("firstName", "lastName")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "firstName")

    override fun fromJson(reader: JsonReader): UserProfileRequest {
        reader.beginObject()
        var firstName: String? = null
        var lastName: String? = null
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any other key; for
            // {"firstName":"A","lastName":"B","age":3}, age hits -1 and its value is skipped. A
            // repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName", "firstName", reader)
                1 -> lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName", "lastName", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UserProfileRequest(
            firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
            lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserProfileRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both fields are always written, firstName first, and neither may be null.
        writer.beginObject()
        writer.name("firstName")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        stringAdapter.toJson(writer, value_.lastName)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(40).append("GeneratedJsonAdapter(").append("UserProfileRequest").append(')').toString()
}
