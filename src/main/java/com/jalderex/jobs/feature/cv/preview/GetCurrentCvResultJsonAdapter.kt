/*
 * Converts the JSON object with a CV's "content" and "filename" strings to and from
 * GetCurrentCvResult through Moshi. Reading accepts the two keys in any order, skips unknown keys,
 * and throws if either value is JSON null or missing. Writing always emits both keys, content
 * first.
 */
package com.jalderex.jobs.feature.cv.preview

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class GetCurrentCvResultJsonAdapter(moshi: Moshi) : JsonAdapter<GetCurrentCvResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("content", "filename")

  /**
   * One String adapter is shared by both fields, since each is a plain non-null string.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "content")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("GetCurrentCvResult").append(')') }

  override fun fromJson(reader: JsonReader): GetCurrentCvResult {
    var content: String? = null
    var filename: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is "content" and 1 is "filename", following the order passed to Options.of.
      when (reader.selectName(options)) {
        0 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
            "content", reader)
        1 -> filename = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filename",
            "filename", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"filename":"a.pdf"} passes the loop without error, but the missing content is
    // caught here and a missing-property error is thrown before filename is checked.
    return GetCurrentCvResult(
        content = content ?: throw Util.missingProperty("content", "content", reader),
        filename = filename ?: throw Util.missingProperty("filename", "filename", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetCurrentCvResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    stringAdapter.toJson(writer, value_.content)
    writer.name("filename")
    stringAdapter.toJson(writer, value_.filename)
    writer.endObject()
  }
}
