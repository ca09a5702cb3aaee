/*
 * Reads and writes ChangePasswordRequestDto JSON by key name, tracking which keys were present so
 * absent ones keep their Kotlin defaults.
 */
package com.jalderex.jobs.feature.settings.account.changepassword.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ChangePasswordRequestDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ChangePasswordRequestDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("password", "newPassword")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      kotlin.collections.emptySet(), "password")

  @Volatile
  private var constructorRef: Constructor<ChangePasswordRequestDto>? = null

  override fun fromJson(reader: JsonReader): ChangePasswordRequestDto {
    reader.beginObject()
    var password: String? = null
    var newPassword: String? = null

    // Bit mask of parameters still needing defaults: starts as all ones (-1); reading password
    // clears bit 0 (-2) and reading newPassword clears bit 1, so reading both gives -4.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> password = stringAdapter.fromJson(reader).also { mask0 = mask0 and 1.inv() }
        1 -> newPassword = stringAdapter.fromJson(reader).also { mask0 = mask0 and 2.inv() }
        -1 -> {
          // Unknown keys are skipped, name and value, so extra fields do not fail parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == -4) {
      return ChangePasswordRequestDto(
        password = password,
        newPassword = newPassword
      )
    } else {
      // A key was missing: use Kotlin's default-argument constructor (two strings, the mask, a
      // marker), looked up once by reflection and cached in the volatile field; for example,
      // reading only password leaves mask -2, so newPassword takes its default.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ChangePasswordRequestDto> =
          this.constructorRef ?:
              ChangePasswordRequestDto::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      return localConstructor.newInstance(
        /* password = */password,
        /* newPassword = */newPassword,
        /* mask0 = */mask0,
        /* constructorMarker = */null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ChangePasswordRequestDto?) {
    // Null is rejected here; callers needing null output must wrap the adapter with nullSafe().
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
      append("GeneratedJsonAdapter(").append("ChangePasswordRequestDto").append(')') }
}
