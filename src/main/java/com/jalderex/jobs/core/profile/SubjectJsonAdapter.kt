/*
 * Reads and writes Subject as a JSON object with "id", "name" and "grade" keys, passing grade to
 * Moshi's adapter for Grade. Only id is mandatory: fromJson throws if it is missing or null, while
 * name and grade default to null.
 */
package com.jalderex.jobs.core.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubjectJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Subject>() {
  /**
   * selectName returns indexes 0, 1 and 2 for id, name and grade, matching the when branches
   * below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "grade")

  private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

  private val gradeAdapter: JsonAdapter<Grade?> = moshi.adapter(Grade::class.java, emptySet(), "grade")

  @Suppress("UNCHECKED_CAST", "DEPRECATION")
  override fun fromJson(reader: JsonReader): Subject {
    var id: Int? = null
    var name: String? = null
    var grade: Grade? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For {"id": null}, this throws unexpectedNull at once, before any later keys are read.
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = nameAdapter.fromJson(reader)
        2 -> grade = gradeAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"name": "Maths", "grade": null}, id is still null here, so missingProperty is thrown
    // and no Subject is built.
    return Subject(
      id = id ?: throw Util.missingProperty("id", "id", reader),
      name = name,
      grade = grade,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    value: Subject?,
  ) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("name")
    nameAdapter.toJson(writer, value.name)
    writer.name("grade")
    gradeAdapter.toJson(writer, value.grade)
    writer.endObject()
  }

  override fun toString(): String = buildString(29) {
    append("GeneratedJsonAdapter(").append("Subject").append(')')
  }
}
