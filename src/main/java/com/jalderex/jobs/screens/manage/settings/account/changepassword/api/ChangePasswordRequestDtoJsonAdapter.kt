/*
 * Serializes ChangePasswordRequestDto to and from a JSON object with "password" and "newPassword"
 * keys. Reading marks each key it finds by clearing a bit in a mask. The mask then picks between
 * the two-argument constructor and the reflective default-argument constructor, which is cached
 * after the first lookup. Writing emits password, then newPassword.
 */
package com.jalderex.jobs.screens.manage.settings.account.changepassword.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChangePasswordRequestDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChangePasswordRequestDto>() {
    /**
     * Indexes follow this order: selectName yields 0 for password, 1 for newPassword and -1 for
     * other names.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("password", "newPassword")

    /**
     * One String adapter serves both fields, since both have type String?.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "password")

    @Volatile
    private var constructorRef: Constructor<ChangePasswordRequestDto>? = null

    override fun fromJson(reader: JsonReader): ChangePasswordRequestDto {
        var password: String? = null
        var newPassword: String? = null
        // Starts as all ones; password clears bit 0 and newPassword clears bit 1, whether the
        // value read is a string or null.
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    password = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffe.toInt()
                }
                1 -> {
                    newPassword = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unrecognized names are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only when both keys appeared is the mask 0xfffffffc, so no defaulting is required.
        return if (mask1 == 0xfffffffc.toInt()) {
            ChangePasswordRequestDto(
                password,
                newPassword
            )
        } else {
            // With a key missing, its bit stays set and the constructor applies that parameter's
            // default; only newPassword present gives 0xfffffffd, so password becomes null.
            val localConstructor: Constructor<ChangePasswordRequestDto> = this.constructorRef ?:
                ChangePasswordRequestDto::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                password,
                newPassword,
                mask1,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ChangePasswordRequestDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("password")
        stringAdapter.toJson(writer, value_.password)
        writer.name("newPassword")
        stringAdapter.toJson(writer, value_.newPassword)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("ChangePasswordRequestDto").append(')')
    }
}
