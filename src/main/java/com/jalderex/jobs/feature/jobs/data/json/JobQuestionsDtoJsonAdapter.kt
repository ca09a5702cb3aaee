/*
 * Converts JobQuestionsDto to and from a JSON object with five required fields using Moshi.
 * fromJson matches each name against the options table and hands the value to a shared long,
 * string or boolean adapter. It keeps each value in a nullable local, and once the object closes
 * it builds the DTO, throwing if any field never appeared. A field sent as JSON null throws at
 * once. toJson writes the same five names in a fixed order and rejects a null value.
 */
package com.jalderex.jobs.feature.jobs.data.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class JobQuestionsDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<JobQuestionsDto>() {
  /**
   * Indices 0 to 4 of these names must match the when branches in fromJson, so reordering them
   * sends values into the wrong locals.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("jobId", "id", "question",
      "isExpectedAnswer", "isKiller")

  /**
   * One long adapter serves both jobId and id.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "jobId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "question")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isExpectedAnswer")

  override fun fromJson(reader: JsonReader): JobQuestionsDto {
    var jobId: Long? = null
    var id: Long? = null
    var question: String? = null
    var isExpectedAnswer: Boolean? = null
    var isKiller: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, and -1 means the name is not in options.
      when (reader.selectName(options)) {
        0 -> jobId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jobId", "jobId",
            reader)
        1 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        2 -> question = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("question",
            "question", reader)
        3 -> isExpectedAnswer = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isExpectedAnswer",
            "isExpectedAnswer", reader)
        4 -> isKiller = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isKiller",
            "isKiller", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence is checked only after endObject, so the whole object is consumed first; for example,
    // an object carrying jobId, id, question and isExpectedAnswer but no isKiller fails here with
    // missingProperty for isKiller.
    return JobQuestionsDto(
        jobId = jobId ?: throw Util.missingProperty("jobId", "jobId", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        question = question ?: throw Util.missingProperty("question", "question", reader),
        isExpectedAnswer = isExpectedAnswer ?: throw Util.missingProperty("isExpectedAnswer",
            "isExpectedAnswer", reader),
        isKiller = isKiller ?: throw Util.missingProperty("isKiller", "isKiller", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: JobQuestionsDto?) {
    // Null is refused rather than written as JSON null, so callers needing that must wrap the
    // adapter with nullSafe.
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

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("JobQuestionsDto").append(')') }
}
