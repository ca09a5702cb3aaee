/*
 * Reads and writes UserProfileSaveError as a JSON object with "reason" and "message" string
 * fields, both through one shared String adapter. fromJson records in a bitmask which fields
 * appeared. When both appeared it calls the ordinary constructor. Otherwise it passes the mask to
 * a reflectively found default-argument constructor, so missing fields take their declared
 * defaults. That constructor is looked up once and cached in a volatile field.
 */
package com.jalderex.jobs.core.profile.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class UserProfileSaveErrorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserProfileSaveError>() {

    private val options: JsonReader.Options = JsonReader.Options.of("reason", "message")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "reason"
    )

    @Volatile
    private var constructorRef: Constructor<UserProfileSaveError>? = null

    override fun fromJson(reader: JsonReader): UserProfileSaveError {
        reader.beginObject()
        // Bits stay set for properties that were not present in the JSON
        var mask0 = -1
        var reason: String? = null
        var message: String? = null

        while (reader.hasNext()) {
            // selectName returns the index of the name in options, or -1 for any other name, which
            // is then skipped together with its value.
            when (reader.selectName(options)) {
                0 -> {
                    reason = stringAdapter.fromJson(reader)
                    // Reading both fields clears bits 0 and 1, turning -1 into 0xFFFFFFFC.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    message = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Example: JSON with only "message" leaves mask -3 with bit 0 still set, so the reflective
        // path runs and reason gets its default.
        return if (mask0 == 0xFFFFFFFC.toInt()) {
            UserProfileSaveError(
                reason = reason,
                message = message
            )
        } else {
            // Two threads may both look up the constructor, and either result works; @Volatile
            // makes the stored one visible to other threads.
            val localConstructor = this.constructorRef
                ?: UserProfileSaveError::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }

            localConstructor.newInstance(reason, message, mask0, null)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: UserProfileSaveError?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reason")
        stringAdapter.toJson(writer, value_.reason)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(")
        append("UserProfileSaveError")
        append(')')
    }
}
