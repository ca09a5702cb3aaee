/*
 * Converts UpdateSearchCriteriaResponse to and from JSON with Moshi, routing result through a long
 * adapter and metaData through a list adapter. Both keys are required: fromJson rejects an
 * explicit null inside the loop and a missing key after it. Unknown keys are skipped, and toJson
 * always writes result then metaData.
 */
package com.jalderex.jobs.screens.jobs.alerts.setup.api

import com.jalderex.jobs.screens.jobs.data.json.MetaData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
class UpdateSearchCriteriaResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpdateSearchCriteriaResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result", "metaData")

  /**
   * Long::class.java is the primitive long here, unlike the boxed type used in the criteria
   * adapter, and this matches the non-null result property.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "result")

  private val metaDataAdapter: JsonAdapter<List<MetaData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MetaData::class.java),
      emptySet(), "metaData")

  override fun fromJson(reader: JsonReader): UpdateSearchCriteriaResponse {
    var result: Long? = null
    var metaData: List<MetaData>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for result is rejected at once rather than left for the missing-key check.
        0 -> result = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result",
                reader)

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
    // Missing keys are checked in argument order, so a body with neither key reports result first,
    // and {"result": 3} alone fails on metaData.
    return UpdateSearchCriteriaResponse(
        result = result ?: throw Util.missingProperty("result", "result", reader),
        metaData = metaData ?: throw Util.missingProperty("metaData", "metaData", reader)
    )
  }

  /**
   * Refuses a null value. Both properties are non-null, so both keys are always written.
   */
  override fun toJson(writer: JsonWriter, value: UpdateSearchCriteriaResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    longAdapter.toJson(writer, value.result)
    writer.name("metaData")
    metaDataAdapter.toJson(writer, value.metaData)
    writer.endObject()
  }

  /**
   * A capacity of 50 is the exact length: 21 for "GeneratedJsonAdapter(", 28 for
   * "UpdateSearchCriteriaResponse" and 1 for ')'.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("UpdateSearchCriteriaResponse").append(')')
  }
}
