/*
 * Moshi adapter that reads and writes UpdateCVVisibilityRequest as a one-field JSON object.
 * fromJson walks the object's names through selectName, keeps only isVisibleForSearch and skips
 * the rest; toJson writes that single field.
 */
package com.jalderex.jobs.feature.cv.visibility

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UpdateCVVisibilityRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpdateCVVisibilityRequest>() {
  /**
   * selectName returns index 0 for isVisibleForSearch and -1 for any other name, which drives the
   * when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isVisibleForSearch")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isVisibleForSearch")

  public override fun fromJson(reader: JsonReader): UpdateCVVisibilityRequest {
    // Stays null until the field is read, so a missing field can be told apart from false. If the
    // name repeats, the last value wins.
    var isVisibleForSearch: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws here rather than leaving the field unset.
        0 -> isVisibleForSearch = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "isVisibleForSearch", "isVisibleForSearch", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing isVisibleForSearch throws, so an object such as {} is never turned into a request.
    return UpdateCVVisibilityRequest(
        isVisibleForSearch = isVisibleForSearch ?: throw Util.missingProperty("isVisibleForSearch",
            "isVisibleForSearch", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: UpdateCVVisibilityRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isVisibleForSearch")
    booleanAdapter.toJson(writer, value_.isVisibleForSearch)
    writer.endObject()
  }

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("UpdateCVVisibilityRequest").append(')')
    }
}
