/*
 * Reads and writes a JSON array of enum constants, using one element adapter that is built once
 * per enum type.
 */
package com.jalderex.jobs.components.network.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.adapters.EnumJsonAdapter

internal class EnumListJsonAdapter(enumType: Class<out Enum<*>>) : JsonAdapter<List<Enum<*>>>() {

  /**
   * The element adapter maps unknown names to null and JSON null to null. fromJson below relies on
   * that to filter elements.
   */
  @Suppress("UNCHECKED_CAST")
  private val enumAdapter = EnumJsonAdapter
    .create(enumType)
    .withUnknownFallback(null)
    .nullSafe() as JsonAdapter<Enum<*>>

  override fun toJson(writer: JsonWriter, value: List<Enum<*>>?) = writeList(writer, value)

  // Unknown values fall back to null and are left out of the list.
  override fun fromJson(reader: JsonReader): List<Enum<*>> =
    buildList<Enum<*>> {
      reader.beginArray()
      while (reader.hasNext()) {
        // JSON null entries are dropped as well. For an enum with only A, the input ["A","X",null]
        // yields [A].
        enumAdapter.fromJson(reader)?.let(this::add)
      }
      reader.endArray()
    }

  private fun writeList(writer: JsonWriter, list: List<Enum<*>>?) {
    // A null list is rejected here; EnumListAdapterFactory wraps this adapter with nullSafe, so a
    // null list never reaches this point through the factory.
    list ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")

    writer.beginArray()
    for (enum in list) {
      enumAdapter.toJson(writer, enum)
    }
    writer.endArray()
  }
}
