/*
 * Converts Qualification objects to and from JSON objects with the keys type and description. The
 * type value is delegated to whatever adapter Moshi supplies for QualificationType. Reading keeps
 * the last value seen for each key and skips unknown keys with their values. Missing keys leave
 * fields null. Writing emits both keys in a fixed order, and a null Qualification must be wrapped
 * with nullSafe().
 */
package com.jalderex.jobs.feature.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class QualificationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Qualification>() {
  /**
   * The position of each name sets the index selectName returns: 0 for type, 1 for description,
   * and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "description")

  private val typeAdapter: JsonAdapter<QualificationType?> =
      moshi.adapter(QualificationType::class.java, emptySet(), "type")

  private val descriptionAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  /**
   * Capacity 35 is exact: 21 for the prefix, 13 for Qualification, 1 for the parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("Qualification").append(')') }

  override fun fromJson(reader: JsonReader): Qualification {
    var type: QualificationType? = null
    var description: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = typeAdapter.fromJson(reader)
        1 -> description = descriptionAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Qualification(
        type = type,
        description = description
    )
  }

  override fun toJson(writer: JsonWriter, value: Qualification?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value.type)
    writer.name("description")
    descriptionAdapter.toJson(writer, value.description)
    writer.endObject()
  }
}
