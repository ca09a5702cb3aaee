/*
 * Reads and writes StatusAndAvailabilityDto as a JSON object with three optional keys, handing
 * each value to a Moshi adapter for its type. fromJson starts every field at null, fills in
 * whichever keys appear and skips unknown ones. It then calls the constructor directly, because no
 * field is required and none has a default. toJson always writes all three names in a fixed order.
 */
package com.jalderex.jobs.feature.profile.api

import com.jalderex.jobs.feature.profile.EmploymentStatus
import com.jalderex.jobs.feature.profile.NoticePeriod
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StatusAndAvailabilityDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<StatusAndAvailabilityDto>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("employmentStatus", "noticePeriod", "eligibleToWorkInUk")

  private val employmentStatusAdapter: JsonAdapter<EmploymentStatus> =
      moshi.adapter<EmploymentStatus>(EmploymentStatus::class.java, emptySet(),
      "employmentStatus")

  private val noticePeriodAdapter: JsonAdapter<NoticePeriod> =
      moshi.adapter<NoticePeriod>(NoticePeriod::class.java, emptySet(), "noticePeriod")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "eligibleToWorkInUk")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("StatusAndAvailabilityDto").append(')') }

  override fun fromJson(reader: JsonReader): StatusAndAvailabilityDto {
    var employmentStatus: EmploymentStatus? = null
    var noticePeriod: NoticePeriod? = null
    var eligibleToWorkInUk: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> {
            employmentStatus = employmentStatusAdapter.fromJson(reader)
        }
        1 -> {
            noticePeriod = noticePeriodAdapter.fromJson(reader)
        }
        2 -> {
            eligibleToWorkInUk = nullableBooleanAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys that never appeared stay null, so an empty object {} yields a DTO with all three fields
    // null.
    return StatusAndAvailabilityDto(
      employmentStatus = employmentStatus,
      noticePeriod = noticePeriod,
      eligibleToWorkInUk = eligibleToWorkInUk
    )
  }

  override fun toJson(writer: JsonWriter, value: StatusAndAvailabilityDto?) {
    // Callers that need to write a null DTO must wrap this adapter with nullSafe(); otherwise a
    // null value throws here.
    if (value == null)
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    // Null field values are passed to the delegates as they are; whether the name and the null are
    // then written depends on the writer's serializeNulls setting.
    writer.name("employmentStatus")
    employmentStatusAdapter.toJson(writer, value.employmentStatus)
    writer.name("noticePeriod")
    noticePeriodAdapter.toJson(writer, value.noticePeriod)
    writer.name("eligibleToWorkInUk")
    nullableBooleanAdapter.toJson(writer, value.eligibleToWorkInUk)
    writer.endObject()
  }
}
