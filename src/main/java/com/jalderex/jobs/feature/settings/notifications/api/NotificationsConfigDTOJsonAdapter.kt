/*
 * Converts NotificationsConfigDTO to and from a flat JSON object of five boolean keys. Reading
 * matches each key by its index in options and decodes it through one shared boxed-Boolean
 * adapter. Writing emits all five keys in a fixed order. Keys not listed in options are skipped,
 * and keys that never appear stay null.
 */
package com.jalderex.jobs.feature.settings.notifications.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NotificationsConfigDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NotificationsConfigDTO>() {
  /**
   * The order of these names fixes the indexes 0 to 4 that fromJson switches on, so a reorder here
   * must be matched there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("optIntoReedContact",
      "optIntoReedMarketing", "optIntoCourses", "optIntoUniversity", "optIntoNewJobs")

  /**
   * One adapter serves all five fields; the boxed Boolean type is used because each field is
   * Boolean?.
   */
  private val adapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "optIntoReedContact")

  override fun fromJson(reader: JsonReader): NotificationsConfigDTO {
    var optIntoReedContact: Boolean? = null
    var optIntoReedMarketing: Boolean? = null
    var optIntoCourses: Boolean? = null
    var optIntoUniversity: Boolean? = null
    var optIntoNewJobs: Boolean? = null
    reader.beginObject()
    // If a key repeats, the later value wins; for example
    // {"optIntoCourses":true,"optIntoCourses":false} yields optIntoCourses false.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> optIntoReedContact = adapter.fromJson(reader)
        1 -> optIntoReedMarketing = adapter.fromJson(reader)
        2 -> optIntoCourses = adapter.fromJson(reader)
        3 -> optIntoUniversity = adapter.fromJson(reader)
        4 -> optIntoNewJobs = adapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NotificationsConfigDTO(
        optIntoReedContact = optIntoReedContact,
        optIntoReedMarketing = optIntoReedMarketing,
        optIntoCourses = optIntoCourses,
        optIntoUniversity = optIntoUniversity,
        optIntoNewJobs = optIntoNewJobs,
    )
  }

  /**
   * A null value throws; every key is written, including keys whose value is null.
   */
  override fun toJson(writer: JsonWriter, value: NotificationsConfigDTO?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("optIntoReedContact")
    adapter.toJson(writer, value.optIntoReedContact)
    writer.name("optIntoReedMarketing")
    adapter.toJson(writer, value.optIntoReedMarketing)
    writer.name("optIntoCourses")
    adapter.toJson(writer, value.optIntoCourses)
    writer.name("optIntoUniversity")
    adapter.toJson(writer, value.optIntoUniversity)
    writer.name("optIntoNewJobs")
    adapter.toJson(writer, value.optIntoNewJobs)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(NotificationsConfigDTO)"
}
