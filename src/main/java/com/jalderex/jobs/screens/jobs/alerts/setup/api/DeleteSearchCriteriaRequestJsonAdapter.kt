/*
 * Converts DeleteSearchCriteriaRequest to and from a JSON object with a single ids array of longs.
 * The list adapter comes from Moshi once, when this adapter is constructed. Unknown keys are
 * skipped while reading. The ids key must be present and must not be null.
 */
package com.jalderex.jobs.screens.jobs.alerts.setup.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DeleteSearchCriteriaRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<DeleteSearchCriteriaRequest>() {

  private val options: JsonReader.Options = JsonReader.Options.of("ids")

  /**
   * javaObjectType gives the boxed Long, because a generic List cannot hold primitive longs.
   */
  private val idsAdapter: JsonAdapter<List<Long>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
      emptySet(), "ids")

  override fun fromJson(reader: JsonReader): DeleteSearchCriteriaRequest {
    reader.beginObject()
    var ids: List<Long>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->
          ids = idsAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("ids", "ids", reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty array is accepted and yields an empty list, and only a missing ids key throws here.
    return DeleteSearchCriteriaRequest(
        ids = ids ?: throw Util.missingProperty("ids", "ids", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DeleteSearchCriteriaRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ids")
    idsAdapter.toJson(writer, value_.ids)
    writer.endObject()
  }

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("DeleteSearchCriteriaRequest").append(')')
  }
}
