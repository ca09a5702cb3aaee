/*
 * Converts the JSON object holding the current CV to and from GetCurrentCvResponse with Moshi,
 * handing the single "result" field to the adapter Moshi supplies for GetCurrentCvResult. Reading
 * walks the object's names, keeps the "result" value, skips every other field, and throws if
 * "result" is JSON null or absent.
 */
package com.jalderex.jobs.feature.cv.preview

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class GetCurrentCvResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetCurrentCvResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val resultAdapter: JsonAdapter<GetCurrentCvResult> = moshi.adapter(GetCurrentCvResult::class.java, emptySet(),
      "result")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("GetCurrentCvResponse").append(')') }

  override fun fromJson(reader: JsonReader): GetCurrentCvResponse {
    var result: GetCurrentCvResult? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the position of the name in options, so 0 means "result" and -1 means
      // any name not listed.
      when (reader.selectName(options)) {
        0 -> result = resultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If "result" appears twice only the last value is kept; an object without it throws here
    // after the whole object has been consumed.
    return GetCurrentCvResponse(
        result = result ?: throw Util.missingProperty("result", "result", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetCurrentCvResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    resultAdapter.toJson(writer, value_.result)
    writer.endObject()
  }
}
