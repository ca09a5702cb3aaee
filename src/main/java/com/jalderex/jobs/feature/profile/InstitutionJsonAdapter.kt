/*
 * Converts Institution objects to and from JSON objects with the keys id and name. Each field's
 * value goes through an adapter taken from the Moshi instance at construction. Reading walks the
 * object key by key, and a repeated key overwrites the earlier value. Either field stays null when
 * its key is absent. Writing emits both keys in a fixed order and rejects a null Institution.
 */
package com.jalderex.jobs.feature.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InstitutionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Institution>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

  private val idAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Capacity 33 is the exact length: 21 characters of prefix, 11 for Institution and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("Institution").append(')') }

  override fun fromJson(reader: JsonReader): Institution {
    var id: Int? = null
    var name: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader)
        1 -> name = nameAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Institution(
        id = id,
        name = name
    )
  }

  override fun toJson(writer: JsonWriter, value: Institution?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("name")
    nameAdapter.toJson(writer, value.name)
    writer.endObject()
  }
}
