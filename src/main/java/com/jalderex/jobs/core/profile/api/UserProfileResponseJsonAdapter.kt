/*
 * Reads and writes a wrapper object whose only key, result, holds a UserProfileDto handled by the
 * adapter Moshi supplies for that type. Unknown keys are skipped. result must be present and
 * non-null: fromJson throws unexpectedNull for an explicit null and missingProperty for an absent
 * key. toJson refuses a null wrapper and writes result through the same child adapter.
 */
package com.jalderex.jobs.core.profile.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserProfileResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserProfileResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")
  private val resultAdapter: JsonAdapter<UserProfileDto> =
    moshi.adapter(UserProfileDto::class.java, emptySet(), "result")

  override fun fromJson(reader: JsonReader): UserProfileResponse {
    var result: UserProfileDto? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }

        0 ->
          result =
            resultAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("result", "result", reader)
      }
    }
    reader.endObject()

    // If result appears more than once, the last value read is the one kept.
    return UserProfileResponse(result ?: throw Util.missingProperty("result", "result", reader))
  }

  override fun toJson(
    writer: JsonWriter,
    value: UserProfileResponse?,
  ) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    resultAdapter.toJson(writer, value.result)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(UserProfileResponse)"
}
