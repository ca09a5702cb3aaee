/*
 * Converts JobQuestionsDto values to and from JSON objects with the keys jobId, id, question,
 * isExpectedAnswer and isKiller. Reading stores each key in a nullable local and builds the object
 * only after the whole JSON object is consumed. Writing emits all five keys in a fixed order. Two
 * of the three child adapters each serve two fields.
 */
package com.jalderex.jobs.screens.jobs.data.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class JobQuestionsDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<JobQuestionsDto>() {

    /**
     * The key order sets the indices that selectName returns, so the when branches in fromJson
     * must follow this list.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("jobId", "id", "question", "isExpectedAnswer", "isKiller")

    /**
     * Shared by jobId and id, just as booleanAdapter below serves both isExpectedAnswer and
     * isKiller.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "jobId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "question")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isExpectedAnswer")

    override fun fromJson(reader: JsonReader): JobQuestionsDto {
        var jobId: Long? = null
        var id: Long? = null
        var question: String? = null
        var isExpectedAnswer: Boolean? = null
        var isKiller: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one. An explicit JSON
            // null throws at once rather than leaving the field unset.
            when (reader.selectName(options)) {
                0 -> jobId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("jobId", "jobId", reader)
                1 -> id = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                2 -> question = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("question", "question", reader)
                3 -> isExpectedAnswer = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isExpectedAnswer", "isExpectedAnswer", reader)
                4 -> isKiller = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isKiller", "isKiller", reader)
                -1 -> {
                    // Unknown keys give -1. Both the name and the value are skipped so the reader
                    // moves on to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Missing keys are caught only here, after endObject, and the first absent field in this
        // order is the one reported. For example, an object lacking both id and question reports
        // id.
        return JobQuestionsDto(
            jobId = jobId ?: throw Util.missingProperty("jobId", "jobId", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            question = question ?: throw Util.missingProperty("question", "question", reader),
            isExpectedAnswer = isExpectedAnswer
                ?: throw Util.missingProperty("isExpectedAnswer", "isExpectedAnswer", reader),
            isKiller = isKiller ?: throw Util.missingProperty("isKiller", "isKiller", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: JobQuestionsDto?) {
        // Null cannot be written directly, so callers that need null output must wrap this adapter
        // with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("jobId")
        longAdapter.toJson(writer, value.jobId)

        writer.name("id")
        longAdapter.toJson(writer, value.id)

        writer.name("question")
        stringAdapter.toJson(writer, value.question)

        writer.name("isExpectedAnswer")
        booleanAdapter.toJson(writer, value.isExpectedAnswer)

        writer.name("isKiller")
        booleanAdapter.toJson(writer, value.isKiller)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(JobQuestionsDto)"
}
