/*
 * Converts JobSkillDto to and from a JSON object with keys id, name and isInCandidateSkills, each
 * handled by a primitive or String adapter from Moshi. fromJson reads the object in one pass,
 * skips unknown keys, and then builds the DTO. A key present with a JSON null fails at once with
 * unexpectedNull, while a key that never appeared fails with missingProperty after endObject.
 * toJson writes the three keys in a fixed order and rejects a null DTO.
 */
package com.jalderex.jobs.feature.jobs.data.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class JobSkillDtoJsonAdapter(moshi: Moshi) : JsonAdapter<JobSkillDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "isInCandidateSkills"
    )

    private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val isInCandidateSkillsAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isInCandidateSkills")

    override fun fromJson(reader: JsonReader): JobSkillDto {
        var id: Int? = null
        var name: String? = null
        var isInCandidateSkills: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed together with their values so the reader stays
                    // aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader
                    )
                }
                1 -> {
                    name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name",
                        "name",
                        reader
                    )
                }
                2 -> isInCandidateSkills =
                    isInCandidateSkillsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isInCandidateSkills",
                        "isInCandidateSkills",
                        reader
                    )
            }
        }
        reader.endObject()
        // The checks run in parameter order, so when several keys are missing the error names id
        // first.
        return JobSkillDto(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            isInCandidateSkills = isInCandidateSkills
                ?: throw Util.missingProperty("isInCandidateSkills", "isInCandidateSkills", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: JobSkillDto?) {
        if (value == null) {
            // The parameter is nullable because JsonAdapter declares it so; nullable values must
            // be written through nullSafe() instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.name("isInCandidateSkills")
        isInCandidateSkillsAdapter.toJson(writer, value.isInCandidateSkills)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("JobSkillDto").append(')')
    }
}
