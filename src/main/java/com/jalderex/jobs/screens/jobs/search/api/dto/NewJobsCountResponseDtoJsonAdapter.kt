/*
 * Converts NewJobsCountResponseDto to and from a JSON object with "result" and "metaData", using
 * list adapters built from the Moshi instance for NewJobsCountDto and MetaData elements. Neither
 * key is required. fromJson never throws for a null or absent key and leaves that field null, so
 * callers must handle null lists. Unknown keys are skipped.
 */
package com.jalderex.jobs.screens.jobs.search.api.dto

import com.jalderex.jobs.screens.jobs.data.json.MetaData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("unused")
public class NewJobsCountResponseDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NewJobsCountResponseDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result", "metaData")

  private val resultAdapter: JsonAdapter<List<NewJobsCountDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, NewJobsCountDto::class.java),
      emptySet(), "result")

  private val metaDataAdapter: JsonAdapter<List<MetaData>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MetaData::class.java), emptySet(),
      "metaData")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("NewJobsCountResponseDto").append(')')
  }

  override fun fromJson(reader: JsonReader): NewJobsCountResponseDto {
      var result: List<NewJobsCountDto>? = null
      var metaData: List<MetaData>? = null

          reader.beginObject()
          while (reader.hasNext()) {
              when (reader.selectName(options)) {
                  // A JSON null here gives a null list rather than an error, but an element that
                  // fails inside the list still fails the whole parse.
                  0 -> result = resultAdapter.fromJson(reader)
                  1 -> metaData = metaDataAdapter.fromJson(reader)
                  -1 -> {
                      // Unknown name, skip it.
                      reader.skipName()
                      reader.skipValue()
                  }
              }
          }
          reader.endObject()
          // An empty object {} produces a DTO with both fields null.
          return NewJobsCountResponseDto(
              result = result,
              metaData = metaData
          )


  }

  override fun toJson(writer: JsonWriter, value: NewJobsCountResponseDto?) {
      if (value == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
          writer.beginObject()
          writer.name("result")
          // When a list is null, the writer's serializeNulls setting decides whether its key is
          // written.
          resultAdapter.toJson(writer, value.result)
          writer.name("metaData")
          metaDataAdapter.toJson(writer, value.metaData)
          writer.endObject()

  }
}
