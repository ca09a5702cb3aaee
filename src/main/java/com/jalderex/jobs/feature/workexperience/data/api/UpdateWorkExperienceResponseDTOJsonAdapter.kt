/*
 * Converts the body returned when a work experience is saved to and from
 * UpdateWorkExperienceResponseDTO. The JSON key "result" maps onto the workExperienceId property.
 * Both fromJson and write use the one Int adapter that the constructor builds.
 */
package com.jalderex.jobs.feature.workexperience.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateWorkExperienceResponseDTOJsonAdapter : JsonAdapter<UpdateWorkExperienceResponseDTO> {
  private val resultOptions: JsonReader.Options
  private val workExperienceIdAdapter: JsonAdapter<Int>

  constructor(moshi: Moshi) {
    resultOptions = JsonReader.Options.of("result")
    workExperienceIdAdapter = moshi.adapter(Int::class.java, emptySet(), "workExperienceId")
  }

  override fun toJson(
    writer: JsonWriter,
    value: UpdateWorkExperienceResponseDTO?,
  ) {
    write(writer, value)
  }

  override fun fromJson(reader: JsonReader): UpdateWorkExperienceResponseDTO {
    var result: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(resultOptions)) {
        // A "result" key that is present but holds null throws here, before the missing-key check
        // below.
        0 -> result = workExperienceIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("workExperienceId", "result", reader)
        -1 -> {
          // For input such as {"result": 7, "extra": 1}, the unknown pair is dropped: skipName and
          // then skipValue consume it so the loop can move on.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    return UpdateWorkExperienceResponseDTO(
      workExperienceId = result ?: throw Util.missingProperty("workExperienceId", "result", reader),
    )
  }

  fun write(
    writer: JsonWriter,
    dto: UpdateWorkExperienceResponseDTO?,
  ) {
    // A null DTO throws here instead of being written as JSON null.
    if (dto == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    workExperienceIdAdapter.toJson(writer, dto.workExperienceId)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(UpdateWorkExperienceResponseDTO)"
}
