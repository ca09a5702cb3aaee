/*
 * Reads and writes a GetJobByIdResponse as a JSON object with the keys "metaData" and "result".
 * Each value goes through an adapter taken from the Moshi instance given to the constructor.
 * Reading keeps both values null until their keys are seen.
 */
package com.jalderex.jobs.feature.jobs.data

import com.jalderex.jobs.feature.jobs.data.json.MetaData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GetJobByIdResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetJobByIdResponse>() {
  /**
   * The order of these names sets the indexes that selectName returns in fromJson: 0 is metaData
   * and 1 is result.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("metaData", "result")

  private val metaDataAdapter: JsonAdapter<List<MetaData>?> = moshi.adapter(Types.newParameterizedType(List::class.java, MetaData::class.java), emptySet(), "metaData")

  private val resultAdapter: JsonAdapter<Job?> = moshi.adapter(Job::class.java, emptySet(), "result")

  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("GetJobByIdResponse").append(')')
  }

  override fun toJson(writer: JsonWriter, value: GetJobByIdResponse?) {
    if (value == null) {
      // A null response can't be written here; callers must wrap the adapter with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("metaData")
    metaDataAdapter.toJson(writer, value.metaData)
    writer.name("result")
    resultAdapter.toJson(writer, value.result)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): GetJobByIdResponse {
    // A key that is missing from the input leaves its value null in the response. If a key appears
    // twice, the later value replaces the earlier one.
    var metaData: List<MetaData>? = null
    var result: Job? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> metaData = metaDataAdapter.fromJson(reader)
        1 -> result = resultAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetJobByIdResponse(
      metaData = metaData,
      result = result,
    )
  }
}
