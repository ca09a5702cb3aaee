/*
 * Reads and writes a JobSkillDto as a JSON object with the keys id, name and isInCandidateSkills.
 * Each value goes through a Moshi adapter that is obtained once in the constructor. fromJson
 * collects the fields into local nullable variables while it scans the object and builds the DTO
 * only after endObject, so every key is required and the order of keys in the JSON does not
 * matter. toJson writes the keys in a fixed order.
 */
package com.jalderex.jobs.screens.jobs.data.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class JobSkillDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<JobSkillDto>() {
    /**
     * selectName returns indices in this order: 0 for id, 1 for name and 2 for
     * isInCandidateSkills.
     */
    private val options: Options =
        Options.of("id", "name", "isInCandidateSkills")

    private val idAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "id")

    private val nameAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val isInCandidateSkillsAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isInCandidateSkills")

    override fun fromJson(reader: JsonReader): JobSkillDto {
        var id: Int? = null
        var name: String? = null
        var isInCandidateSkills: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An explicit JSON null for any known key fails at once with unexpectedNull. A
            // repeated key overwrites the earlier value, so the last one wins.
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)

                1 -> name = nameAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)

                2 -> isInCandidateSkills = isInCandidateSkillsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "isInCandidateSkills",
                        "isInCandidateSkills",
                        reader,
                    )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the object leaves its local variable null, and that is reported here
        // as a missing property rather than given a default.
        return JobSkillDto(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            isInCandidateSkills = isInCandidateSkills ?: throw Util.missingProperty(
                "isInCandidateSkills",
                "isInCandidateSkills",
                reader,
            ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: JobSkillDto?,
    ) {
        // Null values are rejected instead of being written as JSON null; callers that need null
        // support must wrap this adapter with nullSafe().
        if (value == null) {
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

    override fun toString(): String = "GeneratedJsonAdapter(JobSkillDto)"
}
