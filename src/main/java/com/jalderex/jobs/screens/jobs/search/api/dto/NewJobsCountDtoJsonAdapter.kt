/*
 * Maps NewJobsCountDto to and from a JSON object with "tag" and "value". A tag that is null or
 * absent simply stays null. A JSON null or missing value raises an error. Unrecognized keys are
 * skipped.
 */
package com.jalderex.jobs.screens.jobs.search.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
public class NewJobsCountDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NewJobsCountDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("tag", "value")

  private val tagAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "tag")

  private val valueAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "value")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("NewJobsCountDto").append(')')
  }

  override fun fromJson(reader: JsonReader): NewJobsCountDto {
      var tag: String? = null
      var value__: Int? = null

          reader.beginObject()
          while (reader.hasNext()) {
              when (reader.selectName(options)) {
                  // There is no null check here: a JSON null for tag is accepted and stored as
                  // null.
                  0 -> tag = tagAdapter.fromJson(reader)
                  1 -> value__ = valueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
                      "value", reader)
                  -1 -> {
                      // Unknown name, skip it.
                      reader.skipName()
                      reader.skipValue()
                  }
              }
          }
          reader.endObject()
          // value__ is boxed so that null can mean the key was never seen.
          return NewJobsCountDto(
              tag = tag,
              value = value__ ?: throw Util.missingProperty("value__", "value", reader)
          )


  }

  override fun toJson(writer: JsonWriter, value: NewJobsCountDto?) {
      if (value == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
          writer.beginObject()
          writer.name("tag")
          // When tag is null, the writer's serializeNulls setting decides whether the "tag" key
          // appears in the output.
          tagAdapter.toJson(writer, value.tag)
          writer.name("value")
          valueAdapter.toJson(writer, value.value)
          writer.endObject()

  }
}
