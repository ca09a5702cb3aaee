/*
 * Converts UserProfileSaveError to and from a JSON object keyed "reason" and "message". fromJson
 * records in a bit mask which keys appeared, then calls the primary constructor when both did, or
 * else Kotlin's synthetic default-argument constructor, found by reflection and cached. toJson
 * writes both keys in a fixed order and throws on a null value.
 */
package com.jalderex.jobs.feature.profile.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class UserProfileSaveErrorJsonAdapter(moshi: Moshi) : JsonAdapter<UserProfileSaveError>() {
    private val options: JsonReader.Options = JsonReader.Options.of("reason", "message")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "reason")

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("UserProfileSaveError").append(')')
    }

    @Volatile
    private var constructorRef: Constructor<UserProfileSaveError>? = null

    override fun fromJson(reader: JsonReader): UserProfileSaveError {
        var reason: String? = null
        var message: String? = null
        // All bits start set; each bit cleared below marks a parameter that was read and so must
        // not take its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    reason = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    message = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                -1 -> {
                    // Keys not in options are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reading both keys clears bits 0 and 1 of -1, giving -4; with only reason present the
        // mask is -2, so bit 1 stays set and message takes its default.
        return if (mask0 == -4) {
            UserProfileSaveError(
                reason = reason,
                message = message,
            )
        } else {
            // The lookup is cached after the first use; the trailing Int and marker parameters are
            // the mask and the placeholder Kotlin adds for default arguments.
            val localReference = this.constructorRef ?: UserProfileSaveError::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            val instance = localReference.newInstance(
                reason,
                message,
                mask0,
                null
            )
            instance
        }
    }

    override fun toJson(writer: JsonWriter, value: UserProfileSaveError?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reason")
        stringAdapter.toJson(writer, value.reason)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }
}
