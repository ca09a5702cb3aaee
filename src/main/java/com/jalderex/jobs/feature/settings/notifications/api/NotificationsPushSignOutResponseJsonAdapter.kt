/*
 * Reads and writes NotificationsPushSignOutResponse, whose result key is required and must hold a
 * NotificationsPushSignOutDTO object; other keys are skipped.
 */
package com.jalderex.jobs.feature.settings.notifications.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NotificationsPushSignOutResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NotificationsPushSignOutResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val adapter: JsonAdapter<NotificationsPushSignOutDTO> =
      moshi.adapter(NotificationsPushSignOutDTO::class.java, emptySet(), "result")

  override fun fromJson(reader: JsonReader): NotificationsPushSignOutResponse {
    // Stays null until a non-null result object is read, so after the loop it shows whether the
    // key was seen.
    var result: NotificationsPushSignOutDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for result throws a JsonDataException that names the key, instead
        // of being stored.
        0 -> result = adapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result",
            reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A result key that never appeared throws a JsonDataException for a missing property; for
    // example, {"other":1} fails here.
    return NotificationsPushSignOutResponse(result = result ?: throw Util.missingProperty("result",
        "result", reader))
  }

  override fun toJson(writer: JsonWriter, value: NotificationsPushSignOutResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    adapter.toJson(writer, value.result)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(NotificationsPushSignOutResponse)"
}
