/*
 * Reads and writes CvReviewDto as a JSON object with one boolean key, "result". fromJson matches
 * each name in the object against the prepared options and collects the value. It builds the DTO
 * only after the whole object is consumed. toJson writes that one key back.
 */
package com.jalderex.jobs.feature.cvreview.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CvReviewDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CvReviewDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "result")

  public override fun toJson(writer: JsonWriter, value: CvReviewDto?): Unit {
    if (value == null) {
      // A null DTO is rejected rather than written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    booleanAdapter.toJson(writer, value.result)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): CvReviewDto {
    // This stays null until "result" is read, so a missing key is caught after the loop.
    var result_: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here, and a repeated key keeps its last value.
        0 -> result_ = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped along with their values, so extra fields in the response do
          // not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CvReviewDto(
      result = result_ ?: throw Util.missingProperty("result", "result", reader)
    )
  }

  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("CvReviewDto").append(')')
    }
}
