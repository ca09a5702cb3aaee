/*
 * Moshi adapter for ChangeEmailRequestDto. Reading walks the object once, matches keys against the
 * option list, skips unknown keys and records the fields it saw in a bit mask. The mask then picks
 * the plain constructor or the Kotlin default-arguments constructor. Writing emits both keys in a
 * fixed order.
 */
package com.jalderex.jobs.feature.settings.account.changeemail.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChangeEmailRequestDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChangeEmailRequestDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("email", "password")
  
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "email")
  
    @Volatile
    private var constructorCache: Constructor<ChangeEmailRequestDto>? = null

    override fun fromJson(reader: JsonReader): ChangeEmailRequestDto {
        var email: String? = null
        var password: String? = null
        // Starts with every bit set; any bit still set at the end marks a parameter that must take
        // its default.
        var mask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    email = stringAdapter.fromJson(reader)
                    // Clears bit 0 even when the JSON value is null, because the key was present.
                    mask = mask and (0xfffffffe).toInt()
                }
                1 -> {
                    password = stringAdapter.fromJson(reader)
                    mask = mask and (0xfffffffd).toInt()
                }
            }
        }
        reader.endObject()
        // For {"email":"a","password":"b"}, bits 0 and 1 are cleared from -1, giving 0xfffffffc,
        // so every argument is known.
        if (mask == (0xfffffffc).toInt()) {
            // All parameters have defaults, no need to use the constructor marker
            @Suppress("UNCHECKED_CAST")
            return ChangeEmailRequestDto(
                email = email,
                password = password,
            )
        } else {
            // For {"email":"a"} the mask stays 0xfffffffe, and bit 1 tells the default-arguments
            // constructor to default password. The reflected constructor is cached in a volatile
            // field, so concurrent first calls at worst repeat the lookup.
            val localConstructor: Constructor<ChangeEmailRequestDto> = this.constructorCache ?:
                    ChangeEmailRequestDto::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorCache = it }
            return localConstructor.newInstance(
                email,
                password,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ChangeEmailRequestDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("password")
        stringAdapter.toJson(writer, value.password)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ChangeEmailRequestDto").append(')')
    }
}
