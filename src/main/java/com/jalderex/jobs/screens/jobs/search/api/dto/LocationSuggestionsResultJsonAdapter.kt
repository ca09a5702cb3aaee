/*
 * Reads and writes LocationSuggestionsResult as a JSON object with "value" and "type", passing the
 * string to a String adapter and the type to whatever adapter Moshi supplies for LocationType.
 * Both keys are required. An explicit JSON null raises an error as soon as it is read, and a key
 * that never appears raises one after the object is closed. Unknown keys are skipped.
 */
package com.jalderex.jobs.screens.jobs.search.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
public class LocationSuggestionsResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LocationSuggestionsResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value", "type")

  private val valueAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "value")

  private val typeAdapter: JsonAdapter<LocationType> = moshi.adapter(LocationType::class.java,
      emptySet(), "type")

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("LocationSuggestionsResult").append(')')
  }

  override fun fromJson(reader: JsonReader): LocationSuggestionsResult {
      var value__: String? = null
      var type: LocationType? = null

          reader.beginObject()
          while (reader.hasNext()) {
              when (reader.selectName(options)) {
                  // If a key repeats, the later value overwrites the earlier one.
                  0 -> value__ = valueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
                      "value", reader)
                  1 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                      reader)
                  -1 -> {
                      // Unknown name, skip it.
                      reader.skipName()
                      reader.skipValue()
                  }
              }
          }
          reader.endObject()
          // These checks run after endObject, so a missing key is reported only once the whole
          // object has been consumed.
          return LocationSuggestionsResult(
              value = value__ ?: throw Util.missingProperty("value__", "value", reader),
              type = type ?: throw Util.missingProperty("type", "type", reader)
          )


  }

  /**
   * A null value is rejected; callers that need null output must wrap this adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: LocationSuggestionsResult?) {
      if (value == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
          writer.beginObject()
          writer.name("value")
          valueAdapter.toJson(writer, value.value)
          writer.name("type")
          typeAdapter.toJson(writer, value.type)
          writer.endObject()

  }
}
