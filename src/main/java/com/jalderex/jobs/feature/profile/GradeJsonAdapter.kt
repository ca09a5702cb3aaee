/*
 * Converts Grade to and from a JSON object holding a single optional "type" key, whose value
 * passes through Moshi's adapter for GradeType.
 */
package com.jalderex.jobs.feature.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GradeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Grade>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type")

    private val nullableGradeTypeAdapter: JsonAdapter<GradeType?> = moshi.adapter(GradeType::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): Grade {
        var type: GradeType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A missing or null type leaves the local null, and a repeated key keeps the last
                // value.
                0 -> type = nullableGradeTypeAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    // Other keys and their values are skipped.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Grade(
            type,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        grade: Grade?,
    ) {
        if (grade == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        // A null type is emitted or dropped according to the writer's serializeNulls setting.
        nullableGradeTypeAdapter.toJson(writer, grade.type)
        writer.endObject()
    }

    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Grade").append(')')
    }
}
