/*
 * Reads and writes JobCountResult for Moshi. fromJson collects result and metaData from the
 * object's keys, then checks which ones are required before building the result. toJson always
 * writes both keys.
 */
package com.jalderex.jobs.screens.jobs.data.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class JobCountResultJsonAdapter(moshi: Moshi) : JsonAdapter<JobCountResult>() {
  @JvmField
  val options: JsonReader.Options = JsonReader.Options.of("result", "metaData")

  @JvmField
  val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "result")
  @JvmField
  val metaDataAdapter: JsonAdapter<List<MetaData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MetaData::class.java), emptySet(),
      "metaData")

  override fun fromJson(reader: JsonReader): JobCountResult {
    var result: Int? = null
    var metaData: List<MetaData>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for result or metaData throws a JsonDataException through
        // Util.unexpectedNull, even though metaData itself may be left out.
        0 -> result = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result", reader)
        1 -> metaData = metaDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metaData",
            "metaData", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing result throws through Util.missingProperty, while a missing metaData becomes an
    // empty list, matching the constructor default. For example, {"result":3} gives
    // JobCountResult(3, []), while {"metaData":[]} fails.
    return JobCountResult(
        result = result ?: throw Util.missingProperty("result", "result", reader),
        metaData = metaData ?: emptyList()
    )
  }

  override fun toJson(writer: JsonWriter, value: JobCountResult?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("result")
    intAdapter.toJson(writer, value.result)

    writer.name("metaData")
    metaDataAdapter.toJson(writer, value.metaData)

    writer.endObject()
  }

  /**
   * 36 is the exact length of GeneratedJsonAdapter(JobCountResult).
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("JobCountResult").append(')') }
}
