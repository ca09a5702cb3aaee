/*
 * Converts Subject objects to and from JSON objects with the keys id, name and grade. The grade
 * value is delegated to the adapter Moshi provides for Grade. The required id is tracked in a
 * nullable local. It fails on an explicit null while reading and on an absent key once the object
 * ends. Name and grade default to null. Writing emits all three keys in order, and a null Subject
 * is rejected.
 */
package com.jalderex.jobs.feature.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubjectJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Subject>() {
  /**
   * Option order fixes the indices matched below: id is 0, name is 1, grade is 2; anything else
   * yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "grade")

  private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "id")

  private val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val gradeAdapter: JsonAdapter<Grade?> = moshi.adapter(Grade::class.java, emptySet(),
      "grade")

  /**
   * Capacity 29 is exact: 21 for the prefix, 7 for Subject, 1 for the parenthesis.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Subject").append(')') }

  override fun fromJson(reader: JsonReader): Subject {
    var id: Int? = null
    var name: String? = null
    var grade: Grade? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null id is rejected at once rather than being reported as missing.
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = nameAdapter.fromJson(reader)
        2 -> grade = gradeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Subject(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name,
        grade = grade
    )
  }

  override fun toJson(writer: JsonWriter, value: Subject?) {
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
}
