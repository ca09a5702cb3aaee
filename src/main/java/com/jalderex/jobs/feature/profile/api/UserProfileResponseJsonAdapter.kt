/*
 * Unwraps the profile from a JSON envelope whose "result" member holds the UserProfileDto,
 * delegating that member to the UserProfileDto adapter obtained from Moshi. fromJson throws if
 * "result" is missing or null and skips every other name. toJson writes the same one-member
 * envelope.
 */
package com.jalderex.jobs.feature.profile.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserProfileResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UserProfileResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val userProfileDtoAdapter: JsonAdapter<UserProfileDto> = moshi.adapter(
        UserProfileDto::class.java, emptySet(),
        "result"
    )

    override fun fromJson(reader: JsonReader): UserProfileResponse {
        reader.beginObject()
        var result: UserProfileDto? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated "result" replaces the earlier value; a JSON null here throws
                // immediately instead of being stored.
                0 -> result = userProfileDtoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "result", "result", reader
                    )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped along with the name to keep the reader aligned on
                    // the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With no defaulted property, there is no mask or reflective constructor here.
        return UserProfileResponse(
            result = result ?: throw Util.missingProperty("result", "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: UserProfileResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        userProfileDtoAdapter.toJson(writer, value.result)
        writer.endObject()
    }

    /**
     * Capacity 41 is the exact length: 21 characters of "GeneratedJsonAdapter(", 19 of the class
     * name and one parenthesis.
     */
    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("UserProfileResponse").append(')')
        }
}
