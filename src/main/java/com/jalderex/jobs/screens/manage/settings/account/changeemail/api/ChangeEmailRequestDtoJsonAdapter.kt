/*
 * Reads and writes ChangeEmailRequestDto as a JSON object keyed "email" and "password". fromJson
 * notes in a bitmask which keys appeared. It then builds the DTO through its plain constructor or,
 * if a key was missing, through the default-argument constructor, which is found by reflection
 * once and cached.
 */
package com.jalderex.jobs.screens.manage.settings.account.changeemail.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChangeEmailRequestDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChangeEmailRequestDto>() {
    /**
     * Key order fixes selectName's result: 0 for email, 1 for password, -1 otherwise.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email", "password")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "email")

    /**
     * Filled on the first fromJson call that needs it and reused afterwards.
     */
    @Volatile
    private var constructorRef: Constructor<ChangeEmailRequestDto>? = null

    override fun fromJson(reader: JsonReader): ChangeEmailRequestDto {
        var email: String? = null
        var password: String? = null
        // All bits start set; reading email clears bit 0 and reading password clears bit 1, even
        // when the value is a JSON null.
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    email = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffe.toInt()
                }
                1 -> {
                    password = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown keys and their values are skipped, not rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both keys seen leaves 0xfffffffc, so the plain constructor suffices.
        return if (mask1 == 0xfffffffc.toInt()) {
            ChangeEmailRequestDto(
                email,
                password
            )
        } else {
            // Set bits tell the constructor which parameters take their defaults; with only email
            // present the mask is 0xfffffffe, so password defaults.
            val localConstructor: Constructor<ChangeEmailRequestDto> = this.constructorRef ?:
                ChangeEmailRequestDto::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                email,
                password,
                mask1,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ChangeEmailRequestDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("password")
        stringAdapter.toJson(writer, value_.password)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ChangeEmailRequestDto").append(')')
    }
}
