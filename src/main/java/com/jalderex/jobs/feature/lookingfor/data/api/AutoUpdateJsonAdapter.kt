/*
 * Converts AutoUpdate to and from JSON with Moshi, using a boolean adapter obtained from the given
 * Moshi instance. Reading requires the "autoUpdate" key with a non-null value and skips every
 * other key. Writing emits just that key.
 */
package com.jalderex.jobs.feature.lookingfor.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AutoUpdateJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AutoUpdate>() {

  /**
   * selectName gives 0 for "autoUpdate" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("autoUpdate")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
    Boolean::class.java,
    emptySet(),
    "autoUpdate"
  )

  override fun fromJson(reader: JsonReader): AutoUpdate {
    var autoUpdate: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          autoUpdate = booleanAdapter.fromJson(reader)
          // Rejects a null result, since AutoUpdate needs a non-null Boolean.
          if (autoUpdate == null) throw Util.unexpectedNull(
            "autoUpdate",
            "autoUpdate",
            reader
          )
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Still null here means the key never appeared, so a missing-property error is thrown, e.g.
    // for {}.
    return AutoUpdate(
      autoUpdate = autoUpdate ?: throw Util.missingProperty(
        "autoUpdate",
        "autoUpdate",
        reader
      )
    )
  }

  override fun toJson(writer: JsonWriter, value: AutoUpdate?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("autoUpdate")
    booleanAdapter.toJson(writer, value.autoUpdate)
    writer.endObject()
  }

  /**
   * Result is GeneratedJsonAdapter(AutoUpdate).
   */
  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("AutoUpdate").append(')')
  }
}
