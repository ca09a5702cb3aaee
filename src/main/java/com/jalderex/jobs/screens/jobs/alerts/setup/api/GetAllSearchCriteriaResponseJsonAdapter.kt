/*
 * Converts GetAllSearchCriteriaResponse to and from a JSON object whose result key holds an array
 * of SearchCriteriaDto. Each element is handled by the adapter that Moshi supplies for that type.
 * Reading skips unknown keys, and result must be present and non-null.
 */
package com.jalderex.jobs.screens.jobs.alerts.setup.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetAllSearchCriteriaResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetAllSearchCriteriaResponse>() {

  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val resultAdapter: JsonAdapter<List<SearchCriteriaDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SearchCriteriaDto::class.java),
      emptySet(), "result")

  override fun fromJson(reader: JsonReader): GetAllSearchCriteriaResponse {
    reader.beginObject()
    var result: List<SearchCriteriaDto>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->
          result = resultAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("result", "result", reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetAllSearchCriteriaResponse(
        result = result ?: throw Util.missingProperty("result", "result", reader)
    )
  }

  /**
   * Writing emits only the result key, so extra fields skipped during reading do not survive a
   * read-then-write round trip.
   */
  override fun toJson(writer: JsonWriter, value_: GetAllSearchCriteriaResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    resultAdapter.toJson(writer, value_.result)
    writer.endObject()
  }

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("GetAllSearchCriteriaResponse").append(')')
  }
}
