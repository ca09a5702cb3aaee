/*
 * Reads and writes Grade as a JSON object with a single type key, delegating the value to the
 * GradeType adapter from Moshi. fromJson always builds Grade through its constructor with only
 * type, so it needs no mask or reflection; a missing type key leaves type null, and other keys are
 * skipped.
 */
package com.jalderex.jobs.core.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GradeJsonAdapter(moshi: Moshi) : JsonAdapter<Grade>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
      "type",
    )

    private val typeAdapter: JsonAdapter<GradeType?> =
      moshi.adapter(GradeType::class.javaObjectType, emptySet(), "type")

    override fun fromJson(reader: JsonReader): Grade {
      var type: GradeType? = null

      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          -1 -> {
            reader.skipName()
            reader.skipValue()
          }
          0 -> {
            type = typeAdapter.fromJson(reader)
          }
        }
      }
      reader.endObject()
      return Grade(
        type = type
      )
    }

    override fun toJson(writer: JsonWriter, value: Grade?) {
      // A null Grade is refused here rather than written as JSON null.
      if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }

      writer.beginObject()
      writer.name("type")
      typeAdapter.toJson(writer, value.type)

      writer.endObject()
    }

    override fun toString(): String {
      // 27 is the length of "GeneratedJsonAdapter(Grade)".
      return buildString(27) {
        append("GeneratedJsonAdapter(").append("Grade").append(')')
      }
    }

}
