/*
 * Reads and writes GetNotificationsConfigDTO as a JSON object with one result key, and hands the
 * nested object to the NotificationsConfigDTO adapter obtained from Moshi. Unknown keys are
 * skipped, and a missing result leaves the field null.
 */
package com.jalderex.jobs.feature.settings.notifications.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetNotificationsConfigDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetNotificationsConfigDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val adapter: JsonAdapter<NotificationsConfigDTO?> =
      moshi.adapter(NotificationsConfigDTO::class.java, emptySet(), "result")

  override fun fromJson(reader: JsonReader): GetNotificationsConfigDTO {
    var result: NotificationsConfigDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> result = adapter.fromJson(reader)
        -1 -> {
          // selectName leaves a name it does not match unread, so the name is skipped before its
          // value; an extra key such as "other":1 is dropped this way.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetNotificationsConfigDTO(result = result)
  }

  /**
   * A null value throws instead of being written as JSON null, and the result key is written even
   * when result is null.
   */
  override fun toJson(writer: JsonWriter, value: GetNotificationsConfigDTO?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    adapter.toJson(writer, value.result)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GetNotificationsConfigDTO)"
}
