/*
 * Converts WorkExperience to and from a JSON object whose six keys are named after its properties.
 * fromJson accepts the keys in any order and matches each one by its index in options, and any key
 * that is absent stays null. write names all six keys in a fixed order. The constructor builds
 * three shared adapters: one for id, one that all three text fields reuse, and one for both dates.
 */
package com.jalderex.jobs.feature.workexperience.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

class WorkExperienceJsonAdapter : JsonAdapter<WorkExperience> {
  private val options: JsonReader.Options
  private val integerAdapter: JsonAdapter<Int?>
  private val stringAdapter: JsonAdapter<String?>
  private val dateAdapter: JsonAdapter<Date?>

  constructor(moshi: Moshi) {
    options =
      JsonReader.Options.of(
        "id",
        "companyName",
        "jobTitle",
        "startDate",
        "endDate",
        "responsibilities",
      )
    // javaObjectType requests the boxed Integer, so the adapter handles the nullable id instead of
    // a primitive int.
    integerAdapter = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")
    stringAdapter = moshi.adapter(String::class.java, emptySet(), "companyName")
    dateAdapter = moshi.adapter(Date::class.java, emptySet(), "startDate")
  }

  override fun toJson(
    writer: JsonWriter,
    value: WorkExperience?,
  ) {
    write(writer, value)
  }

  override fun fromJson(reader: JsonReader): WorkExperience {
    var id: Int? = null
    var companyName: String? = null
    var jobTitle: String? = null
    var startDate: Date? = null
    var endDate: Date? = null
    var responsibilities: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Each index is the key's position in options, so reordering that list must be mirrored
      // here; for example, "jobTitle" yields 2.
      when (reader.selectName(options)) {
        // A JSON null overwrites any earlier value, and a repeated key keeps the last value read.
        0 -> id = integerAdapter.fromJson(reader)
        1 -> companyName = stringAdapter.fromJson(reader)
        2 -> jobTitle = stringAdapter.fromJson(reader)
        3 -> startDate = dateAdapter.fromJson(reader)
        4 -> endDate = dateAdapter.fromJson(reader)
        5 -> responsibilities = stringAdapter.fromJson(reader)
        -1 -> {
          // selectName returns -1 for an unrecognised key, so both its name and its value are
          // consumed before hasNext looks at the next pair.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    return WorkExperience(
      id = id,
      companyName = companyName,
      jobTitle = jobTitle,
      startDate = startDate,
      endDate = endDate,
      responsibilities = responsibilities,
    )
  }

  fun write(
    writer: JsonWriter,
    experience: WorkExperience?,
  ) {
    if (experience == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    integerAdapter.toJson(writer, experience.id)
    writer.name("companyName")
    stringAdapter.toJson(writer, experience.companyName)
    writer.name("jobTitle")
    stringAdapter.toJson(writer, experience.jobTitle)
    writer.name("startDate")
    dateAdapter.toJson(writer, experience.startDate)
    writer.name("endDate")
    dateAdapter.toJson(writer, experience.endDate)
    writer.name("responsibilities")
    stringAdapter.toJson(writer, experience.responsibilities)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(WorkExperience)"
}
