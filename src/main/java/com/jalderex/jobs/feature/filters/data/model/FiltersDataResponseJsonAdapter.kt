/*
 * Moshi adapter for the whole filter response. fromJson reads result through the FiltersDataDto
 * adapter and metaData through a List<MetaData> adapter, and requires both to be present and
 * non-null. toJson writes result and then metaData.
 */
package com.jalderex.jobs.feature.filters.data.model

import com.jalderex.jobs.feature.jobs.data.json.MetaData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class FiltersDataResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FiltersDataResponse>() {
  /**
   * selectName maps result to 0 and metaData to 1; any other key gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result", "metaData")

  private val filtersDataDtoAdapter: JsonAdapter<FiltersDataDto> =
      moshi.adapter(FiltersDataDto::class.java, setOf(), "result")

  private val listOfMetaDataAdapter: JsonAdapter<List<MetaData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MetaData::class.java), setOf(),
      "metaData")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("FiltersDataResponse").append(')') }

  override fun fromJson(reader: JsonReader): FiltersDataResponse {
    // Both fields start as null so the checks after the loop can detect missing keys; if a key
    // appears twice, the later value wins.
    var result: FiltersDataDto? = null
    var metaData: List<MetaData>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          result = filtersDataDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result",
              "result", reader)
        }
        1 -> {
          // Unlike sectors inside the result, metaData may not be null; an empty list is accepted.
          metaData = listOfMetaDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metaData",
              "metaData", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unrecognised keys and their values, nested objects included, are skipped.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"result":{"jobsCount":3}} with no metaData key fails here with missingProperty
    // for metaData.
    return FiltersDataResponse(
      result = result ?: throw Util.missingProperty("result", "result", reader),
      metaData = metaData ?: throw Util.missingProperty("metaData", "metaData", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: FiltersDataResponse?) {
    if (value == null) {
      // Null input throws instead of writing a JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    filtersDataDtoAdapter.toJson(writer, value.result)
    writer.name("metaData")
    listOfMetaDataAdapter.toJson(writer, value.metaData)
    writer.endObject()
  }
}
