/*
 * Reads and writes Qualification as a JSON object with "type" and "description" keys. The type
 * value goes through whatever adapter Moshi supplies for QualificationType. Parsing accepts any
 * key order, leaves missing keys null, and skips unknown keys along with their values.
 */
package com.jalderex.jobs.core.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class QualificationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Qualification>() {
  /**
   * selectName returns 0 for "type" and 1 for "description"; if you reorder this list, reorder the
   * when branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "description")

  private val typeAdapter: JsonAdapter<QualificationType?> = moshi.adapter(QualificationType::class.java, emptySet(), "type")

  private val descriptionAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "description")

  @Suppress("UNCHECKED_CAST", "DEPRECATION")
  override fun fromJson(reader: JsonReader): Qualification {
    var type: QualificationType? = null
    var description: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null returned by typeAdapter is kept as is, since type is nullable.
        0 -> type = typeAdapter.fromJson(reader)
        1 -> description = descriptionAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Qualification(
      type = type,
      description = description,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    value: Qualification?,
  ) {
    if (value == null) {
      // Callers that need null support must wrap this adapter with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value.type)
    writer.name("description")
    descriptionAdapter.toJson(writer, value.description)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("Qualification").append(')')
  }
}
