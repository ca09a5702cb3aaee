/*
 * Reads and writes NotificationsPushSignOutDTO as an object with one optIntoNewJobs key, and skips
 * any other keys.
 */
package com.jalderex.jobs.feature.settings.notifications.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NotificationsPushSignOutDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NotificationsPushSignOutDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("optIntoNewJobs")

  private val adapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "optIntoNewJobs")

  override fun fromJson(reader: JsonReader): NotificationsPushSignOutDTO {
    // Starts at false to match the constructor default. An absent key therefore gives false, while
    // an explicit JSON null is stored as null; for example, {} yields false.
    var optIntoNewJobs: Boolean? = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> optIntoNewJobs = adapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NotificationsPushSignOutDTO(optIntoNewJobs = optIntoNewJobs)
  }

  /**
   * A null value throws rather than being written as JSON null, and the key is written even when
   * the flag is null.
   */
  override fun toJson(writer: JsonWriter, value: NotificationsPushSignOutDTO?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("optIntoNewJobs")
    adapter.toJson(writer, value.optIntoNewJobs)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(NotificationsPushSignOutDTO)"
}
