/*
 * Moshi adapter that converts UpdateCoverLetterRequest to and from a JSON object with the single
 * key coverLetterText. fromJson matches each name against a prebuilt options table, fills the one
 * field and skips every other key. toJson writes that key through the nullable string adapter.
 */
package com.jalderex.jobs.feature.application.coverletter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UpdateCoverLetterRequestJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateCoverLetterRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("coverLetterText")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "coverLetterText")

  override fun toString(): String = "GeneratedJsonAdapter(UpdateCoverLetterRequest)"

  override fun fromJson(reader: JsonReader): UpdateCoverLetterRequest {
    var coverLetterText: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for coverLetterText and -1 for any other name. A repeated key
      // overwrites the earlier value, and a missing key leaves the text null.
      when (reader.selectName(options)) {
        0 -> coverLetterText = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UpdateCoverLetterRequest(
        coverLetterText = coverLetterText
    )
  }

  override fun toJson(writer: JsonWriter, value: UpdateCoverLetterRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("coverLetterText")
    nullableStringAdapter.toJson(writer, value.coverLetterText)
    writer.endObject()
  }
}
