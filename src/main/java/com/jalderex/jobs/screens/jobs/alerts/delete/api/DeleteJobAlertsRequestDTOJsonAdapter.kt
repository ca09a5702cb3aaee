/*
 * Converts a delete-alerts request to and from a JSON object whose only field, "ids", holds a list
 * of longs. Reading walks the object by name and hands the list to a Moshi list adapter that is
 * built once in the constructor. Writing emits that same single field through the same adapter.
 */
package com.jalderex.jobs.screens.jobs.alerts.delete.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class DeleteJobAlertsRequestDTOJsonAdapter(moshi: Moshi) :
  JsonAdapter<DeleteJobAlertsRequestDTO>() {
  /**
   * Precomputed names let selectName return 0 for "ids" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ids")

  private val listOfLongAdapter: JsonAdapter<List<Long>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, Long::class.javaObjectType), emptySet(), "ids")

  public override fun fromJson(reader: JsonReader): DeleteJobAlertsRequestDTO {
    // Stays null until "ids" is read. A repeated "ids" key overwrites the earlier list, and an
    // explicit JSON null throws unexpectedNull.
    var ids: List<Long>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> ids = listOfLongAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ids", "ids",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object with no "ids" key, such as {}, throws missingProperty here instead of producing an
    // empty list.
    return DeleteJobAlertsRequestDTO(
        ids = ids ?: throw Util.missingProperty("ids", "ids", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DeleteJobAlertsRequestDTO?) {
    // Null values are rejected, so callers that need null support must wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ids")
    listOfLongAdapter.toJson(writer, value_.ids)
    writer.endObject()
  }

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("DeleteJobAlertsRequestDTO").append(')') }
}
